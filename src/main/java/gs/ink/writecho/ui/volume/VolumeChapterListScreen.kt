/*
 * Shows the chapters of one volume as a list and lets the user open a chapter, reorder chapters by
 * dragging a handle, start a new chapter, or rename the volume. The view model is told which
 * volume to load, and its chapters and volume flows drive the screen. A drag only rearranges a
 * local copy of the chapter list. When the drag ends, the full new order of ids goes back to the
 * model in one call. The add dialog does not create anything itself; it navigates to a creation
 * route that carries the volume id, the model's current book id and the typed title.
 */
package gs.ink.writecho.ui.volume

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * Screen for the volume with the given id. The view model comes from Hilt unless a caller passes
 * one in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VolumeChapterListScreen(
    volumeId: Long,
    navController: NavController,
    model: VolumeChapterListViewModel = hiltViewModel()
) {
    // Keyed on volumeId, so the load runs on first composition and again only when a different id
    // is passed, not on every recomposition.
    LaunchedEffect(volumeId) {
        model.loadVolume(volumeId)
    }

    // Both flows are read as Compose state, so each emission from the model recomposes the screen.
    val chapters by model.chapters.collectAsState()
    val volume by model.volume.collectAsState()

    // These two flags alone decide whether each dialog is in the composition.
    var showAddDialog by remember { mutableStateOf(false) }
    var showRenameDialog by remember { mutableStateOf(false) }
    // -1 means no drag is active; otherwise this is the dragged chapter's current index in
    // orderedChapters, and it moves along with the chapter.
    var dragIndex by remember { mutableIntStateOf(-1) }
    // Drag distance in pixels that has not yet been turned into whole-row moves.
    var dragOffset by remember { mutableFloatStateOf(0f) }
    // Working copy of the order, seeded from chapters on first composition; drags change only this
    // list until they end.
    var orderedChapters by remember { mutableStateOf(chapters) }

    // Keep the local order in sync with the source unless a drag is in progress
    LaunchedEffect(chapters) {
        if (dragIndex < 0) orderedChapters = chapters
    }

    val density = LocalDensity.current
    // Every row is assumed to be 64.dp tall; at density 2.0 that is 128px, the distance one row
    // swap needs.
    val itemHeightPx = with(density) { 64.dp.toPx() }

    // The list and its bars appear only once the volume has loaded; the dialogs below sit outside
    // this block.
    volume?.let { vol ->
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(vol.title) },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                        }
                    },
                    actions = {
                        IconButton(onClick = { showRenameDialog = true }) {
                            Icon(Icons.Default.Edit, "重命名卷")
                        }
                    }
                )
            },
            floatingActionButton = {
                FloatingActionButton(
                    onClick = { showAddDialog = true },
                    shape = RoundedCornerShape(16.dp),
                    containerColor = LightPrimary
                ) {
                    Icon(Icons.Default.Add, "新建章节", tint = Color.White)
                }
            }
        ) { padding ->
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Rows are keyed by chapter id, so a moved chapter keeps its row state instead of
                // taking on its neighbour's.
                items(orderedChapters.size, key = { orderedChapters[it].id }) { index ->
                    val chapter = orderedChapters[index]
                    // Compared by index, which tracks the dragged chapter because dragIndex is
                    // updated on every move.
                    val isDragging = dragIndex == index
                    ListItem(
                        headlineContent = { Text(chapter.title, fontWeight = FontWeight.Medium) },
                        supportingContent = { Text("${chapter.wordCount}字", fontSize = 13.sp) },
                        leadingContent = {
                            Icon(
                                Icons.Filled.DragHandle,
                                contentDescription = "拖拽排序",
                                modifier = Modifier
                                    .pointerInput(chapter.id) {
                                        // Keyed on chapter.id, so the gesture detector restarts if
                                        // this slot comes to show a different chapter. Each move
                                        // is consumed so other pointer handlers treat it as
                                        // already used.
                                        detectVerticalDragGestures(
                                            onDragStart = {
                                                dragIndex = orderedChapters.indexOfFirst { it.id == chapter.id }
                                                dragOffset = 0f
                                            },
                                            onDragEnd = {
                                                if (dragIndex >= 0) {
                                                    // Sends the whole current id order even if the
                                                    // chapter ended where it started; a cancelled drag
                                                    // skips this and keeps the local reorder unsaved.
                                                    model.reorderChapters(orderedChapters.map { it.id })
                                                }
                                                dragIndex = -1
                                                dragOffset = 0f
                                            },
                                            onDragCancel = {
                                                dragIndex = -1
                                                dragOffset = 0f
                                            },
                                            onVerticalDrag = { change, amount ->
                                                change.consume()
                                                dragOffset += amount
                                                // Move the dragged chapter by as many whole item heights as it was dragged
                                                val diff = (dragOffset / itemHeightPx).toInt()
                                                if (diff != 0 && dragIndex >= 0) {
                                                    // toInt truncates toward zero. At 128px rows, an
                                                    // offset of 300 gives diff 2 and -150 gives diff -1.
                                                    // The result is clamped so a long drag stops at the
                                                    // first or last row.
                                                    val newIdx = (dragIndex + diff).coerceIn(0, orderedChapters.size - 1)
                                                    // This can be false when the clamp holds the index
                                                    // at an edge; then dragOffset keeps growing and
                                                    // nothing moves.
                                                    if (newIdx != dragIndex) {
                                                        // The list is copied and reassigned rather than
                                                        // changed in place, so the state write triggers
                                                        // recomposition.
                                                        val mutable = orderedChapters.toMutableList()
                                                        val item = mutable.removeAt(dragIndex)
                                                        mutable.add(newIdx, item)
                                                        orderedChapters = mutable
                                                        dragIndex = newIdx
                                                        // Only the rows used up are subtracted. In the 300px
                                                        // example, 44px remains toward the next swap, so a
                                                        // slow drag does not lose distance.
                                                        dragOffset -= diff * itemHeightPx
                                                    }
                                                }
                                            }
                                        )
                                    },
                                tint = if (isDragging) LightPrimary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                            )
                        },
                        modifier = Modifier
                            .clickable { navController.navigate("chapter_edit/${chapter.id}") }
                            .then(if (isDragging) Modifier.background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)) else Modifier)
                    )
                }
            }
        }
    }

    // The name state is remembered inside this branch, so it leaves the composition on close and
    // each opening starts with an empty field.
    if (showAddDialog) {
        var name by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showAddDialog = false },
            title = { Text("新建章节") },
            text = { OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("章节标题") }, singleLine = true) },
            confirmButton = {
                TextButton(onClick = {
                    if (name.isNotBlank()) {
                        // The title is URL-encoded because it travels as a query parameter. The
                        // dialog closes only after a non-blank title is submitted.
                        navController.navigate("chapter_create/$volumeId/${model.currentBookId}?title=${Uri.encode(name)}")
                        showAddDialog = false
                    }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { showAddDialog = false }) { Text("取消") } }
        )
    }

    if (showRenameDialog) {
        // Pre-filled with the current volume title, or an empty field if the volume has not
        // loaded. The rename goes to the model, and the new title shows once the volume flow
        // emits.
        var name by remember { mutableStateOf(volume?.title ?: "") }
        AlertDialog(
            onDismissRequest = { showRenameDialog = false },
            title = { Text("重命名卷") },
            text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true) },
            confirmButton = {
                TextButton(onClick = {
                    if (name.isNotBlank()) { model.renameVolume(name); showRenameDialog = false }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { showRenameDialog = false }) { Text("取消") } }
        )
    }
}
