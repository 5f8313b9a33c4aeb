/*
 * Renders a drag-handle icon that reorders a list of setting entries by vertical dragging. The
 * caller owns three shared states: the dragged entry's index (-1 when idle), the accumulated drag
 * offset in pixels, and the ordered list. Each drag move can swap the entry live within that list,
 * and release sends the resulting id order to the view model.
 */
package gs.ink.writecho.ui.book

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.ui.theme.LightPrimary

@Composable
internal fun EntryDragHandle(
    isDragging: Boolean,
    index: Int,
    entryDragIndex: MutableIntState,
    entryDragOffset: MutableFloatState,
    viewModel: BookDetailViewModel,
    orderedEntries: MutableState<List<SettingEntry>>,
    itemHeightPx: Float,
) {
    // The tint is the highlight colour while isDragging is true, otherwise a faint onSurface at
    // 30% alpha.
    Icon(
        Icons.Default.DragHandle,
        contentDescription = "\u62d6\u62fd\u6392\u5e8f",
        modifier = Modifier.pointerInput(index) {
            // The pointerInput key is index, so the detector restarts when this row's position
            // changes and onDragStart records the row's current index.
            detectVerticalDragGestures(
                onDragStart = {
                    entryDragIndex.intValue = index
                    entryDragOffset.floatValue = 0f
                },
                onDragEnd = {
                    // Persist the new order once the drag is released
                    if (entryDragIndex.intValue >= 0) {
                        viewModel.reorderSettingEntries(orderedEntries.value.map { it.id })
                    }
                    entryDragIndex.intValue = -1
                    entryDragOffset.floatValue = 0f
                },
                onDragCancel = {
                    entryDragIndex.intValue = -1
                    entryDragOffset.floatValue = 0f
                },
            ) { change, dragAmount ->
                change.consume()
                // The offset keeps growing across move events and is reduced only when the entry
                // actually moves.
                entryDragOffset.floatValue = entryDragOffset.floatValue + dragAmount
                // Number of whole item heights the entry has been dragged past
                val steps = (entryDragOffset.floatValue / itemHeightPx).toInt()
                // toInt truncates toward zero, so a move needs a full item height: with
                // itemHeightPx 100, an offset of 99 gives 0 steps and -130 gives -1.
                if (steps != 0 && entryDragIndex.intValue >= 0) {
                    // Clamping keeps the target inside the list; dragging index 3 of 5 entries by
                    // +4 steps gives target 4.
                    val target = (entryDragIndex.intValue + steps).coerceIn(0, orderedEntries.value.size - 1)
                    if (target != entryDragIndex.intValue) {
                        val list = orderedEntries.value.toMutableList()
                        // removeAt shifts later items down before add inserts, so the entry lands
                        // exactly at target: moving index 1 to 3 in [A,B,C,D] yields [A,C,D,B].
                        list.add(target, list.removeAt(entryDragIndex.intValue))
                        orderedEntries.value = list
                        entryDragIndex.intValue = target
                        // Only the consumed steps are subtracted so the remainder carries over:
                        // index 1 dragged 250 px with 100 px items moves to index 3 and keeps 50
                        // px.
                        entryDragOffset.floatValue = entryDragOffset.floatValue - steps * itemHeightPx
                    }
                }
            }
        },
        tint = if (isDragging) LightPrimary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
    )
}
