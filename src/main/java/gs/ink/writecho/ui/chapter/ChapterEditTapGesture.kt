/*
 * Long-press detection for the editor's context menu: it stores the press position, truncated to
 * whole pixels, then raises the flag that shows the menu.
 */
package gs.ink.writecho.ui.chapter

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset

suspend fun PointerInputScope.detectContextMenuTap(
    contextMenuOffset: MutableState<IntOffset>,
    showContextMenu: MutableState<Boolean>
) {
    // Only onLongPress is supplied, so ordinary taps change no state.
    detectTapGestures(
        onLongPress = { offset ->
            contextMenuOffset.value = IntOffset(offset.x.toInt(), offset.y.toInt())
            showContextMenu.value = true
        }
    )
}
