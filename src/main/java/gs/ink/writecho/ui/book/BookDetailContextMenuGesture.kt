/*
 * Turns a long press into context-menu state: the press position, truncated to whole pixels, goes
 * into contextMenuXY and showContextMenu becomes true.
 */
package gs.ink.writecho.ui.book

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset

// --- 上下文菜单手势处理 ---
/**
 * 检测长按手势并设置上下文菜单的位置和状态。
 *
 * @param contextMenuXY 状态，保存上下文菜单的坐标。
 * @param showContextMenu 状态，控制上下文菜单是否显示。
 */
suspend fun PointerInputScope.detectContextMenu(
    contextMenuXY: MutableState<IntOffset>,
    showContextMenu: MutableState<Boolean>
) {
    // Only onLongPress is handled, so plain taps change neither state, and nothing here sets
    // showContextMenu back to false.
    detectTapGestures(
        onLongPress = { offset ->
            // 更新上下文菜单的坐标
            contextMenuXY.value = IntOffset(offset.x.toInt(), offset.y.toInt())

            // 显示上下文菜单
            showContextMenu.value = true
        }
    )
}
