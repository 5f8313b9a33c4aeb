/*
 * Renders "创建新书籍" at 15 sp as a plain slot with no receiver scope.
 */
package gs.ink.writecho.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val homeScreenCreateBookText: @Composable () -> Unit = {
  Text(
    text = "创建新书籍",
    fontSize = 15.sp,
  )
}
