package gs.ink.writecho.ui.statistics

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 标题文字。 */
internal val statisticsScreenTitle: @Composable () -> Unit = {
  Text(text = "写作统计")
}
