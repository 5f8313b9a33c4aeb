/*
 * Holds the search screen's placeholder text and back-arrow icon as stored composable lambdas, so
 * the screen reuses the same instances wherever it passes them as slots.
 */
package gs.ink.writecho.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 搜索页复用的 Composable 插槽内容
 */
object SearchScreenSlots {

    internal val placeholder: @Composable () -> Unit = {
        Text("搜索书名、作者、章节...")
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }
}
