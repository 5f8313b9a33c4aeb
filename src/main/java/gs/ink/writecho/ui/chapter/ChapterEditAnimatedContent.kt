/*
 * Draws a floating context menu for the chapter editor, with clipboard, undo/redo and save
 * actions, at a position held in shared state. The caller owns showContextMenu and
 * contextMenuOffset; this code only reads the offset and sets the visibility flag to false, either
 * on a tap outside the menu items or after an item's action runs. Copy, cut and paste hand the
 * clipboard, context and current text state to helper functions, while undo, redo and save call
 * the view model directly.
 */
package gs.ink.writecho.ui.chapter

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * Takes State and MutableState holders rather than plain values, so taps can write the visibility
 * flag back to the caller and the offset is read only when it is needed.
 */
@Composable
fun AnimatedVisibilityScope.Content(
    showContextMenu: MutableState<Boolean>,
    contextMenuOffset: MutableState<IntOffset>,
    clipboard: ClipboardManager,
    context: Context,
    content: State<String>,
    viewModel: ChapterEditViewModel,
    navController: NavController
) {
    // Remembered so the same source is kept across recompositions; it is paired with indication =
    // null so the full-screen tap catcher shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The Box covers the whole area, so a tap not consumed by a menu item reaches this clickable
    // and clears the flag; TopStart alignment makes contextMenuOffset a distance from the top-left
    // corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            // 点击菜单外部时关闭菜单
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { showContextMenu.value = false }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The lambda form of offset reads the state during layout, so moving the menu re-places
        // the card without recomposing it; for example IntOffset(300, 500) puts the card's
        // top-left corner 300 px right of and 500 px below the Box's corner.
        Card(
            modifier = Modifier
                .offset { contextMenuOffset.value }
                .width(200.dp),
            shape = RoundedCornerShape(12.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column {
                ListItem(
                    headlineContent = { Text("复制") },
                    modifier = Modifier
                        .clickable {
                            // The action runs before the flag is cleared, so it still sees the
                            // menu open; clearing the flag only asks the caller to stop showing
                            // the menu.
                            copyContent(clipboard, context, content)
                            showContextMenu.value = false
                        },
                    leadingContent = {
                        Icon(
                            Icons.Default.ContentCopy,
                            contentDescription = "复制"
                        )
                    }
                )
                ListItem(
                    headlineContent = { Text("剪切") },
                    modifier = Modifier
                        .clickable {
                            // Unlike copy, cut also receives the view model.
                            cutContent(clipboard, viewModel, context, content)
                            showContextMenu.value = false
                        },
                    leadingContent = {
                        Icon(
                            Icons.Default.ContentCut,
                            contentDescription = "剪切"
                        )
                    }
                )
                ListItem(
                    headlineContent = { Text("粘贴") },
                    modifier = Modifier
                        .clickable {
                            // The argument order differs from cut, with context placed before
                            // viewModel, so check the order if these signatures change.
                            pasteContent(clipboard, context, viewModel, content)
                            showContextMenu.value = false
                        },
                    leadingContent = {
                        Icon(
                            Icons.Default.ContentPaste,
                            contentDescription = "粘贴"
                        )
                    }
                )
                // Dividers split the menu into three groups: clipboard actions, history actions
                // and save.
                HorizontalDivider()
                ListItem(
                    headlineContent = { Text("撤销") },
                    modifier = Modifier
                        .clickable {
                            // Undo and redo go straight to the view model, and the menu closes
                            // whatever the call does.
                            viewModel.undo()
                            showContextMenu.value = false
                        },
                    leadingContent = {
                        Icon(
                            Icons.AutoMirrored.Filled.Undo,
                            contentDescription = "撤销"
                        )
                    }
                )
                ListItem(
                    headlineContent = { Text("重做") },
                    modifier = Modifier
                        .clickable {
                            viewModel.redo()
                            showContextMenu.value = false
                        },
                    leadingContent = {
                        Icon(
                            Icons.AutoMirrored.Filled.Redo,
                            contentDescription = "重做"
                        )
                    }
                )
                HorizontalDivider()
                ListItem(
                    headlineContent = { Text("保存") },
                    modifier = Modifier
                        .clickable {
                            // The lambda pops this screen off the back stack, but when or whether
                            // it runs depends on save; the flag below is cleared as soon as save
                            // is called, not when the lambda runs.
                            viewModel.save { navController.popBackStack() }
                            showContextMenu.value = false
                        },
                    leadingContent = {
                        Icon(
                            Icons.Default.Save,
                            contentDescription = "保存"
                        )
                    }
                )
            }
        }
    }
}
