/*
 * Checks SearchService over the app's repositories. A query matches book titles and authors,
 * chapter text and setting entries, and each hit carries its type together with the titles and
 * snippet needed to show it. For 飞船 the chapter hit comes before the setting hit, and searchInBook
 * limits chapter hits to one book id.
 */
package gs.ink.writecho.domain

import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.domain.service.search_impl.SearchService
import gs.ink.writecho.domain.service.search_impl.SearchType
import gs.ink.writecho.repositories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchServiceTest {
    private val repos = repositories()
    private val search = SearchService(repos.bookRepository(), repos.volumeRepository(), repos.chapterRepository(),
        repos.settingEntryRepository())

    @Test
    fun findsBooksChaptersAndSettingEntries() = runBlocking {
        val bookId = repos.bookRepository().insert(Book(title = "星河", author = "林远"))
        // A second book that none of the queries match, so the single-hit lists show that the
        // others are filtered out.
        repos.bookRepository().insert(Book(title = "别的书", author = "某人"))
        val volumeId = repos.volumeRepository().insert(Volume(bookId = bookId, title = "卷一"))
        val chapterId = repos.chapterRepository().insert(
            Chapter(bookId = bookId, volumeId = volumeId, title = "启程", content = "那天清晨，飞船在雨中升空。")
        )
        repos.settingEntryRepository().insert(SettingEntry(bookId = bookId, title = "飞船", content = "曙光号"))

        assertEquals(listOf(SearchType.BOOK to bookId), search.search("林远").map { it.type to it.bookId })
        assertEquals(listOf(SearchType.BOOK to "星河"), search.search("星河").map { it.type to it.bookTitle })

        // 飞船 appears in the chapter's content and as the setting entry's title; no BOOK hit is
        // returned for it.
        val hits = search.search("飞船")
        assertEquals(listOf(SearchType.CHAPTER, SearchType.SETTING), hits.map { it.type })
        assertEquals(chapterId, hits[0].chapterId)
        // For this short content the snippet equals the full text, and the hit names its volume.
        assertEquals("卷一" to "那天清晨，飞船在雨中升空。", hits[0].volumeTitle to hits[0].snippet)
        // Here the snippet is the matched title 飞船, not the content 曙光号.
        assertEquals("飞船" to "飞船", hits[1].settingTitle to hits[1].snippet)
        assertEquals(listOf("启程"), search.searchInBook(bookId, "升空").map { it.chapterTitle })
        // An id with no book gives an empty list, not an error.
        assertEquals(emptyList<Any>(), search.searchInBook(bookId + 99, "升空"))
    }
}
