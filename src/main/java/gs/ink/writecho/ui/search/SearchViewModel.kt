/*
 * Turns typed queries into the search screen's result list. Each search call cancels any pending
 * job and clears the results on blank input. Otherwise it waits 300 ms and then maps every service
 * result by its type into a SearchResultItem. Results are published through one StateFlow that the
 * screen observes.
 */
package gs.ink.writecho.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import gs.ink.writecho.domain.service.search_impl.SearchService
import gs.ink.writecho.domain.service.search_impl.SearchType
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 搜索页 ViewModel
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchService: SearchService,
) : ViewModel() {

    private val _results = MutableStateFlow<List<SearchResultItem>>(emptyList())
    val results: StateFlow<List<SearchResultItem>> = _results

    /**
     * The most recently launched search, kept so that the next call can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * 搜索关键词
     * @param query 用户输入的搜索词
     */
    fun search(query: String) {
        // Cancelling first also stops a pending search when the query turns blank, so stale
        // results cannot overwrite the emptied list.
        searchJob?.cancel()

        if (query.isBlank()) {
            _results.value = emptyList()
            return
        }

        // Typing again within 300 ms cancels this job during the delay, so the search service sees
        // only the last query.
        searchJob = viewModelScope.launch {
            // 防抖：输入停顿后再查询
            delay(300)
            _results.value = searchService.search(query).map { result ->
                SearchResultItem(
                    title = when (result.type) {
                        SearchType.BOOK -> result.bookTitle
                        // Chapter and setting results fall back to an empty title when their title
                        // is null.
                        SearchType.CHAPTER -> result.chapterTitle ?: ""
                        SearchType.SETTING -> result.settingTitle ?: ""
                    },
                    subtitle = result.snippet,
                    detail = when (result.type) {
                        SearchType.BOOK -> "书籍"
                        // A null volume title is dropped, so the detail reads "Book · Vol" or just
                        // "Book".
                        SearchType.CHAPTER -> listOfNotNull(result.bookTitle, result.volumeTitle).joinToString(" · ")
                        SearchType.SETTING -> "${result.bookTitle} · 设定"
                    },
                    bookId = result.bookId,
                    chapterId = result.chapterId,
                )
            }
        }
    }
}
