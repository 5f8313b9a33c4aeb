/*
 * Draws the confirm button of the title dialog, which submits newTitle's text through
 * viewModel.setTitle and then clears showTitleDialog.
 */
package gs.ink.writecho.ui.chapter

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 标题编辑对话框中的确认按钮
 *
 * 提交新标题到 ViewModel 并关闭对话框。
 *
 * @property viewModel 章节编辑 ViewModel
 * @property newTitle 新标题输入状态
 * @property showTitleDialog 是否显示标题对话框可变状态
 */
class ChapterEditTitleButton(
    private val viewModel: ChapterEditViewModel,
    private val newTitle: MutableState<String>,
    private val showTitleDialog: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // The title is read when clicked and saved before the flag is cleared, so the dialog
        // closes only after the value is handed over.
        TextButton(onClick = {
            viewModel.setTitle(newTitle.value)
            showTitleDialog.value = false
        }) {
            Text("确定")
        }
    }
}
