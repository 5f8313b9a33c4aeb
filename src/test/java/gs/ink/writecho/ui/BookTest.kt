/*
 * Drives the book screens through MainActivity under Robolectric: creating and editing a book with
 * a picked cover, adding and dragging volumes, deleting a book, and exporting once storage access
 * is granted. Each test seeds or reads rows through the same repositories the app uses. It waits
 * on the screen or the database because Room answers on other threads. Robolectric shadows fake
 * the activity results from the image picker and the settings page, and record the toasts the
 * tests read.
 */
package gs.ink.writecho.ui

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.compose.ui.geometry.Offset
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
import gs.ink.writecho.MainActivity
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.field
import gs.ink.writecho.repositories
import gs.ink.writecho.waitFor
import gs.ink.writecho.waitForText
import gs.ink.writecho.waitUntilDone
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val repos = repositories()

    /** Seeds a book and opens its detail screen from home, as a user taps it. */
    private fun openBook(title: String, setUp: suspend (Long) -> Unit = {}): Long {
        // setUp receives the new book id, so callers can add volumes and chapters before the
        // screen opens.
        val id = runBlocking { repos.bookRepository().insert(Book(title = title)).also { setUp(it) } }
        rule.waitForText(title)
        rule.onNodeWithText(title).performClick()
        rule.waitForText("书籍详情")
        return id
    }

    @Test
    fun createThenEdit() {
        // 新建 followed by 创建新书籍 opens an empty book form.
        rule.onNodeWithContentDescription("新建").performClick()
        rule.onNodeWithText("创建新书籍").performClick()
        rule.field("书名").performTextInput("雪国")
        rule.field("作者").performTextInput("川端")
        // The picked image is kept as the app's own copy.
        val image = File(rule.activity.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        rule.onNodeWithText("选择封面").performClick()
        val activity = shadowOf(rule.activity)
        // Answers the picker that the screen started with a file URI, as if the user had chosen
        // the image.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The cover preview appears once the result is handled.
        rule.waitFor(hasContentDescription("封面"))
        rule.onNodeWithText("保存").performClick()
        // Back on home, which the writecho text marks.
        rule.waitForText("writecho")
        val created = runBlocking { repos.bookRepository().getAll().first().single() }
        assertEquals("川端", created.author)
        assertEquals(listOf<Byte>(1, 2, 3), File(created.coverImagePath!!).readBytes().toList())
        // The new book's category is the 未分类 row's id.
        assertEquals(runBlocking { repos.categoryRepository().ensureUncategorized() }, created.categoryId)

        rule.onNodeWithText("雪国").performClick()
        rule.waitForText("作者：川端")
        // The context menu opens where the scrolled page was long-pressed.
        rule.onNodeWithText("作者：川端", useUnmergedTree = true).performScrollTo().performTouchInput { longClick() }
        rule.onNodeWithText("编辑").performClick()
        // Waits until the form holds the current title before replacing it.
        rule.waitFor(hasSetTextAction() and hasText("雪国"))
        rule.field("书名").performTextReplacement("雪国（修订）")
        rule.onNodeWithText("保存").performClick()
        // The form closes once the book is saved.
        rule.waitForText("编辑书籍", present = false)
        assertEquals("雪国（修订）", runBlocking { repos.bookRepository().getById(created.id)!!.title })
    }

    @Test
    fun volumesAreAddedLastAndReorderedByDragging() {
        val bookId = openBook("三卷书")
        // The empty name is tried between two real ones: 确定 leaves the dialog open, 取消 closes it,
        // and no volume is added.
        listOf("第一卷", "", "第二卷").forEach { name ->
            rule.onNodeWithText("+ 添加卷").performScrollTo().performClick()
            if (name.isNotEmpty()) rule.field("卷名").performTextInput(name)
            rule.onNodeWithText("确定").performClick()
            if (name.isEmpty()) rule.onNodeWithText("取消").performClick() else rule.waitForText(name)
        }
        // New volumes come last, in the order they were added.
        assertEquals(listOf("第一卷", "第二卷"), runBlocking { repos.volumeRepository().getByBook(bookId).first().map { it.title } })

        // Drag the second volume's handle up past one row.
        rule.onAllNodesWithContentDescription("拖拽排序", useUnmergedTree = true)[1].performScrollTo().performTouchInput {
            down(center)
            // Ten steps of 20 px, 200 px up in all.
            repeat(10) { moveBy(Offset(0f, -20f)) }
            up()
        }
        // The new order reaches the database some time after the drag, so this polls the
        // repository.
        rule.waitUntilDone {
            runBlocking { repos.volumeRepository().getByBook(bookId).first().map { it.title } } == listOf("第二卷", "第一卷")
        }
    }

    @Test
    fun deleteRemovesTheBookFromHome() {
        val bookId = openBook("将删之书")
        // The 删除 icon opens a confirmation, and its 删除 button deletes the book.
        rule.onNodeWithContentDescription("删除").performClick()
        rule.onNodeWithText("删除").performClick()
        rule.waitForText("writecho")
        rule.waitForText("将删之书", present = false)
        // The row is gone from the database, not only from the screen.
        assertEquals(null, runBlocking { repos.bookRepository().getById(bookId) })
    }

    /**
     * Fakes the all-files access state by setting the MANAGE_EXTERNAL_STORAGE app-op for this
     * app's uid and package.
     */
    private fun setAllFilesAccess(mode: Int) = shadowOf(rule.activity.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, rule.activity.applicationInfo.uid, rule.activity.packageName, mode)

    @Test
    fun exportAsksForStorageAccessThenWritesNumberedFiles() {
        openBook("出口") { bookId ->
            val volumeId = repos.volumeRepository().insert(Volume(bookId = bookId, title = "卷一"))
            repos.chapterRepository().insert(Chapter(bookId = bookId, volumeId = volumeId, title = "第一章", content = "正文"))
        }
        // A device with shared storage but no all-files access yet: the settings page is asked for,
        // and coming back without access exports nothing.
        ShadowEnvironment.addExternalDir("storage")
        // MODE_IGNORED means access is not granted.
        setAllFilesAccess(AppOpsManager.MODE_IGNORED)
        rule.onNodeWithText("导出书籍").performScrollTo().performClick()
        rule.onNodeWithText("导出").performClick()
        val activity = shadowOf(rule.activity)
        val settings = activity.nextStartedActivityForResult
        // The export asks for the system's all-files access settings page.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        // Coming back with result 0 while access is still missing ends in a toast and no files.
        activity.receiveResult(settings.intent, 0, Intent())
        rule.waitUntilDone { ShadowToast.getTextOfLatestToast() == "需要存储权限才能导出文件" }

        setAllFilesAccess(AppOpsManager.MODE_ALLOWED)
        repeat(2) {
            rule.onNodeWithText("导出书籍").performScrollTo().performClick()
            rule.onNodeWithText("导出").performClick()
            // The first toast was the refusal and each export adds one, so the count reaches 2 and
            // then 3.
            rule.waitUntilDone { ShadowToast.shownToastCount() == 2 + it }
        }
        val base = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Writecho/出口")
        assertEquals("已导出到 ${base.absolutePath}", ShadowToast.getTextOfLatestToast())
        // File names start with today's date in yyMMdd form.
        val day = SimpleDateFormat("yyMMdd", Locale.getDefault()).format(Date())
        // The refused attempt wrote nothing, so the two exports are numbered 001 and 002.
        assertEquals(listOf("${day}001.txt", "${day}002.txt"), base.resolve("txt").list()!!.sorted())
        assertEquals(listOf("${day}001.we", "${day}002.we"), base.resolve("we").list()!!.sorted())
        // The volume title is followed by a line of dashes and a blank line, then the chapter
        // title, another blank line and the text.
        assertTrue(base.resolve("txt/${day}002.txt").readText().contains("卷一\n----------------------------------------\n\n第一章\n\n正文\n"))
    }
}
