/*
 * Renders "导入 .we 文件" at 15 sp as a plain slot with no receiver scope.
 */
package gs.ink.writecho.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val homeScreenImportBookText: @Composable () -> Unit = {
  Text(
    text = "导入 .we 文件",
    fontSize = 15.sp,
  )
}
