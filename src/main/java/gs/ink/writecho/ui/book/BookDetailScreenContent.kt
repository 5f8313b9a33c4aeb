/*
 * Draws the book detail screen as a callable Compose object: the caller supplies the book, the
 * navigation controller, the view model and a set of mutable state holders, then calls the
 * instance with the scaffold padding. A fixed orientation flag picks one of two scrolling layouts.
 * The landscape layout puts the cover beside the book info and shows the volume and setting lists
 * in two columns; the portrait layout stacks a full-width cover above both lists. Both layouts
 * draw each list from its ordered state list, highlight the row whose position matches that list's
 * drag index, and hand those same holders to the drag handle composables. Taps only write shared
 * flags or navigate by route strings. A right mouse press or a long press writes the menu position
 * and flag, and the animated menu at the bottom of the outer box reads them back.
 */
package gs.ink.writecho.ui.book

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.ui.home.formatWordCount
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * pointerInteropFilter, used on the outer box, is an experimental Compose API, which is why the
 * class carries this opt-in. Every MutableState, MutableIntState and MutableFloatState parameter
 * is created outside the class and only read or written here. The caller and the helpers it passes
 * them to therefore see the same values. Reading .value inside invoke makes the screen recompose
 * whenever one of them changes.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class BookDetailScreenContent(
    private val contextMenuXY: MutableState<IntOffset>,
    private val showContextMenu: MutableState<Boolean>,
    private val isLandscape: Boolean,
    private val bookId: Long,
    private val book: Book,
    private val showExportConfirm: MutableState<Boolean>,
    private val showDeleteDialog: MutableState<Boolean>,
    private val orderedVolumes: MutableState<List<Volume>>,
    private val volDragIndex: MutableIntState,
    private val navController: NavController,
    private val volDragOffset: MutableFloatState,
    private val viewModel: BookDetailViewModel,
    private val itemHeightPx: Float,
    private val orderedEntries: MutableState<List<SettingEntry>>,
    private val entryDragIndex: MutableIntState,
    private val entryDragOffset: MutableFloatState
) {
    /**
     * Declared as a composable invoke operator, so an instance is drawn by calling it like a
     * function with the scaffold's inner padding. That padding is applied once, on the outer box,
     * so both layouts and the menu overlay sit inside it.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The outer box holds the chosen layout first and the context menu last, so the menu is
        // drawn later and layers above the lists.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .pointerInteropFilter { motionEvent ->
                    // a secondary (right) mouse button press opens the context menu at the pointer
                    if (motionEvent.action == MotionEvent.ACTION_DOWN &&
                        (motionEvent.buttonState and MotionEvent.BUTTON_SECONDARY) != 0
                    ) {
                        // The bit test looks only at the secondary button. With buttonState 2
                        // (BUTTON_SECONDARY), 2 and 2 is 2, so the menu opens; a plain touch or a
                        // left click has that bit clear and falls through. Coordinates are
                        // truncated, so an x of 123.8 becomes 123.
                        contextMenuXY.value = IntOffset(motionEvent.x.toInt(), motionEvent.y.toInt())
                        showContextMenu.value = true
                    }
                    // Returning false leaves the event unconsumed, so the scroll, row clicks and
                    // long press below still receive the press; this filter only watches.
                    false
                }
        ) {
            // Both branches read and write the same holders. Each branch calls rememberScrollState
            // at its own place in the composition, so the two layouts do not share a scroll
            // position.
            if (isLandscape) {
                // pointerInput is keyed on bookId, so the long-press detector is restarted when
                // the shown book id changes rather than on every recomposition.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(bookId) {
                            // a long press opens the context menu at the touch point (measured on
                            // the visible area, outside the scroll, as the menu is placed)
                            detectTapGestures(onLongPress = { offset ->
                                contextMenuXY.value = IntOffset(offset.x.toInt(), offset.y.toInt())
                                showContextMenu.value = true
                            })
                        }
                        .verticalScroll(rememberScrollState())
                ) {
                    // Header row with the fixed-width cover on the left; weight(1f) gives the text
                    // column all the width left after the cover and the 20dp gap.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        horizontalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        // aspectRatio 0.75 makes the height equal to the width divided by 0.75, so
                        // the 120dp cover is 160dp tall. The clip rounds the corners of both the
                        // image and the placeholder.
                        Box(
                            modifier = Modifier
                                .width(120.dp)
                                .aspectRatio(0.75f)
                                .clip(RoundedCornerShape(14.dp))
                        ) {
                            // Any non-null path is handed to AsyncImage. Crop fills the 3:4 box
                            // and cuts off whatever overflows it.
                            if (book.coverImagePath != null) {
                                AsyncImage(
                                    model = book.coverImagePath,
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            } else {
                                // Placeholder used when there is no cover path: a faint diagonal
                                // LightPrimary gradient running from 15% to 3% alpha, with the
                                // title's first character centred on it.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            Brush.linearGradient(
                                                listOf(
                                                    LightPrimary.copy(alpha = 0.15f),
                                                    LightPrimary.copy(alpha = 0.03f)
                                                )
                                            )
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // take(1) yields at most one character, so an empty title
                                    // leaves the placeholder without a letter instead of failing.
                                    Text(
                                        text = book.title.take(1),
                                        color = LightPrimary.copy(alpha = 0.35f),
                                        fontSize = 32.sp,
                                        fontWeight = FontWeight.Light
                                    )
                                }
                            }
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = book.title,
                                fontSize = 22.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // The author line is skipped when the author is empty, so no bare
                            // label is shown.
                            if (book.author.isNotEmpty()) {
                                Text(
                                    text = "作者：" + book.author,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                                    fontSize = 14.sp
                                )
                            }
                            // Word count and chapter count share one line here; for example, a
                            // chapterCount of 12 ends the text with 12章 after the middle dot. The
                            // word part is whatever formatWordCount returns, followed by 字.
                            Text(
                                text = formatWordCount(book.wordCount) + "字 · " + book.chapterCount + "章",
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                fontSize = 13.sp
                            )
                            // maxLines = 3 cuts long descriptions short in the narrow column. The
                            // spacer sits inside the check, so no gap is left when the description
                            // is empty.
                            if (book.description.isNotEmpty()) {
                                Spacer(modifier = Modifier.height(6.dp))
                                Text(
                                    text = book.description,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                    fontSize = 13.sp,
                                    lineHeight = 18.sp,
                                    maxLines = 3
                                )
                            }
                            Spacer(modifier = Modifier.height(12.dp))
                            // Both buttons only set a flag to true. In this file nothing clears
                            // these flags or acts on them, apart from passing them on to the
                            // context menu.
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                OutlinedButton(
                                    onClick = { showExportConfirm.value = true },
                                    shape = RoundedCornerShape(10.dp),
                                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                                ) {
                                    exportLabel()
                                }
                                // Delete takes the theme's error colour for its content. The
                                // portrait branch has no delete button, so in that layout the
                                // delete flag is only handed to the context menu.
                                OutlinedButton(
                                    onClick = { showDeleteDialog.value = true },
                                    shape = RoundedCornerShape(10.dp),
                                    colors = ButtonDefaults.outlinedButtonColors(
                                        contentColor = MaterialTheme.colorScheme.error
                                    ),
                                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                                ) {
                                    deleteLabel()
                                }
                            }
                        }
                    }
                    // Thin full-width rule, inset 20dp on each side, separating the header from
                    // the two list columns.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Two equal columns, volumes on the left and setting entries on the right. For
                    // example, an 800dp width minus 40dp of padding and the 16dp gap leaves 372dp
                    // for each column.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "卷",
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // Rows come from orderedVolumes, so writing a new list into that
                            // holder reorders them on the next recomposition. A row is highlighted
                            // only when volDragIndex equals its index; a value outside 0 until
                            // size highlights none.
                            orderedVolumes.value.forEachIndexed { index, volume ->
                                val isDragging = volDragIndex.intValue == index
                                // The highlight is chosen per row through then: a 30%
                                // primaryContainer background while dragging, and an empty
                                // Modifier otherwise. Tapping any row navigates to
                                // volume_chapters/ followed by the volume id. The handle receives
                                // the drag index, offset, view model, list holder and
                                // itemHeightPx.
                                ListItem(
                                    headlineContent = { BookDetailVolumeTitle(volume) },
                                    modifier = Modifier
                                        .clickable { navController.navigate("volume_chapters/" + volume.id) }
                                        .then(
                                            if (isDragging) Modifier.background(
                                                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
                                            ) else Modifier
                                        ),
                                    supportingContent = { BookDetailVolumeInfo(volume) },
                                    leadingContent = {
                                        BookDetailDragHandle(
                                            isDragging,
                                            index,
                                            volDragIndex,
                                            volDragOffset,
                                            viewModel,
                                            orderedVolumes,
                                            itemHeightPx
                                        )
                                    }
                                )
                            }
                            // The add row sits outside the loop, so it stays last even when there
                            // are no volumes. It only sets the view model's showAddVolumeDialog to
                            // true.
                            ListItem(
                                headlineContent = { addVolumeLabel() },
                                modifier = Modifier.clickable { viewModel.showAddVolumeDialog = true }
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            // The heading itself is a link to setting_book/ followed by the book
                            // id. Here it has no padding; in the portrait version the padding
                            // comes after clickable.
                            Text(
                                text = "设定集",
                                modifier = Modifier.clickable { navController.navigate("setting_book/" + book.id) },
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // Same rules as the volume list, using entryDragIndex and
                            // entryDragOffset. Both lists share the one itemHeightPx value.
                            orderedEntries.value.forEachIndexed { index, entry ->
                                val isDragging = entryDragIndex.intValue == index
                                // Tapping the row opens setting_entry_edit/ with the entry id. The
                                // trailing button receives the same navController and entry.
                                ListItem(
                                    headlineContent = { BookDetailSettingTitle(entry) },
                                    modifier = Modifier
                                        .clickable { navController.navigate("setting_entry_edit/" + entry.id) }
                                        .then(
                                            if (isDragging) Modifier.background(
                                                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
                                            ) else Modifier
                                        ),
                                    leadingContent = {
                                        EntryDragHandle(
                                            isDragging,
                                            index,
                                            entryDragIndex,
                                            entryDragOffset,
                                            viewModel,
                                            orderedEntries,
                                            itemHeightPx
                                        )
                                    },
                                    trailingContent = { BookDetailEditButton(navController, entry) }
                                )
                            }
                            ListItem(
                                headlineContent = { addEntryLabel() },
                                modifier = Modifier.clickable {
                                    // The create route carries the book id, not an entry id,
                                    // because no entry exists yet.
                                    navController.navigate("setting_entry_create/" + book.id)
                                }
                            )
                        }
                    }
                    // Bottom spacer so the last row is not flush with the screen edge after
                    // scrolling.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(bookId) {
                            // a long press opens the context menu at the touch point (measured on
                            // the visible area, outside the scroll, as the menu is placed)
                            detectTapGestures(onLongPress = { offset ->
                                contextMenuXY.value = IntOffset(offset.x.toInt(), offset.y.toInt())
                                showContextMenu.value = true
                            })
                        }
                        .verticalScroll(rememberScrollState())
                ) {
                    // Full-width cover: at 360dp wide, the 0.75 ratio makes it 480dp tall. Unlike
                    // the landscape cover, it is not clipped to rounded corners.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.75f)
                    ) {
                        if (book.coverImagePath != null) {
                            AsyncImage(
                                model = book.coverImagePath,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // Here the gradient runs from 15% LightPrimary into the theme
                            // background, so the placeholder fades into the page. The letter is
                            // larger and fainter than in landscape (56sp at 25% alpha).
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Brush.linearGradient(
                                            listOf(
                                                LightPrimary.copy(alpha = 0.15f),
                                                MaterialTheme.colorScheme.background
                                            )
                                        )
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = book.title.take(1),
                                    color = LightPrimary.copy(alpha = 0.25f),
                                    fontSize = 56.sp,
                                    fontWeight = FontWeight.Light
                                )
                            }
                        }
                    }
                    Column(modifier = Modifier.padding(20.dp)) {
                        Text(
                            text = book.title,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Author, word count and chapter count are separate texts set 16dp apart
                        // in one row, rather than the joined line the landscape header uses.
                        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                            if (book.author.isNotEmpty()) {
                                Text(
                                    text = "作者：" + book.author,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                    fontSize = 14.sp
                                )
                            }
                            Text(
                                text = formatWordCount(book.wordCount) + "字",
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                fontSize = 14.sp
                            )
                            Text(
                                text = "${book.chapterCount}章",
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                                fontSize = 14.sp
                            )
                        }
                        // In portrait the description has no maxLines, so it is shown in full with
                        // a taller 22sp line height.
                        if (book.description.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(
                                text = book.description,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                                fontSize = 14.sp,
                                lineHeight = 22.sp
                            )
                        }
                    }
                    // Divider between the book info and the volume heading, inset 20dp like the
                    // landscape one.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "卷",
                        modifier = Modifier.padding(horizontal = 20.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Portrait rows use VolumeTitleText, VolumeStatsText and VolumeDragHandle
                    // instead of the landscape helpers. VolumeDragHandle takes index before
                    // isDragging, the reverse of BookDetailDragHandle, so check the argument order
                    // when editing either call.
                    orderedVolumes.value.forEachIndexed { index, volume ->
                        val isDragging = volDragIndex.intValue == index
                        // VolumeTitleText(volume) and VolumeStatsText(volume) build an object that
                        // is then invoked with (). The highlight and the navigation route are the
                        // same as in the landscape rows.
                        ListItem(
                            headlineContent = { VolumeTitleText(volume)() },
                            modifier = Modifier
                                .clickable { navController.navigate("volume_chapters/" + volume.id) }
                                .then(
                                    if (isDragging) Modifier.background(
                                        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
                                    ) else Modifier
                                ),
                            supportingContent = { VolumeStatsText(volume)() },
                            leadingContent = {
                                VolumeDragHandle(
                                    index,
                                    isDragging,
                                    volDragIndex,
                                    volDragOffset,
                                    viewModel,
                                    orderedVolumes,
                                    itemHeightPx
                                )
                            }
                        )
                    }
                    // Same trailing add row as in landscape; it only sets showAddVolumeDialog on
                    // the view model.
                    ListItem(
                        headlineContent = { addVolumeLabel() },
                        modifier = Modifier.clickable { viewModel.showAddVolumeDialog = true }
                    )
                    // This divider adds 8dp of vertical padding, separating the volume list from
                    // the setting heading.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    // clickable comes before padding, so the 20dp side margins are part of the tap
                    // target for setting_book/ plus the book id.
                    Text(
                        text = "设定集",
                        modifier = Modifier
                            .clickable { navController.navigate("setting_book/" + book.id) }
                            .padding(horizontal = 20.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Same drag highlighting as the volume rows. SettingEntryDragHandle also takes
                    // index before isDragging, and the trailing button is EntryEditButton, not the
                    // landscape BookDetailEditButton.
                    orderedEntries.value.forEachIndexed { index, entry ->
                        val isDragging = entryDragIndex.intValue == index
                        ListItem(
                            headlineContent = { SettingEntryTitle(entry) },
                            modifier = Modifier
                                .clickable { navController.navigate("setting_entry_edit/" + entry.id) }
                                .then(
                                    if (isDragging) Modifier.background(
                                        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
                                    ) else Modifier
                                ),
                            leadingContent = {
                                SettingEntryDragHandle(
                                    index,
                                    isDragging,
                                    entryDragIndex,
                                    entryDragOffset,
                                    viewModel,
                                    orderedEntries,
                                    itemHeightPx
                                )
                            },
                            trailingContent = { EntryEditButton(navController, entry) }
                        )
                    }
                    ListItem(
                        headlineContent = { addEntryLabel() },
                        modifier = Modifier.clickable {
                            // As in landscape, creating an entry navigates with the book id.
                            navController.navigate("setting_entry_create/" + book.id)
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Portrait shows export as a filled full-width LightPrimary button at the end
                    // of the list. Like the landscape button, it only sets showExportConfirm.
                    Button(
                        onClick = { showExportConfirm.value = true },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = LightPrimary)
                    ) {
                        exportButtonLabel()
                    }
                    // Extra bottom space below the export button so it can scroll clear of the
                    // screen edge.
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
            // Visibility follows showContextMenu. On enter it fades in with a spring and scales up
            // from 85%; on exit it fades over 100ms and shrinks back to 85%. While exiting, the
            // menu stays composed even though the flag is already false.
            AnimatedVisibility(
                visible = showContextMenu.value,
                enter = fadeIn(animationSpec = spring()) + scaleIn(initialScale = 0.85f),
                exit = fadeOut(animationSpec = tween(durationMillis = 100)) + scaleOut(targetScale = 0.85f)
            ) {
                // A new BookDetailContextMenu is built from the same menu flag, position,
                // navController, book and export and delete flags whenever this lambda runs. Its
                // Content is then called with that instance as the receiver.
                with(BookDetailContextMenu(
                    showContextMenu,
                    contextMenuXY,
                    navController,
                    book,
                    showExportConfirm,
                    showDeleteDialog
                )) { Content() }
            }
        }
    }
}
