/*
 * Renders the fixed text "选择操作" as a title slot with default styling.
 */
package gs.ink.writecho.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val homeScreenActionDialogTitle: @Composable () -> Unit = {
  Text(text = "选择操作")
}
