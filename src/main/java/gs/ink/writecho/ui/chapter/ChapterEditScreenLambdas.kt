/*
 * Holds the chapter editor's fixed icon and text content as top-level composable lambdas, each
 * built once and handed as the same instance to every slot that uses it.
 */
package gs.ink.writecho.ui.chapter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Redo
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import gs.ink.writecho.ui.theme.LightPrimary

// Slot contents of the chapter editor's bars, menu and dialogs.

internal val chapterEditEmptySlot: @Composable () -> Unit =
    {}

/**
 * The Chinese string passed as the second Icon argument is the content description that screen
 * readers announce; this one reads "Back".
 */
internal val chapterEditBackIcon: @Composable () -> Unit =
    { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }

internal val chapterEditTypesettingIcon: @Composable () -> Unit =
    { Icon(Icons.Default.Tune, "排版设置") }

/**
 * The tint comes straight from LightPrimary rather than from the content colour the surrounding
 * layout would supply, so the check mark keeps that colour under any theme.
 */
internal val chapterEditSaveIcon: @Composable () -> Unit =
    { Icon(Icons.Default.Check, "保存", tint = LightPrimary) }

/**
 * At 20.dp this icon is drawn smaller than the 24.dp Icon uses by default.
 */
internal val chapterEditTitleIcon: @Composable () -> Unit =
    { Icon(Icons.Default.Edit, "编辑标题", Modifier.size(20.dp)) }

/**
 * Reads "Start writing...".
 */
internal val chapterEditPlaceholder: @Composable () -> Unit =
    { Text("开始写作...") }

/**
 * Every menu label here uses 15.sp, and each label is declared just before the icon it pairs with.
 */
internal val chapterEditCopyText: @Composable () -> Unit =
    { Text("复制", fontSize = 15.sp) }

/**
 * Icons that sit beside a text label pass a null content description, so accessibility services
 * treat them as decoration and read only the label.
 */
internal val chapterEditCopyIcon: @Composable () -> Unit =
    { Icon(Icons.Default.ContentCopy, null, Modifier.size(20.dp)) }

internal val chapterEditCutText: @Composable () -> Unit =
    { Text("剪切", fontSize = 15.sp) }

internal val chapterEditCutIcon: @Composable () -> Unit =
    { Icon(Icons.Default.ContentCut, null, Modifier.size(20.dp)) }

internal val chapterEditPasteText: @Composable () -> Unit =
    { Text("粘贴", fontSize = 15.sp) }

internal val chapterEditPasteIcon: @Composable () -> Unit =
    { Icon(Icons.Default.ContentPaste, null, Modifier.size(20.dp)) }

/**
 * The key combination is only part of the label text; nothing in this lambda binds a key.
 */
internal val chapterEditUndoText: @Composable () -> Unit =
    { Text("撤销 Ctrl+Z", fontSize = 15.sp) }

internal val chapterEditUndoIcon: @Composable () -> Unit =
    { Icon(Icons.Default.Undo, null, Modifier.size(20.dp)) }

internal val chapterEditRedoText: @Composable () -> Unit =
    { Text("重做 Ctrl+Y", fontSize = 15.sp) }

internal val chapterEditRedoIcon: @Composable () -> Unit =
    { Icon(Icons.Default.Redo, null, Modifier.size(20.dp)) }

internal val chapterEditSaveText: @Composable () -> Unit =
    { Text("保存 Ctrl+S", fontSize = 15.sp) }

internal val chapterEditSaveMenuIcon: @Composable () -> Unit =
    { Icon(Icons.Default.Save, null, Modifier.size(20.dp)) }

/**
 * Dialog button labels take a RowScope receiver so they fit content slots typed that way, such as
 * the content of Material3 buttons.
 */
internal val chapterEditConfirmText: @Composable RowScope.() -> Unit =
    { Text("确定") }

internal val chapterEditCancelText: @Composable RowScope.() -> Unit =
    { Text("取消") }

internal val chapterEditTitleLabel: @Composable () -> Unit =
    { Text("章节标题") }

internal val chapterEditTitleConfirmText: @Composable RowScope.() -> Unit =
    { Text("确定") }

internal val chapterEditTitleCancelText: @Composable RowScope.() -> Unit =
    { Text("取消") }

/**
 * Reads "Typesetting settings", the same wording as the Tune icon's content description.
 */
internal val chapterEditTypesettingTitle: @Composable () -> Unit =
    { Text("排版设置") }
