/*
 * Reorders volumes live during a vertical drag: accumulated distance becomes whole row steps,
 * orderedVolumes is rearranged at once, and the final id order goes to viewModel.reorderVolumes
 * only when the drag ends. volDragIndex holds the moving row, or -1 when idle.
 */
package gs.ink.writecho.ui.book

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import gs.ink.writecho.data.model.Volume

// --- 卷册拖拽手势处理 ---
/**
 * 检测垂直方向的拖拽手势，用于对卷册进行排序。
 *
 * @param index 当前卷册的索引。
 * @param volDragIndex 当前正在拖拽的卷册索引（如果有的话）。
 * @param volDragOffset 拖拽偏移量，用于确定拖拽方向和位置。
 * @param viewModel BookDetailViewModel 实例，用于处理卷册数据。
 * @param orderedVolumes 保存卷册当前顺序的状态。
 * @param itemHeightPx 每个卷册项的高度，用于把拖拽偏移量换算成位移的项数。
 */
suspend fun PointerInputScope.detectVolumeDrag(
    index: Int,
    volDragIndex: MutableIntState,
    volDragOffset: MutableFloatState,
    viewModel: BookDetailViewModel,
    orderedVolumes: MutableState<List<Volume>>,
    itemHeightPx: Float
) {
    detectVerticalDragGestures(
        onDragStart = {
            volDragIndex.intValue = index
            volDragOffset.floatValue = 0f
        },
        onVerticalDrag = { change, drag ->
            change.consume()
            // 更新拖拽偏移量
            volDragOffset.floatValue = volDragOffset.floatValue + drag

            // 计算下一个索引
            val nextIdx = (volDragOffset.floatValue / itemHeightPx).toInt()

            // 当有拖拽动作且目标索引有效时，更新卷册顺序
            if (nextIdx != 0 && volDragIndex.intValue >= 0) {
                // Example: dragging row 1 down 130px with itemHeightPx 60 gives nextIdx 2 and
                // target 3; toInt truncates toward zero, and coerceIn clamps an overshoot to the
                // first or last row.
                val target = (volDragIndex.intValue + nextIdx).coerceIn(0, orderedVolumes.value.size - 1)
                if (target != volDragIndex.intValue) {
                    val l = orderedVolumes.value.toMutableList()
                    l.add(target, l.removeAt(volDragIndex.intValue))
                    orderedVolumes.value = l
                    volDragIndex.intValue = target
                    // Subtracting only the consumed steps keeps the remainder, here 130 - 120 =
                    // 10px, and volDragIndex follows the moved row.
                    volDragOffset.floatValue = volDragOffset.floatValue - nextIdx * itemHeightPx
                }
            }
        },
        onDragEnd = {
            // 拖拽结束时，保存卷册的新顺序
            if (volDragIndex.intValue >= 0) {
                // A cancelled drag resets state without this save, leaving the rearranged order
                // unsaved.
                val ids = orderedVolumes.value.map { it.id }
                viewModel.reorderVolumes(ids)
            }
            volDragIndex.intValue = -1
            volDragOffset.floatValue = 0f
        },
        onDragCancel = {
            volDragIndex.intValue = -1
            volDragOffset.floatValue = 0f
        }
    )
}
