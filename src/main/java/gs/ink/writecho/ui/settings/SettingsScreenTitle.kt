package gs.ink.writecho.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 标题文字。 */
internal val settingsScreenTitle: @Composable () -> Unit = {
  Text(text = "设置")
}
