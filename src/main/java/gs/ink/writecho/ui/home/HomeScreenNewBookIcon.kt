/*
 * Draws the Add icon in white with the description "新建". Its size stays at the Icon default, and
 * the fixed white ignores the surrounding content colour.
 */
package gs.ink.writecho.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val homeScreenNewBookIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Default.Add,
    contentDescription = "新建",
    tint = Color.White,
  )
}
