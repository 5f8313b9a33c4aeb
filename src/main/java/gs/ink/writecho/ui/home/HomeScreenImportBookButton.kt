/*
 * Lays out a button's content in a row: a 20 dp FileOpen icon, an 8 dp gap, then the text "导入 .we
 * 文件". The icon has a null description, so screen readers announce only the text. The RowScope
 * receiver means it fits only Row-scoped slots.
 */
package gs.ink.writecho.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val homeScreenImportBookButton: @Composable RowScope.() -> Unit = {
  Icon(
    imageVector = Icons.Default.FileOpen,
    contentDescription = null,
    modifier = Modifier.size(20.dp),
  )
  Spacer(modifier = Modifier.width(8.dp))
  Text(text = "导入 .we 文件")
}
