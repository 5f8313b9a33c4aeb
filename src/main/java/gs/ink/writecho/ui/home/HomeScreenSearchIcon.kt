/*
 * Draws the Search icon at the default size and tint, described as "搜索" for screen readers.
 */
package gs.ink.writecho.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val homeScreenSearchIcon: @Composable () -> Unit = {
  Icon(imageVector = Icons.Default.Search, contentDescription = "搜索")
}
