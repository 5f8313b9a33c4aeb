/*
 * Shows a book's setting entries as a reorderable list. Tapping a row opens its edit screen, the
 * add button opens the create screen, and the back icon pops the back stack. The entries from the
 * view model are copied into a local list, and drags on a row's handle rearrange only that copy.
 * When a drag ends, the new id order is sent back through reorderEntries.
 */
package gs.ink.writecho.ui.settingbook

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * The bookId argument drives loading. The view model's entries flow is the source the local
 * display list is refreshed from.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingBookScreen(
    bookId: Long,
    navController: NavController,
    viewModel: SettingBookViewModel = hiltViewModel()
) {
    // Keyed on bookId, so the entries are loaded again only when the screen is shown for a
    // different book.
    LaunchedEffect(bookId) { viewModel.loadEntries(bookId) }
    val entries by viewModel.entries.collectAsState()

    // Holds the current list position of the row being dragged, or -1 when no drag is active. The
    // other drag handlers check for -1 before acting.
    var draggingIndex by remember { mutableIntStateOf(-1) }
    // Holds the pixel distance dragged that has not yet been turned into whole-row moves.
    var dragOffsetY by remember { mutableFloatStateOf(0f) }
    // Local order the list renders. Drags rewrite it directly, so rows move without waiting for
    // the view model.
    var displayEntries by remember { mutableStateOf(entries) }

    // Skipping the refresh while a drag is active keeps a new emission from overwriting the order
    // the user is building.
    LaunchedEffect(entries) { if (draggingIndex < 0) displayEntries = entries }

    val density = LocalDensity.current
    // One row is treated as 64dp in pixels. At density 2 that is 128px, the drag distance needed
    // to shift a row by one place.
    val rowHeightPx = with(density) { 64.dp.toPx() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { SettingBookScreenSlots.title() },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        SettingBookScreenSlots.backIcon()
                    }
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { navController.navigate("setting_entry_create/$bookId") },
                shape = RoundedCornerShape(16.dp),
                containerColor = LightPrimary,
            ) { SettingBookScreenSlots.addIcon() }
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // Keying by id lets Compose keep each row's gesture state attached to its entry as
            // rows change places.
            items(displayEntries.size, key = { displayEntries[it].id }) { index ->
                val entry = displayEntries[index]
                // The dragged row gets a tinted background, and its handle is drawn in the primary
                // colour instead of a faded one.
                val isDragging = draggingIndex == index

                ListItem(
                    headlineContent = { Text(entry.title) },
                    modifier = Modifier
                        .clickable { navController.navigate("setting_entry_edit/${entry.id}") }
                        .then(
                            if (isDragging) Modifier.background(
                                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
                            ) else Modifier
                        ),
                    leadingContent = {
                        Icon(
                            imageVector = Icons.Default.DragHandle,
                            contentDescription = "拖拽排序",
                            modifier = Modifier.pointerInput(entry.id) {
                                // The gesture is detected on the handle only, so a tap elsewhere
                                // on the row still reaches the click that opens the editor.
                                detectVerticalDragGestures(
                                    onDragStart = { draggingIndex = displayEntries.indexOfFirst { it.id == entry.id }; dragOffsetY = 0f },
                                    onDragEnd = {
                                        if (draggingIndex >= 0) {
                                            // Sends the full id list in its displayed order, not
                                            // just the moved entry.
                                            viewModel.reorderEntries(displayEntries.map { it.id })
                                        }
                                        draggingIndex = -1; dragOffsetY = 0f
                                    },
                                    onDragCancel = { draggingIndex = -1; dragOffsetY = 0f },
                                    onVerticalDrag = { change, dragAmount ->
                                        change.consume()
                                        dragOffsetY += dragAmount
                                        // Move the dragged row once the drag covers at least one full row height
                                        val rows = (dragOffsetY / rowHeightPx).toInt()
                                        if (rows != 0 && draggingIndex >= 0) {
                                            // Starts from the row's current index, which is
                                            // updated after every move. Later steps therefore
                                            // build on earlier ones.
                                            val from = draggingIndex
                                            // Target clamped to the list bounds. With 5 rows, from
                                            // 3 and rows 2 gives 4.
                                            val to = (from + rows).coerceIn(0, displayEntries.size - 1)
                                            // At an edge the clamp can give the same index. In
                                            // that case no move is made and the offset keeps
                                            // accumulating.
                                            if (to != from) {
                                                // Works on a mutable copy, and then assigns the copy
                                                // back so that the state change triggers
                                                // recomposition.
                                                val updated = displayEntries.toMutableList().apply {
                                                    // removeAt runs before add. With [A,B,C,D], moving A
                                                    // from 0 to 2 gives [B,C,D] and then [B,C,A,D].
                                                    add(to, removeAt(from))
                                                }
                                                displayEntries = updated
                                                // The remaining offset is lowered by the rows moved.
                                                // For example, 300px at 128px per row moves two rows
                                                // and leaves 44px.
                                                draggingIndex = to
                                                dragOffsetY -= rows * rowHeightPx
                                            }
                                        }
                                    }
                                )
                            },
                            tint = if (isDragging) LightPrimary
                             else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                        )
                    }
                )
            }
        }
    }
}
