/*
 * Renders the fixed label "取消" as a Row-scoped slot, so it fits only Row-scoped content
 * parameters.
 */
package gs.ink.writecho.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val homeScreenActionDialogCancel: @Composable RowScope.() -> Unit = {
  Text(text = "取消")
}
