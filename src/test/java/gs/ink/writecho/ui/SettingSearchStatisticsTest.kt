/*
 * Tests the per-book setting entries, global search and statistics screens of MainActivity under
 * Robolectric. Each test inserts books, volumes, chapters or entries through the repositories,
 * drives the Compose UI with the helpers field, waitFor, dragUpSlowly and tops, and then compares
 * repository contents or on-screen text with expected values. Setting entries are checked both in
 * their saved fields and order and in the order they are drawn.
 */
package gs.ink.writecho.ui

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import gs.ink.writecho.MainActivity
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.dragUpSlowly
import gs.ink.writecho.field
import gs.ink.writecho.repositories
import gs.ink.writecho.tops
import gs.ink.writecho.waitFor
import gs.ink.writecho.waitForText
import gs.ink.writecho.waitUntilDone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingSearchStatisticsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val repos = repositories()

    @Test
    fun settingEntryIsCreatedThenEditedInItsBook() {
        val bookId = runBlocking {
            // also keeps the new book id as the block's result while seeding a first entry, 地图,
            // with empty content.
            repos.bookRepository().insert(Book(title = "设定之书")).also {
                repos.settingEntryRepository().insert(SettingEntry(bookId = it, title = "地图"))
            }
        }
        rule.waitForText("设定之书")
        rule.onNodeWithText("设定之书").performClick()
        rule.waitForText("地图")
        // The button is scrolled into view before it is clicked.
        rule.onNodeWithText("+ 添加设定").performScrollTo().performClick()
        rule.field("条目名称").performTextInput("主角")
        rule.field("条目内容").performTextInput("林远")
        rule.onNodeWithText("保存").performClick()
        // The dialog title 新建条目 disappearing marks the save as finished.
        rule.waitForText("新建条目", present = false)

        rule.onNodeWithText("主角").performScrollTo().performClick()
        // Waits until an editable field holds the saved content, which shows the edit dialog
        // loaded the entry.
        rule.waitFor(hasSetTextAction() and hasText("林远"))
        rule.field("条目内容").performTextReplacement("林远，飞行员")
        rule.onNodeWithText("保存").performClick()
        rule.waitForText("编辑条目", present = false)
        val entries = runBlocking { repos.settingEntryRepository().getByBook(bookId).first() }
        // The new entry follows the existing one: 地图 keeps its empty content and 主角 holds the
        // replaced text.
        assertEquals(listOf("地图" to "", "主角" to "林远，飞行员"), entries.map { it.title to it.content })

        // The 设定集 page must list the same entry, 主角.
        rule.onNodeWithText("设定集").performScrollTo().performClick()
        rule.waitFor(hasContentDescription("新增"))
        rule.onNodeWithText("主角").assertExists()
    }

    @Test
    fun settingEntriesAreReorderedByDragging() {
        val bookId = runBlocking {
            repos.bookRepository().insert(Book(title = "设定之书")).also { id ->
                listOf("甲", "乙", "丙").forEach { repos.settingEntryRepository().insert(SettingEntry(bookId = id, title = it)) }
            }
        }
        rule.waitForText("设定之书")
        rule.onNodeWithText("设定之书").performClick()
        rule.waitForText("设定集")
        rule.onNodeWithText("设定集").performScrollTo().performClick()
        rule.waitFor(hasContentDescription("新增"))

        // Drags the handle at index 2, the one for 丙, up two rows so it lands first.
        // useUnmergedTree lets each handle be matched by its own content description.
        rule.dragUpSlowly(rule.onAllNodesWithContentDescription("拖拽排序", useUnmergedTree = true)[2], rows = 2)
        // order re-reads the stored titles and sortOrder on every call, so waitUntilDone can poll
        // until the dropped order is saved.
        val order = { runBlocking { repos.settingEntryRepository().getByBook(bookId).first().map { it.title to it.sortOrder } } }
        // After 丙 moves from position 2 to 0, the stored order must be 丙 0, 甲 1, 乙 2.
        rule.waitUntilDone { order() == listOf("丙" to 0, "甲" to 1, "乙" to 2) }
        rule.waitForIdle()
        // tops returns one value per title in the given order. It must already be sorted, which
        // means the rows are drawn top to bottom in the new order.
        rule.tops("丙", "甲", "乙").let { assertEquals(it.sorted(), it) }
    }

    @Test
    fun searchFindsAChapterByItsTextAndOpensIt() {
        runBlocking {
            val bookId = repos.bookRepository().insert(Book(title = "星河"))
            val volumeId = repos.volumeRepository().insert(Volume(bookId = bookId, title = "卷一"))
            // The query 升空 appears only in the chapter content and not in its title 启程, so a hit
            // shows that search looks at chapter text.
            repos.chapterRepository().insert(Chapter(bookId = bookId, volumeId = volumeId, title = "启程", content = "飞船在雨中升空。"))
        }
        rule.onNodeWithContentDescription("搜索").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("升空")
        rule.waitForText("启程")
        // Each result is labelled with its book and volume, here 星河 · 卷一.
        rule.onNodeWithText("星河 · 卷一").assertExists()
        rule.onNodeWithText("启程").performClick()
        // Opening the result shows an editable field holding the chapter's content.
        rule.waitFor(hasSetTextAction() and hasText("飞船在雨中升空。"))
    }

    @Test
    fun statisticsTotalTheChapters() {
        runBlocking {
            // Seeds two books: 甲书 with chapters of 9000 and 3000 words, and 乙书 with one chapter of
            // 500.
            listOf("甲书" to listOf(9000, 3000), "乙书" to listOf(500)).forEach { (title, counts) ->
                val bookId = repos.bookRepository().insert(Book(title = title))
                val volumeId = repos.volumeRepository().insert(Volume(bookId = bookId, title = "卷"))
                counts.forEach { repos.chapterRepository().insert(Chapter(bookId = bookId, volumeId = volumeId, wordCount = it)) }
                // updateStats runs after the chapters are inserted, so each book's stored totals
                // include them.
                repos.bookRepository().updateStats(bookId)
            }
        }
        rule.waitForText("乙书")
        rule.onNodeWithContentDescription("统计").performClick()
        // The grand total of 9000 + 3000 + 500 = 12500 words is expected to appear as 1.3万.
        rule.waitForText("1.3万")
        // There are 2 books and 3 chapters in all.
        rule.onNodeWithText("2").assertExists()
        rule.onNodeWithText("3").assertExists()
        // Per-book totals: 甲书's 12000 is shown as 1.2万字, while 乙书's 500 stays below ten thousand
        // and is shown as 500字.
        rule.onNodeWithText("1.2万字").assertExists()
        rule.onNodeWithText("500字").assertExists()
    }
}
