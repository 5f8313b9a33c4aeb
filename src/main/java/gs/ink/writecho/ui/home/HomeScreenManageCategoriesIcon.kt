/*
 * Draws the Add icon at 20 dp with the description "管理分类", so screen readers announce it. Its tint
 * stays the default content colour.
 */
package gs.ink.writecho.ui.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val homeScreenManageCategoriesIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Default.Add,
    contentDescription = "管理分类",
    modifier = Modifier.size(20.dp),
  )
}
