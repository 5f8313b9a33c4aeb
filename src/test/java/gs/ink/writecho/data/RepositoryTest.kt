/*
 * Exercises the repositories of the running app's Hilt graph under Robolectric. The tests cover
 * the default category, inserts that ignore the sortOrder they are given and append instead,
 * reorder rewriting sortOrder from an id list, and stored word and chapter totals that are
 * refreshed by updateStats.
 */
package gs.ink.writecho.data

import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Category
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.repositories
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * JUnit makes a new instance for each test method, so this is fetched per test.
     */
    private val repos = repositories()

    @Test
    fun startCreatesUncategorizedAndNewCategoriesGoLast() = runBlocking {
        val categories = repos.categoryRepository()
        categories.insert(Category(name = "科幻", sortOrder = 9))
        // The sortOrder of 9 passed in is not kept: the new category takes 1, after 未分类 at 0,
        // which exists before anything is inserted.
        assertEquals(listOf("未分类" to 0, "科幻" to 1), categories.getAll().first().map { it.name to it.sortOrder })
        // ensureUncategorized returns the id of the same 未分类 row that getByName finds.
        assertEquals(categories.getByName("未分类")!!.id, categories.ensureUncategorized())
    }

    @Test
    fun insertsAppendAndReorderPersists() = runBlocking {
        val bookId = repos.bookRepository().insert(Book(title = "书"))
        val volumes = repos.volumeRepository()
        val v1 = volumes.insert(Volume(bookId = bookId, title = "一", sortOrder = 7))
        val v2 = volumes.insert(Volume(bookId = bookId, title = "二", sortOrder = 7))
        // Both inserts asked for sortOrder 7, yet they come back as 0 and 1 in insert order.
        assertEquals(listOf(0, 1), volumes.getByBook(bookId).first().map { it.sortOrder })
        // The position in the list becomes the new sortOrder: v2 first, v1 second.
        volumes.reorder(listOf(v2, v1))
        assertEquals(listOf("二", "一"), volumes.getByBook(bookId).first().map { it.title })

        val chapters = repos.chapterRepository()
        val c1 = chapters.insert(Chapter(bookId = bookId, volumeId = v1, title = "a"))
        val c2 = chapters.insert(Chapter(bookId = bookId, volumeId = v1, title = "b"))
        chapters.insert(Chapter(bookId = bookId, volumeId = v2, title = "other volume"))
        // Only v1's chapters are listed; the chapter in v2 takes no part in v1's order, so v1
        // reads b at 0 and a at 1.
        chapters.reorder(listOf(c2, c1))
        assertEquals(listOf("b" to 0, "a" to 1), chapters.getByVolume(v1).first().map { it.title to it.sortOrder })

        val entries = repos.settingEntryRepository()
        val e1 = entries.insert(SettingEntry(bookId = bookId, title = "x"))
        val e2 = entries.insert(SettingEntry(bookId = bookId, title = "y"))
        entries.reorder(listOf(e2, e1))
        assertEquals(listOf("y", "x"), entries.getByBook(bookId).first().map { it.title })
    }

    @Test
    fun statsAreRecomputedFromChapters() = runBlocking {
        val books = repos.bookRepository()
        val bookId = books.insert(Book(title = "书"))
        val volumes = repos.volumeRepository()
        val v1 = volumes.insert(Volume(bookId = bookId, title = "一"))
        val v2 = volumes.insert(Volume(bookId = bookId, title = "二"))
        val chapters = repos.chapterRepository()
        chapters.insert(Chapter(bookId = bookId, volumeId = v1, wordCount = 100))
        val second = chapters.insert(Chapter(bookId = bookId, volumeId = v1, wordCount = 20))
        chapters.insert(Chapter(bookId = bookId, volumeId = v2, wordCount = 3))
        // Recomputes the stored totals from the chapter rows: v1 holds 100 + 20 = 120 words in 2
        // chapters, and the book holds 123 in 3.
        volumes.updateStats(v1)
        books.updateStats(bookId)
        assertEquals(120L to 2, volumes.getById(v1)!!.let { it.wordCount to it.chapterCount })
        assertEquals(123L to 3, books.getById(bookId)!!.let { it.wordCount to it.chapterCount })

        // After the 20-word chapter is deleted and updateStats runs again, v1 has 100 in 1 and the
        // book has 100 + 3 = 103 in 2.
        chapters.delete(chapters.getById(second)!!)
        volumes.updateStats(v1)
        books.updateStats(bookId)
        assertEquals(100L to 1, volumes.getById(v1)!!.let { it.wordCount to it.chapterCount })
        assertEquals(103L to 2, books.getById(bookId)!!.let { it.wordCount to it.chapterCount })
        // This matches the book's 103 because this test inserts no other chapters.
        assertEquals(103L, chapters.getTotalWordCount())
    }
}
