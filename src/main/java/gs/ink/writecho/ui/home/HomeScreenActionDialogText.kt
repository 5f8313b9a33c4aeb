/*
 * Supplies a text slot whose body draws nothing when it is invoked.
 */
package gs.ink.writecho.ui.home

import androidx.compose.runtime.Composable

internal val homeScreenActionDialogText: @Composable () -> Unit = {
}
