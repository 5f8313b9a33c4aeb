/*
 * Shows the bookshelf: a row of category chips above an adaptive grid of book cards. A new book
 * can be started, or a .we file imported, from either the floating button's dialog or a long-press
 * context menu. Three pieces of state are shared by these parts. showActionDialog controls the
 * dialog. showContextMenu and contextMenuXY control the menu: the outer Box records every press
 * position, the grid's long-press detector turns the menu on, and the menu draws at the recorded
 * point. An import picks a document through the system picker and then runs importBook on the main
 * thread.
 */
package gs.ink.writecho.ui.home

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.ui.book.detectContextMenu
import gs.ink.writecho.ui.theme.LightPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 书架：分类筛选、书籍网格，长按或新建按钮可创建书籍或导入 .we 文件。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(navController: NavController, viewModel: HomeViewModel = hiltViewModel()) {
    val books by viewModel.books.collectAsState()
    val categories by viewModel.categories.collectAsState()
    // This is kept as a State object, not a delegated value, so the chip helpers receive the
    // holder itself and not a snapshot.
    val selectedCategory = viewModel.selectedCategory.collectAsState()
    // These are MutableState holders, not delegated values, so the grid, the cards and the menu
    // can all read and change the same instances.
    val showContextMenu = remember { mutableStateOf(false) }
    val contextMenuXY = remember { mutableStateOf(IntOffset.Zero) }
    val showActionDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // OpenDocument returns null when the user cancels, and the import is then skipped.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        // On the main thread, where importBook's toasts must be made.
        if (uri != null) scope.launch(Dispatchers.Main) { importBook(context, uri) }
    }

    Scaffold(
        topBar = {
            TopAppBar(title = HomeScreenSlots.title, actions = { HomeTopBarActions(navController)() })
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showActionDialog.value = true },
                shape = RoundedCornerShape(16.dp),
                containerColor = LightPrimary,
                content = HomeScreenSlots.newBookIcon
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .pointerInput(Unit) {
                    // Every press moves the menu to where it happened, without consuming it.
                    awaitEachGesture {
                        // requireUnconsumed = false lets the Box see presses that a child, such as
                        // a book card, has already consumed. A press at x 120.7 is stored as 120,
                        // because the offset is cut to whole pixels.
                        val down = awaitFirstDown(requireUnconsumed = false)
                        contextMenuXY.value = IntOffset(down.position.x.toInt(), down.position.y.toInt())
                    }
                }
        ) {
            Column(Modifier.fillMaxSize()) {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The chip row is ordered as the "all" chip first, then one item per category,
                    // then the categories button last.
                    item { AllCategoryChip(selectedCategory, viewModel)() }
                    items(
                        categories.size,
                        contentType = ItemContentTypeLookup(NullItemKey.INSTANCE, categories)
                    ) { index -> CategoryItem(categories, selectedCategory, viewModel)(index) }
                    item { CategoriesButton(navController)() }
                }
                // Adaptive(112.dp) fits as many columns as allow each at least 112dp. For example,
                // a 360dp width minus 24dp of padding leaves 336dp, which gives 3 columns.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(112.dp),
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // A long press on the shelf opens the menu where it happened.
                            detectContextMenu(contextMenuXY, showContextMenu)
                        },
                    contentPadding = PaddingValues(12.dp)
                ) {
                    // The item factory is built from the current books list each time the grid's
                    // content runs, so it always indexes the same list as the items call below.
                    val bookItem = HomeScreenBookItem(books, navController, showContextMenu)
                    // Keys come from book ids, so cards keep their identity when the list changes.
                    // Every book spans exactly one grid cell.
                    items(
                        books.size,
                        key = HomeScreenItemKey({ (it as Book).id }, books)::invoke,
                        span = HomeScreenItemSpan({ _, _ -> GridItemSpan(1) }, books),
                        contentType = HomeScreenItemContentType(HomeScreenDefaultItemKey, books)
                    ) { index -> with(bookItem) { invoke(index) } }
                }
            }
            // The menu animates in and out with showContextMenu and is placed at the last recorded
            // press position.
            AnimatedVisibility(visible = showContextMenu.value) {
                with(HomeScreenContextMenu(showContextMenu, contextMenuXY, navController, importLauncher)) { invoke() }
            }
        }
    }

    // Each button clears showActionDialog before it navigates or launches the picker, so the
    // dialog is gone when the user comes back.
    if (showActionDialog.value) {
        AlertDialog(
            onDismissRequest = { showActionDialog.value = false },
            title = HomeScreenSlots.actionDialogTitle,
            text = HomeScreenSlots.actionDialogText,
            confirmButton = {
                Column(horizontalAlignment = Alignment.Start) {
                    TextButton(
                        onClick = { showActionDialog.value = false; navController.navigate("book_create") },
                        content = HomeScreenSlots.createBookButton
                    )
                    // The picker offers documents typed as zip or octet-stream.
                    TextButton(
                        onClick = {
                            showActionDialog.value = false
                            importLauncher.launch(arrayOf("application/zip", "application/octet-stream"))
                        },
                        content = HomeScreenSlots.importBookButton
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { showActionDialog.value = false }, content = HomeScreenSlots.actionDialogCancel)
            }
        )
    }
}

/** A book on the shelf: cover (or its title's first character) and title; long press for the menu. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BookGridCard(book: Book, onOpen: () -> Unit, onLongPress: () -> Unit) {
    // Padding is applied before clip and the click handler, so the touch area and ripple sit
    // inside the 6dp margin with rounded corners.
    Column(
        modifier = Modifier
            .padding(6.dp)
            .clip(RoundedCornerShape(10.dp))
            .combinedClickable(onClick = onOpen, onLongClick = onLongPress)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(10.dp))
        ) {
            // Without a cover, the first character of the title fills the placeholder. An empty
            // title gives an empty placeholder.
            if (book.coverImagePath != null) {
                AsyncImage(
                    model = book.coverImagePath,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LightPrimary.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(book.title.take(1), color = LightPrimary.copy(alpha = 0.5f), fontSize = 32.sp, fontWeight = FontWeight.Light)
                }
            }
        }
        // The title stays on one line and ends in an ellipsis when it is too long.
        Text(book.title, modifier = Modifier.padding(top = 6.dp), fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // The count is formatted by formatWordCount, and this line appends "字".
        Text(
            formatWordCount(book.wordCount) + "字",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            fontSize = 12.sp
        )
    }
}

/** Word counts above 10000 in 万, e.g. 12345 gives "1.2万"; the caller appends "字". */
fun formatWordCount(count: Long): String =
    if (count > 10000) "%.1f万".format(count / 10000.0) else count.toString()
