/*
 * Drives the chapter list and the editor under Robolectric. Each test seeds a book, one volume and
 * some chapters, opens the volume from home, and checks what saving does to the stored text, word
 * counts, order and names. The editor's word counter, the undo button, the Ctrl+Y and Ctrl+S keys,
 * the title's context menu, renaming and drag reordering are all driven through Compose test
 * input. openVolume fills bookId and volumeId, which the assertions read, so it runs first in
 * every test.
 */
package gs.ink.writecho.ui

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.withKeyDown
import gs.ink.writecho.MainActivity
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.dragUpSlowly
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

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ChapterTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val repos = repositories()
    private var bookId = 0L
    private var volumeId = 0L

    /** Seeds a book with one volume (and these chapters) and opens the volume from home. */
    private fun openVolume(vararg chapters: Pair<String, String>) {
        runBlocking {
            bookId = repos.bookRepository().insert(Book(title = "长篇"))
            volumeId = repos.volumeRepository().insert(Volume(bookId = bookId, title = "卷一"))
            // Seeded word counts equal the content length, so 甲乙 counts 2.
            chapters.forEach { (title, content) ->
                repos.chapterRepository().insert(Chapter(bookId = bookId, volumeId = volumeId, title = title, content = content, wordCount = content.length))
            }
        }
        rule.waitForText("长篇")
        rule.onNodeWithText("长篇").performClick()
        rule.waitForText("卷一")
        rule.onNodeWithText("卷一").performScrollTo().performClick()
        // The 新建章节 button shows that the volume screen is open.
        rule.waitFor(hasContentDescription("新建章节"))
    }

    @Test
    fun newChapterIsSavedFormattedAndCounted() {
        openVolume()
        rule.onNodeWithContentDescription("新建章节").performClick()
        rule.onNode(hasSetTextAction() and hasText("章节标题")).performTextInput("第一章")
        rule.onNodeWithText("确定").performClick()
        rule.waitForText("第一章")
        // Two lines of three characters each; the newline is not counted, so the counter shows 6字.
        rule.onNode(hasSetTextAction()).performTextInput("天黑了\n雨停了")
        rule.onNodeWithText("6字").assertExists()
        rule.onNodeWithContentDescription("保存").performClick()

        // Waits until the 撤销 button is gone, that is, until the editor has been left.
        rule.waitFor(hasContentDescription("撤销"), present = false)
        rule.onNodeWithText("6字").assertExists()
        val chapter = runBlocking { repos.chapterRepository().getByVolume(volumeId).first().single() }
        // The saved text is formatted, with each line indented by two ideographic spaces that do
        // not add to the count.
        assertEquals("第一章" to "\u3000\u3000天黑了\n\u3000\u3000雨停了", chapter.title to chapter.content)
        // Volume and book totals follow the save with no further calls from the test.
        assertEquals(6L to 1, runBlocking { repos.volumeRepository().getById(volumeId)!!.let { it.wordCount to it.chapterCount } })
        assertEquals(6L to 1, runBlocking { repos.bookRepository().getById(bookId)!!.let { it.wordCount to it.chapterCount } })
    }

    @Test
    fun editingCountsWordsStepsThroughUndoAndRedoAndSavesWithCtrlS() {
        openVolume("序章" to "甲乙")
        rule.onNodeWithText("序章").performClick()
        rule.waitFor(hasSetTextAction() and hasText("甲乙"))
        // The context menu opens where the title was long-pressed.
        val pressedAt = rule.onNodeWithText("序章").fetchSemanticsNode().boundsInRoot.center
        rule.onNodeWithText("序章").performTouchInput { longClick() }
        val menuAt = rule.onNodeWithText("复制").fetchSemanticsNode().boundsInRoot.topLeft
        // Within 1 px of the press point on both axes.
        assertEquals(pressedAt.x, menuAt.x, 1f)
        assertEquals(pressedAt.y, menuAt.y, 1f)
        rule.onNodeWithText("复制").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("甲乙丙丁")
        rule.onNodeWithText("4字").assertExists()

        // 撤销 steps back to the loaded text and its count.
        rule.onNodeWithContentDescription("撤销").performClick()
        rule.onNode(hasSetTextAction()).assert(hasText("甲乙"))
        rule.onNodeWithText("2字").assertExists()
        // Ctrl+Y redoes the replacement.
        rule.onNode(hasSetTextAction()).performKeyInput { withKeyDown(Key.CtrlLeft) { pressKey(Key.Y) } }
        rule.onNode(hasSetTextAction()).assert(hasText("甲乙丙丁"))
        rule.onNodeWithText("4字").assertExists()

        // Ctrl+S saves and returns to the chapter list.
        rule.onNode(hasSetTextAction()).performKeyInput { withKeyDown(Key.CtrlLeft) { pressKey(Key.S) } }
        rule.waitFor(hasContentDescription("新建章节"))
        // The saved text carries the two-space indent.
        assertEquals(listOf("\u3000\u3000甲乙丙丁"), runBlocking { repos.chapterRepository().getByVolume(volumeId).first().map { it.content } })
    }

    @Test
    fun volumeIsRenamedAndItsChaptersReorderedByDragging() {
        openVolume("章一" to "a", "章二" to "b", "章三" to "c")
        // An empty name is refused: 确定 keeps the dialog open and 取消 closes it, and then the real
        // rename follows.
        listOf("", "卷一·改").forEach { name ->
            rule.onNodeWithContentDescription("重命名卷").performClick()
            rule.onNode(hasSetTextAction()).performTextReplacement(name)
            rule.onNodeWithText("确定").performClick()
            if (name.isEmpty()) rule.onNodeWithText("取消").performClick()
        }
        rule.waitForText("卷一·改")
        assertEquals("卷一·改", runBlocking { repos.volumeRepository().getById(volumeId)!!.title })

        // Moves the third chapter's handle in 2 × 4 + 2 = 10 steps of 16 dp, which is 160 dp and
        // more than two 64 dp rows.
        rule.dragUpSlowly(rule.onAllNodesWithContentDescription("拖拽排序", useUnmergedTree = true)[2], rows = 2)
        // 章三 moves to the top and the others shift down one place, giving sortOrder 0, 1 and 2.
        val dragged = listOf("章三" to 0, "章一" to 1, "章二" to 2)
        val order = { runBlocking { repos.chapterRepository().getByVolume(volumeId).first().map { it.title to it.sortOrder } } }
        rule.waitUntilDone { order() == dragged }
        rule.waitForIdle()
        // The list on screen also shows the new order: the tops rise in value down the list.
        rule.tops("章三", "章一", "章二").let { assertEquals(it.sorted(), it) }

        rule.onNodeWithText("章一").performClick()
        rule.waitFor(hasSetTextAction() and hasText("a"))
        rule.onNode(hasSetTextAction()).performTextReplacement("甲")
        rule.onNodeWithContentDescription("保存").performClick()
        // Replacing a with 甲 leaves three one-character chapters, so the book counts 3 once the
        // save is processed.
        rule.waitUntilDone { runBlocking { repos.bookRepository().getById(bookId)!!.wordCount } == 3L }
        // Saving a chapter keeps the dragged order.
        assertEquals(dragged, order())
    }
}
