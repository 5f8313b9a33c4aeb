/*
 * Shows a search field in the top bar and the matching results in a list. Each keystroke stores
 * the text locally and calls SearchViewModel.search; the view model's results flow is collected
 * back here to fill the list. Tapping a result navigates by route string, and the back icon pops
 * the back stack.
 */
package gs.ink.writecho.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

/**
 * 搜索页：书名、作者、章节与设定内容。A chapter result opens the chapter, any other its book.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(navController: NavController, viewModel: SearchViewModel = hiltViewModel()) {
    // collectAsState recomposes the list each time the view model publishes a new result list.
    val results by viewModel.results.collectAsState()
    // rememberSaveable keeps the typed text across activity recreation, while the rows shown come
    // solely from the view model's state.
    var query by rememberSaveable { mutableStateOf("") }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    TextField(
                        value = query,
                        onValueChange = { query = it; viewModel.search(it) },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = SearchScreenSlots.placeholder,
                        singleLine = true
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, content = SearchScreenSlots.backIcon)
                }
            )
        }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Without a key, rows are identified by their position in the list.
            items(results) { item ->
                ListItem(
                    headlineContent = { Text(item.title) },
                    supportingContent = { Text(item.subtitle, maxLines = 2) },
                    overlineContent = { Text(item.detail) },
                    modifier = Modifier.clickable {
                        // A chapter id wins over the book id. For example, chapterId 12 gives
                        // "chapter_edit/12", while a null chapterId with bookId 5 gives
                        // "book_detail/5".
                        navController.navigate(
                            item.chapterId?.let { "chapter_edit/$it" } ?: "book_detail/${item.bookId}"
                        )
                    }
                )
            }
        }
    }
}
