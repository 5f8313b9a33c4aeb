/*
 * Shows a chapter editor. The view model's title, content and word count flows are collected as
 * Compose state. That state, together with local flags for the title and typesetting dialogs, is
 * handed to helper builders for the top bar and body. The dialogs hold edits in local state and
 * write them to the view model only on confirm. The clipboard helpers at the end copy, cut or
 * append the whole chapter text through the system clipboard and the view model.
 */
package gs.ink.writecho.ui.chapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

/**
 * volumeId and bookId default to 0 and initialTitle to empty, and all three go unchanged to
 * loadChapter or setTitle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChapterEditScreen(
    chapterId: Long,
    navController: NavController,
    viewModel: ChapterEditViewModel = hiltViewModel(),
    volumeId: Long = 0,
    bookId: Long = 0,
    initialTitle: String = ""
) {
    // Keyed on all four inputs, so a change to any of them reruns the load. setTitle is called
    // after loadChapter, so a non-empty initialTitle comes after the load request, and an empty
    // one leaves the title to the load.
    LaunchedEffect(chapterId, volumeId, bookId, initialTitle) {
        viewModel.loadChapter(chapterId, volumeId, bookId)
        if (initialTitle.isNotEmpty()) {
            viewModel.setTitle(initialTitle)
        }
    }

    val chapterTitle = viewModel.chapterTitle.collectAsState()
    val content = viewModel.content.collectAsState()
    val wordCount = viewModel.wordCount.collectAsState()

    // The MutableState objects are kept as values so the same state can be passed to the helper
    // builders and also read or written here through the delegated vars.
    val showSettingsState = remember { mutableStateOf(false) }
    var showSettings by showSettingsState
    val showTitleDialogState = remember { mutableStateOf(false) }
    var showTitleDialog by showTitleDialogState
    val showMenu = remember { mutableStateOf(false) }
    val offset = remember { mutableStateOf(IntOffset.Zero) }
    val context = LocalContext.current
    // The clipboard service is looked up again on each recomposition of this screen.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    Scaffold(
        topBar = {
            Surface(
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.85f),
                tonalElevation = 2.dp
            ) {
                // The helper returns a composable lambda, which is invoked at once. The body below
                // does the same with the scaffold padding.
                ChapterEditTopBarContent(navController, viewModel, wordCount, showSettingsState, content)()
            }
        },
    ) { padding ->
        ChapterEditScreenContent(
            viewModel, navController, clipboard, context, content, offset, showMenu, chapterTitle, showTitleDialogState
        )(padding)
    }

    if (showTitleDialog) {
        // Remembered inside the if, so it leaves composition when the dialog closes. Each opening
        // seeds it afresh from the current title. Dismiss and cancel only clear the flag and never
        // write it back.
        val t = remember { mutableStateOf(chapterTitle.value) }
        AlertDialog(
            onDismissRequest = { showTitleDialog = false }, confirmButton = { ChapterEditTitleButton(viewModel, t, showTitleDialogState)() },
            dismissButton = {
                TextButton(onClick = { showTitleDialog = false }, content = chapterEditTitleCancelText)
            }, title = { Text("编辑标题") }, text = { OutlinedTextField(t.value, { t.value = it }, label = chapterEditTitleLabel, singleLine = true) })
    }

    if (showSettings) {
        // Local copies let the sliders and switch move freely. The view model only changes when
        // Apply copies all three values and closes the dialog.
        var size by remember { mutableStateOf(viewModel.fontSize) }
        var spacing by remember { mutableStateOf(viewModel.lineSpacing) }
        var indent by remember { mutableStateOf(viewModel.enableIndent) }
        AlertDialog(
            onDismissRequest = { showSettings = false }, title = chapterEditTypesettingTitle, text = {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // steps = 11 on 12..24 gives 13 stops one sp apart (12, 13, …, 24), so toInt()
                    // shows a whole size.
                    Text("字号：${size.toInt()}sp");Slider(
                    size,
                    { size = it },
                    valueRange = 12f..24f,
                    steps = 11
                )
                    // steps = 12 on 1.2..2.5 gives 14 stops 0.1 apart (1.2, 1.3, …, 2.5), shown
                    // rounded to one decimal.
                    Text("行间距：${String.format("%.1f", spacing)}x");Slider(
                    spacing,
                    { spacing = it },
                    valueRange = 1.2f..2.5f,
                    steps = 12
                )
                    Row(verticalAlignment = Alignment.Top) {
                        Text("首行缩进");Spacer(Modifier.weight(1f));Switch(
                        indent,
                        { indent = it }
                    )
                    }
                }
            }, confirmButton = {
                TextButton({ viewModel.fontSize = size;viewModel.lineSpacing = spacing;viewModel.enableIndent = indent;showSettings = false }) { Text("应用") }
            }, dismissButton = {
                TextButton({ showSettings = false }) { Text("关闭") }
            })
    }
}

/**
 * Puts the whole chapter text on the clipboard as one plain-text item, then shows a short toast.
 */
private fun copyContent(clipboard: ClipboardManager, context: Context, content: String) {
    val clip = ClipData.newPlainText("chapter_content", content)
    clipboard.setPrimaryClip(clip)
    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
}

/**
 * The clip is set before the content is cleared to "", so the text is on the clipboard before it
 * leaves the editor.
 */
private fun cutContent(clipboard: ClipboardManager, model: ChapterEditViewModel, context: Context, content: String) {
    val clip = ClipData.newPlainText("chapter_content", content)
    clipboard.setPrimaryClip(clip)
    model.setContent("")
    Toast.makeText(context, "已剪切", Toast.LENGTH_SHORT).show()
}

/**
 * With no primary clip, this returns with no toast and no change.
 */
private fun pasteContent(clipboard: ClipboardManager, context: Context, model: ChapterEditViewModel, content: String) {
    val clip = clipboard.primaryClip ?: return
    if (clip.itemCount > 0) {
        // Only the first item is used. coerceToText turns non-text items into text. The result is
        // appended to the end of the whole content, not inserted at a cursor.
        val paste = clip.getItemAt(0).coerceToText(context).toString()
        model.setContent(content + paste)
    }
}

/** The forms the editor's menu and key shortcuts call: they read the text when they run. */
internal fun copyContent(clipboard: ClipboardManager, context: Context, content: State<String>) =
    copyContent(clipboard, context, content.value)

internal fun cutContent(clipboard: ClipboardManager, model: ChapterEditViewModel, context: Context, content: State<String>) =
    cutContent(clipboard, model, context, content.value)

/**
 * Overloads are chosen by parameter type, so passing a State<String> picks these and a String
 * picks the private forms above.
 */
internal fun pasteContent(clipboard: ClipboardManager, context: Context, model: ChapterEditViewModel, content: State<String>) =
    pasteContent(clipboard, context, model, content.value)
