/*
 * Click handler that sets the showContextMenu flag to true, and the ContextMenuItems entries reset
 * it to false.
 */
package gs.ink.writecho.ui.home

import androidx.compose.runtime.MutableState

class ShowContextMenuClick(
    private val showContextMenu: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showContextMenu.value = true
    }
}
