/*
 * Draws the Settings icon at the default size and tint, described as "设置" for screen readers.
 */
package gs.ink.writecho.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val homeScreenSettingsIcon: @Composable () -> Unit = {
  Icon(imageVector = Icons.Default.Settings, contentDescription = "设置")
}
