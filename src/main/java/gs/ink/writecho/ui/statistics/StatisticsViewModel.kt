/*
 * Builds the statistics screen's state from the book list: each emission of books re-reads the
 * chapter and word totals from the chapter repository and pairs every title with its word count.
 * maxBookWords is never below 1, so no books, or books that all have 0 words, give 1. The result
 * is shared in viewModelScope, kept alive five seconds after the last collector leaves, and starts
 * as the default StatisticsState.
 */
package gs.ink.writecho.ui.statistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import gs.ink.writecho.data.repository.BookRepository
import gs.ink.writecho.data.repository.ChapterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class StatisticsViewModel @Inject constructor(
    bookRepository: BookRepository,
    chapterRepository: ChapterRepository
) : ViewModel() {

    /** Recomputed whenever the books change; saving a chapter updates its book's counts. */
    val state: StateFlow<StatisticsState> = bookRepository.getAll().map { books ->
        StatisticsState(
            totalBooks = books.size,
            totalChapters = chapterRepository.getTotalChapterCount(),
            totalWords = chapterRepository.getTotalWordCount(),
            bookWordCounts = books.map { it.title to it.wordCount },
            maxBookWords = books.maxOfOrNull { it.wordCount }?.coerceAtLeast(1) ?: 1
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), StatisticsState())
}
