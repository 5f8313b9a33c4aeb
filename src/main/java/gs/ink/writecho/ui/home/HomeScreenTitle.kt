/*
 * Renders the fixed title text "writecho"; its size and colour come from the surrounding text
 * style.
 */
package gs.ink.writecho.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val homeScreenTitle: @Composable () -> Unit = {
  Text(
    text = "writecho",
    fontWeight = FontWeight.Light, // 关键：设置为细体
    letterSpacing = 2.sp,          // 关键：增加字母间距
  )
}
