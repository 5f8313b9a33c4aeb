/*
 * Draws the drag-handle icon for one volume row and attaches the vertical reorder gesture to it,
 * passing the shared drag state straight through to detectVolumeDrag.
 */
package gs.ink.writecho.ui.book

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
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.ui.theme.LightPrimary

// --- 排序拖柄组件 ---
@Composable
fun BookDetailDragHandle(
    isDragging: Boolean,
    index: Int,
    volDragIndex: MutableIntState,
    volDragOffset: MutableFloatState,
    viewModel: BookDetailViewModel,
    orderedVolumes: MutableState<List<Volume>>,
    itemHeightPx: Float
) {
    // The tint is the primary colour while this row is dragged and a faint 30% alpha onSurface
    // otherwise; isDragging is decided by the caller.
    Icon(
        Icons.Default.DragHandle,
        contentDescription = "拖拽排序",
        modifier = Modifier.pointerInput(index) {
            // Keying pointerInput on index restarts the gesture when the row's position changes,
            // so the captured index stays current; the other arguments are not keys, so a changed
            // itemHeightPx does not restart it.
            detectVolumeDrag(index, volDragIndex, volDragOffset, viewModel, orderedVolumes, itemHeightPx)
        },
        tint = if (isDragging) LightPrimary else MaterialTheme.colorScheme.onSurface.copy(alpha = .3f)
    )
}
