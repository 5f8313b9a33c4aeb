/*
 * Tests the home screen of MainActivity under Robolectric. Each test seeds data through the
 * repositories, acts on the Compose UI by visible text or content description, and then checks
 * both the screen and the stored rows. The rule launches the activity before each test body, so
 * data inserted afterwards has to be waited for with waitForText rather than asserted at once.
 */
package gs.ink.writecho.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import gs.ink.writecho.MainActivity
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Category
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.domain.service.export.ExportService
import gs.ink.writecho.repositories
import gs.ink.writecho.waitForText
import gs.ink.writecho.waitUntilDone
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * These are the same repositories the activity displays, so assertions on repository contents
     * check what the UI actions saved.
     */
    private val repos = repositories()

    @Test
    fun gridShowsTheSelectedCategoryAndOpensABook() {
        runBlocking {
            val scienceFiction = repos.categoryRepository().insert(Category(name = "科幻"))
            repos.bookRepository().insert(Book(title = "星河", categoryId = scienceFiction))
            // 长夜 goes into the category returned by ensureUncategorized, so it is the book that
            // filtering by 科幻 must hide.
            repos.bookRepository().insert(Book(title = "长夜", categoryId = repos.categoryRepository().ensureUncategorized()))
        }
        rule.waitForText("长夜")
        rule.onNodeWithText("星河").assertExists()

        rule.onNodeWithText("科幻").performClick()
        // Waiting for the text to be absent, rather than asserting it, lets the filtered grid
        // settle after the click.
        rule.waitForText("长夜", present = false)
        rule.onNodeWithText("星河").assertExists()
        // 全部 clears the filter, so 长夜 must come back.
        rule.onNodeWithText("全部").performClick()
        rule.waitForText("长夜")

        // Clicking a book card must open the detail screen titled 书籍详情.
        rule.onNodeWithText("星河").performClick()
        rule.onNodeWithText("书籍详情").assertExists()
    }

    @Test
    fun importsAWeFileMadeByExport() {
        // ExportService builds a .we file from one book, one volume with id 1, one chapter of four
        // words under volume key 1, an empty list and the category name 科幻. wePath points at the
        // written file.
        val we = runBlocking {
            ExportService.exportAll(
                Book(title = "导入之书", author = "甲"), listOf(Volume(id = 1, bookId = 1, title = "卷一")),
                mapOf(1L to listOf(Chapter(bookId = 1, volumeId = 1, title = "序章", content = "起风了。", wordCount = 4))),
                emptyList(), "科幻"
            )
        }
        // The import entry sits in the menu behind 新建, and it must start a document picker.
        rule.onNodeWithContentDescription("新建").performClick()
        rule.onNodeWithText("导入 .we 文件").performClick()
        val activity = shadowOf(rule.activity)
        // Robolectric records the started activity instead of running it, so the test reads the
        // picker intent and answers it through receiveResult with a Uri for the exported file.
        val picker = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(we.wePath))))

        // Import reports its outcome by toast. Waiting for any toast first avoids checking before
        // the import has finished.
        rule.waitUntilDone { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast())
        rule.waitForText("导入之书")
        // single() fails unless the import created exactly one book.
        val book = runBlocking { repos.bookRepository().getAll().first().single() }
        // One chapter with wordCount 4 gives totals of 4 words and 1 chapter.
        assertEquals(4L to 1, book.wordCount to book.chapterCount)
        // 科幻 does not exist here, so the book goes to 未分类.
        assertEquals(runBlocking { repos.categoryRepository().ensureUncategorized() }, book.categoryId)
    }

    @Test
    fun categoriesAreAddedRenamedAndDeleted() {
        rule.onNodeWithContentDescription("管理分类").performClick()
        rule.onNodeWithContentDescription("新建分类").performClick()
        // The dialog's only text field is found by its set-text action.
        rule.onNode(hasSetTextAction()).performTextInput("悬疑")
        rule.onNodeWithText("确定").performClick()
        rule.waitForText("悬疑")

        // Index 1 skips the first row, 未分类, and targets the new category, matching the stored
        // order checked below.
        rule.onAllNodesWithContentDescription("重命名")[1].performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("推理")
        rule.onNodeWithText("确定").performClick()
        rule.waitForText("推理")
        assertEquals(listOf("未分类", "推理"), runBlocking { repos.categoryRepository().getAll().first().map { it.name } })
        // This book is placed in 推理 to check what deleting the category does to its books.
        val bookId = runBlocking { repos.bookRepository().insert(Book(title = "谜案", categoryId = repos.categoryRepository().getByName("推理")!!.id)) }

        // Index 1 again targets 推理, not 未分类.
        rule.onAllNodesWithContentDescription("删除")[1].performClick()
        rule.waitForText("推理", present = false)
        // Deleting the category leaves the book with a null categoryId; it is not reassigned to
        // 未分类's id.
        assertEquals(null, runBlocking { repos.bookRepository().getById(bookId)!!.categoryId })
        // The back press returns to home, where 未分类 must appear exactly once.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onAllNodesWithText("未分类").assertCountEquals(1)
        assertEquals(listOf("未分类"), runBlocking { repos.categoryRepository().getAll().first().map { it.name } })
    }
}
