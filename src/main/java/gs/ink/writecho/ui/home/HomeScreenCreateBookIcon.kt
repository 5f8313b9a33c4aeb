/*
 * Draws the Edit icon at 22 dp, tinted with the theme's LightPrimary colour. Its description is
 * null, so screen readers skip it as decorative.
 */
package gs.ink.writecho.ui.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gs.ink.writecho.ui.theme.LightPrimary

internal val homeScreenCreateBookIcon: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Default.Edit,
    contentDescription = null,
    modifier = Modifier.size(22.dp),
    tint = LightPrimary,
  )
}
