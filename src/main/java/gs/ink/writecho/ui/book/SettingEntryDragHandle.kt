/*
 * Draws a drag-handle icon whose vertical drags move one setting entry through a list owned by the
 * caller, and saves the final order through the view model when the drag ends. The caller shares
 * the dragged index (-1 when idle), the accumulated pixel offset and the ordered list with this
 * handle. The handle writes all three, and the caller reads them to draw the rows. Drag start must
 * set the index first, because rows are only moved while it is non-negative.
 */
package gs.ink.writecho.ui.book

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.dp
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * 设定条目拖拽排序的拖拽手柄图标。
 *
 * 负责：
 *   - 拖拽手势检测（collecting 位移 + 数组重排）
 *   - 拖拽结束回调中持久化排序
 *   - 根据拖拽状态动态切换 tint 颜色
 */
@Composable
internal fun SettingEntryDragHandle(
    index: Int,
    isDragging: Boolean,
    entryDragIndex: MutableIntState,
    entryDragOffset: MutableFloatState,
    viewModel: BookDetailViewModel,
    orderedEntries: MutableState<List<SettingEntry>>,
    itemHeightPx: Float,
) {
    Icon(
        Icons.Default.DragHandle,
        contentDescription = "拖拽排序",
        tint = if (isDragging) LightPrimary else MaterialTheme.colorScheme.onSurface.copy(0.3f),
        modifier = Modifier
            .size(20.dp)
            .pointerInput(index) {
                detectVerticalDragGestures(
                    onDragStart = { entryDragIndex.intValue = index; entryDragOffset.floatValue = 0f },
                    onDragEnd = {
                        if (entryDragIndex.intValue >= 0) {
                            // The ids go out in the list's current order, so every move made
                            // during the drag is saved in one call.
                            viewModel.reorderSettingEntries(orderedEntries.value.map { it.id })
                        }
                        entryDragIndex.intValue = -1; entryDragOffset.floatValue = 0f
                    },
                    onDragCancel = { entryDragIndex.intValue = -1; entryDragOffset.floatValue = 0f },
                    onVerticalDrag = { change, dragAmount ->
                        change.consume()
                        entryDragOffset.floatValue += dragAmount
                        val steps = (entryDragOffset.floatValue / itemHeightPx).toInt()
                        if (steps != 0 && entryDragIndex.intValue >= 0) {
                            // Steps are truncated toward zero, so an item moves only after a full
                            // row height of offset. For example, with a 100px row, an offset of
                            // 250 gives 2 steps and moves index 3 to 5, clamped to the last index.
                            val target = (entryDragIndex.intValue + steps).coerceIn(0, orderedEntries.value.size - 1)
                            if (target != entryDragIndex.intValue) {
                                val list = orderedEntries.value.toMutableList()
                                // Removing and then inserting shifts the items in between by one
                                // place instead of swapping two items.
                                val item = list.removeAt(entryDragIndex.intValue)
                                list.add(target, item)
                                // A new list is assigned rather than the old one mutated, so that
                                // observers of the state see a changed value.
                                orderedEntries.value = list
                                entryDragIndex.intValue = target
                                // Subtracting the rows already moved keeps only the leftover
                                // offset. With 250px and 2 steps of 100px, 50px remains.
                                entryDragOffset.floatValue -= steps * itemHeightPx
                            }
                        }
                    }
                )
            }
    )
}
