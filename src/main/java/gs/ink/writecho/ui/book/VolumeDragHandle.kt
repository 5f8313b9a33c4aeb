/*
 * Draws a drag-handle icon that reorders volumes in a list owned by the caller while the user
 * drags vertically, then saves the result through the view model. The caller passes in the active
 * index (-1 when idle), the pixel offset and the ordered list, reads them back to render the rows,
 * and supplies the row height used to turn pixels into moves. Drag start records this row's index
 * and clears the offset before any drag event runs.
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
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * 卷拖拽排序的拖拽手柄图标。
 *
 * 负责：
 *   - 拖拽手势检测（collecting 位移 + 数组重排）
 *   - 拖拽结束回调中持久化排序
 *   - 根据拖拽状态动态切换 tint 颜色
 */
@Composable
internal fun VolumeDragHandle(
    index: Int,
    isDragging: Boolean,
    volDragIndex: MutableIntState,
    volDragOffset: MutableFloatState,
    viewModel: BookDetailViewModel,
    orderedVolumes: MutableState<List<Volume>>,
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
                    onDragStart = { volDragIndex.intValue = index; volDragOffset.floatValue = 0f },
                    onDragEnd = {
                        if (volDragIndex.intValue >= 0) {
                            // This runs only if a drag is still active, and it sends the ids of
                            // every volume in their present order.
                            viewModel.reorderVolumes(orderedVolumes.value.map { it.id })
                        }
                        volDragIndex.intValue = -1; volDragOffset.floatValue = 0f
                    },
                    onDragCancel = { volDragIndex.intValue = -1; volDragOffset.floatValue = 0f },
                    onVerticalDrag = { change, dragAmount ->
                        change.consume()
                        volDragOffset.floatValue += dragAmount
                        val steps = (volDragOffset.floatValue / itemHeightPx).toInt()
                        if (steps != 0 && volDragIndex.intValue >= 0) {
                            // Integer truncation means 99px on a 100px row gives 0 steps and no
                            // move, while -120px gives -1 step. The target is kept between 0 and
                            // the last index.
                            val target = (volDragIndex.intValue + steps).coerceIn(0, orderedVolumes.value.size - 1)
                            if (target != volDragIndex.intValue) {
                                val list = orderedVolumes.value.toMutableList()
                                // The removal happens at the old index and the insertion at the
                                // target, so the volumes in between each shift one place.
                                val item = list.removeAt(volDragIndex.intValue)
                                list.add(target, item)
                                // The active index then follows the moved volume, so later drag
                                // events continue from its new position.
                                orderedVolumes.value = list
                                volDragIndex.intValue = target
                                // The offset keeps only the part not yet turned into moves, so the
                                // next move again needs a full row height.
                                volDragOffset.floatValue -= steps * itemHeightPx
                            }
                        }
                    }
                )
            }
    )
}
