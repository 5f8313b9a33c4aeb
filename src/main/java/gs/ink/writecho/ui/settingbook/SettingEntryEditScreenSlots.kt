/*
 * Provides the setting entry edit screen's back icon, save text and two field labels as stored
 * composable lambdas for that screen's slots.
 */
package gs.ink.writecho.ui.settingbook

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * 设定条目编辑页面复用的 Composable 插槽内容
 */
object SettingEntryEditScreenSlots {

    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }

    /**
     * The RowScope receiver lets this lambda fill a row-scoped slot, and its color is fixed to
     * LightPrimary.
     */
    internal val saveText: @Composable RowScope.() -> Unit = {
        Text("保存", color = LightPrimary)
    }

    internal val nameLabel: @Composable () -> Unit = {
        Text("条目名称")
    }

    internal val contentLabel: @Composable () -> Unit = {
        Text("条目内容")
    }
}
