/*
 * Searches the library for a query across book records, chapters and setting entries, and builds
 * SearchResult rows that carry the ids needed to open each hit. search merges the repository's own
 * book search with a scan of every book, while searchInBook(bookId) scans a single book. Each scan
 * takes the current snapshot of the repository flows with first(), so results do not follow later
 * changes. Chapter and entry matching is a case-insensitive substring test.
 */
package gs.ink.writecho.domain.service.search_impl

import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.repository.BookRepository
import gs.ink.writecho.data.repository.ChapterRepository
import gs.ink.writecho.data.repository.SettingEntryRepository
import gs.ink.writecho.data.repository.VolumeRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * 搜索服务
 */
@Singleton
class SearchService @Inject constructor(
    private val bookRepository: BookRepository,
    private val volumeRepository: VolumeRepository,
    private val chapterRepository: ChapterRepository,
    private val settingEntryRepository: SettingEntryRepository
) {

    /**
     * Books matched through BookRepository.search come first, each a BOOK result whose snippet is
     * the author line; then every book's matching chapters and setting entries.
     */
    suspend fun search(query: String): List<SearchResult> {
        val results = mutableListOf<SearchResult>()

        val books = bookRepository.search(query)
        books.forEach { book ->
            results.add(SearchResult(
                type = SearchType.BOOK,
                bookTitle = book.title,
                bookId = book.id,
                snippet = "作者：${book.author}"
            ))
        }

        // Every book is scanned whether or not it matched above, so one book can yield a BOOK row
        // and also its chapter and setting rows.
        val allBooks = bookRepository.getAll().first()
        allBooks.forEach { book ->
            results.addAll(searchInBook(book, query))
        }

        return results
    }

    suspend fun searchInBook(bookId: Long, query: String): List<SearchResult> {
        val results = mutableListOf<SearchResult>()
        // An unknown id yields an empty list.
        val book = bookRepository.getById(bookId) ?: return results
        return searchInBook(book, query)
    }

    /**
     * Chapters whose title or content contains the query, then setting entries likewise, each
     * with a snippet around the first match in its content (or the title when only it matches).
     */
    private suspend fun searchInBook(book: Book, query: String): List<SearchResult> {
        val results = mutableListOf<SearchResult>()
        // A chapter whose volumeId has no entry in this map gets a null volumeTitle.
        val volumeTitles = volumeRepository.getByBook(book.id).first().associate { it.id to it.title }
        chapterRepository.getByBook(book.id).first()
            .filter { it.title.contains(query, true) || it.content.contains(query, true) }
            .forEach { chapter ->
                results.add(SearchResult(
                    type = SearchType.CHAPTER,
                    bookTitle = book.title,
                    volumeTitle = volumeTitles[chapter.volumeId],
                    chapterTitle = chapter.title,
                    snippet = snippet(chapter.content, query) ?: chapter.title,
                    bookId = book.id,
                    chapterId = chapter.id
                ))
            }
        settingEntryRepository.getByBook(book.id).first()
            .filter { it.title.contains(query, true) || it.content.contains(query, true) }
            .forEach { entry ->
                results.add(SearchResult(
                    type = SearchType.SETTING,
                    bookTitle = book.title,
                    settingTitle = entry.title,
                    snippet = snippet(entry.content, query) ?: entry.title,
                    bookId = book.id
                ))
            }
        return results
    }

    /** Up to 20 characters either side of the first match, or null when the text lacks it. */
    private fun snippet(text: String, query: String): String? {
        // This uses the same case-insensitive test as the filters, so null here means only the
        // title matched.
        val at = text.indexOf(query, ignoreCase = true)
        if (at < 0) return null
        // For example, in 100 characters with a 4-character match at 50, start is 30 and end is
        // 74, so both ellipses are added. A match at 5 gives start 0 and no leading ellipsis.
        val start = (at - SNIPPET_CONTEXT).coerceAtLeast(0)
        val end = (at + query.length + SNIPPET_CONTEXT).coerceAtMost(text.length)
        // Newlines become spaces so the snippet stays on one line.
        return (if (start > 0) "…" else "") + text.substring(start, end).replace('\n', ' ') +
            (if (end < text.length) "…" else "")
    }

    private companion object {
        const val SNIPPET_CONTEXT = 20
    }
}
