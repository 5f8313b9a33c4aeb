/*
 * Builds the chapter editing body placed inside a Scaffold: a scrollable column holding a title
 * row and the body text field, with an animated context menu drawn over it. The column offers
 * every key event to ChapterEditKeyHandler before the text field sees it. A secondary-button press
 * on the column writes its position into contextMenuOffset and then sets showContextMenu. Both of
 * those states are also handed to detectContextMenuTap. AnimatedVisibility watches showContextMenu
 * and draws Content on top. The title row only raises showTitleDialog, and every body edit is sent
 * straight to viewModel.setContent.
 */
package gs.ink.writecho.ui.chapter

import android.content.ClipboardManager
import android.content.Context
import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/**
 * 章节编辑页面内容（脚手架）
 *
 * 作为 Scaffold 的 content lambda，渲染标题、正文编辑区域和上下文菜单。
 *
 * @property viewModel 章节编辑 ViewModel
 * @property navController 导航控制器
 * @property clipboard 剪贴板管理器
 * @property context Android 上下文
 * @property contentState 正文状态
 * @property contextMenuOffset 上下文菜单偏移量可变状态
 * @property showContextMenu 是否显示上下文菜单可变状态
 * @property titleState 标题状态
 * @property showTitleDialog 是否显示标题对话框可变状态
 * @see ChapterEditViewModel
 * @see Content
 */
@OptIn(ExperimentalComposeUiApi::class)
class ChapterEditScreenContent(
    private val viewModel: ChapterEditViewModel,
    private val navController: NavController,
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val contentState: State<String>,
    private val contextMenuOffset: MutableState<IntOffset>,
    private val showContextMenu: MutableState<Boolean>,
    private val titleState: State<String>,
    private val showTitleDialog: MutableState<Boolean>,
) {

    /**
     * Called from Scaffold's content with the inner padding.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The Box takes the Scaffold's inner padding and stacks its children, so the menu declared
        // after the Column is drawn above the editor rather than pushing it down.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // 正文编辑区
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .onPreviewKeyEvent(
                        ChapterEditKeyHandler(
                            viewModel = viewModel,
                            navController = navController,
                            clipboard = clipboard,
                            context = context,
                            content = contentState,
                        )
                    )
                    .pointerInteropFilter { event ->
                        // 鼠标右键按下时在点击位置打开上下文菜单
                        if (event.action == MotionEvent.ACTION_DOWN &&
                            (event.buttonState and MotionEvent.BUTTON_SECONDARY) != 0
                        ) {
                            // The position is in pixels relative to the Column and is cut down to
                            // whole pixels, so a press at x = 123.7 stores 123; it is written
                            // before the flag so the menu opens at the new spot.
                            contextMenuOffset.value = IntOffset(event.x.toInt(), event.y.toInt())
                            // Setting this to true is what makes the AnimatedVisibility below
                            // start its enter animation.
                            showContextMenu.value = true
                            // Returning true claims this press for the filter, so the right-click
                            // is not passed on to the text field as an ordinary press.
                            true
                        } else {
                            // Any other event, such as a left click or a touch, returns false, so
                            // it still reaches detectContextMenuTap and the text field.
                            false
                        }
                    }
                    .pointerInput(Unit) { detectContextMenuTap(contextMenuOffset, showContextMenu) }
                    // Padded and scrolled inside the menu handlers, so their positions are those of
                    // the Box the menu is drawn in
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // A small gap keeps the title off the top edge of the scrolled area.
                Spacer(modifier = Modifier.height(8.dp))

                // 标题区：标题文本 + 编辑按钮
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text all the width left after the icon button, which
                    // keeps the button at the right edge. A long title wraps instead of pushing
                    // the button away.
                    Text(
                        text = titleState.value.ifEmpty { "点击设置标题" },
                        modifier = Modifier.weight(1f),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        color = if (titleState.value.isEmpty()) {
                            // With no title set, the hint text is drawn at 30 % opacity so it
                            // reads as a placeholder and not as a real title.
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        }
                    )
                    // The button only raises the dialog flag; the confirm button in
                    // ChapterEditTitleButton is what saves the title and clears the flag.
                    IconButton(onClick = { showTitleDialog.value = true }) {
                        Icon(
                            Icons.Default.Edit,
                            contentDescription = "编辑章节标题",
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }

                // Below this gap the field is controlled: it shows contentState.value and passes
                // each edit to viewModel.setContent, so typing appears only once contentState
                // reflects it. Line height is fontSize times lineSpacing, so 18 with 1.5 gives 27
                // sp.
                Spacer(modifier = Modifier.height(16.dp))

                // 正文输入区
                OutlinedTextField(
                    value = contentState.value,
                    onValueChange = { viewModel.setContent(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 400.dp),
                    textStyle = TextStyle(
                        fontSize = viewModel.fontSize.sp,
                        lineHeight = (viewModel.fontSize * viewModel.lineSpacing).sp,
                    ),
                    placeholder = {
                        Text("写下你的故事...")
                    }
                )

                // The spacer leaves 80 dp of empty scrollable space under the text field.
                Spacer(modifier = Modifier.height(80.dp))
            }

            // 上下文菜单浮层 + 动画
            AnimatedVisibility(
                visible = showContextMenu.value,
                enter = fadeIn(spring()) + scaleIn(initialScale = 0.8f),
                exit = fadeOut(tween(120)) + scaleOut(targetScale = 0.8f)
            ) {
                // Content receives the same shared states as the editor. The enter animation fades
                // in on a spring while scaling up from 80 %, and the exit fades out over 120 ms
                // while shrinking back to 80 %.
                Content(
                    showContextMenu = showContextMenu,
                    contextMenuOffset = contextMenuOffset,
                    clipboard = clipboard,
                    context = context,
                    content = contentState,
                    viewModel = viewModel,
                    navController = navController,
                )
            }
        }
    }
}
