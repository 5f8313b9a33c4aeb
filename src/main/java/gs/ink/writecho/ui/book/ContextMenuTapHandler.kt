/*
 * Listens for long presses and, on each one, records where it happened and opens the context menu.
 */
package gs.ink.writecho.ui.book

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset

private suspend fun PointerInputScope.detectContextMenuTap(
    contextMenuXY: MutableState<IntOffset>, showContextMenu: MutableState<Boolean>
) {
    detectTapGestures(onLongPress = { offset ->
        contextMenuXY.value = IntOffset(offset.x.toInt(), offset.y.toInt()) // 触摸位置
        showContextMenu.value = true
    })
}
