/*
 * Provides the setting book screen's title text, back-arrow icon and add icon as stored composable
 * lambdas for that screen's slot parameters.
 */
package gs.ink.writecho.ui.settingbook

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * 设定集页面复用的 Composable 插槽内容
 */
object SettingBookScreenSlots {

    internal val title: @Composable () -> Unit = {
        Text("设定集")
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }

    /**
     * The tint is fixed to white rather than taken from the theme's content color.
     */
    internal val addIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Add, "新增", tint = Color.White)
    }
}
