/*
 * Round-trips a book through ExportService and the two import paths. exportAll writes a numbered
 * .txt and a .we zip whose manifest.json holds the book. ImportService.importFromUri stores it as
 * rows, while WeParser.importWe returns the parsed contents or null. The fixtures use book id 1
 * and volume id 5, and the imported rows are looked up by the ids the import returns. Hand-built
 * zips check how chapters point at their volumes and which files are refused.
 */
package gs.ink.writecho.domain

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Category
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.domain.service.export.ExportService
import gs.ink.writecho.domain.service.import_.ImportService
import gs.ink.writecho.repositories
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import gs.ink.writecho.domain.service.import_impl.ImportService as WeParser

@RunWith(RobolectricTestRunner::class)
class WeFileTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repos = repositories()

    /**
     * The chapter's wordCount of 4 matches its four characters 天黑了。, the total the imported book
     * and volume are expected to show.
     */
    private val book = Book(id = 1, title = "长夜", author = "某人", description = "简介")
    private val volume = Volume(id = 5, bookId = 1, title = "第一卷")
    private val chapter = Chapter(bookId = 1, volumeId = 5, title = "第一章", content = "天黑了。", wordCount = 4)
    private val entry = SettingEntry(bookId = 1, title = "主角", content = "一个人")

    /**
     * Each call writes new files; the category is passed by name, not by id.
     */
    private fun export() = runBlocking {
        ExportService.exportAll(book, listOf(volume), mapOf(5L to listOf(chapter)), listOf(entry), "科幻")
    }

    @Test
    fun exportWritesTxtAndWeWithTheDaysNextNumber() {
        // Two exports on the same day: file names are a six-digit date followed by a running
        // number, 001 and then 002.
        val first = export()
        val second = export()
        assertTrue(first.txtPath, Regex(""".*/Writecho/长夜/txt/\d{6}001\.txt""").matches(first.txtPath))
        assertTrue(second.wePath, Regex(""".*/Writecho/长夜/we/\d{6}002\.we""").matches(second.wePath))
        val txt = File(first.txtPath).readText()
        // The .txt opens with title and author lines, and puts a blank line between a chapter's
        // title and its text.
        assertTrue(txt, txt.contains("长夜\n作者：某人\n") && txt.contains("第一卷\n") && txt.contains("第一章\n\n天黑了。\n"))
        val manifest = ZipFile(first.wePath).use { zip ->
            JSONObject(zip.getInputStream(zip.getEntry("manifest.json")).reader().readText())
        }
        assertEquals("writecho.we", manifest.getString("format"))
        // Under book the manifest holds the category name, the volumes with their chapters'
        // content, and the setting entries.
        val bookJson = manifest.getJSONObject("book")
        assertEquals("科幻", bookJson.getString("category"))
        assertEquals("天黑了。", bookJson.getJSONArray("volumes").getJSONObject(0)
            .getJSONArray("chapters").getJSONObject(0).getString("content"))
        assertEquals("主角", bookJson.getJSONArray("settingEntries").getJSONObject(0).getString("title"))
    }

    @Test
    fun importInsertsTheExportedBookAsNewRows() = runBlocking {
        val uri = Uri.fromFile(File(export().wePath))
        // Inserted before the import so that the exported category name 科幻 can resolve to this id.
        val scienceFiction = repos.categoryRepository().insert(Category(name = "科幻"))
        val result = ImportService.importFromUri(context, uri, repos.bookRepository(), repos.volumeRepository(),
            repos.chapterRepository(), repos.settingEntryRepository(), repos.categoryRepository())

        val stored = repos.bookRepository().getById(result.book.id)!!
        assertEquals("长夜" to "某人", stored.title to stored.author)
        // One chapter of 4 words gives 4 words in 1 chapter.
        assertEquals(4L to 1, stored.wordCount to stored.chapterCount)
        assertEquals(scienceFiction, stored.categoryId)
        val volumes = repos.volumeRepository().getByBook(stored.id).first()
        assertEquals(listOf("第一卷" to 4L), volumes.map { it.title to it.wordCount })
        assertEquals(listOf("天黑了。"), repos.chapterRepository().getByVolume(volumes[0].id).first().map { it.content })
        assertEquals(listOf("一个人"), repos.settingEntryRepository().getByBook(stored.id).first().map { it.content })

        // The same file parsed without storing: the category comes back as its name, and the
        // chapters as one flat list.
        val parsed = WeParser.importWe(context, uri)
        assertNotNull(parsed)
        assertEquals("科幻", parsed!!.categoryName)
        assertEquals(listOf("第一章"), parsed.chapters.map { it.title })
    }

    @Test
    fun parsedChaptersPointAtTheirVolume() = runBlocking {
        // Two volumes, holding one chapter and then two; the manifest carries no ids.
        val twoVolumes = zip("two.we", "manifest.json" to """{"format":"writecho.we","book":{"volumes":[
            {"title":"上","chapters":[{"title":"一"}]},{"title":"下","chapters":[{"title":"二"},{"title":"三"}]}]}}""")
        val parsed = WeParser.importWe(context, twoVolumes)!!
        // Each parsed chapter's volumeId is the index of its volume in parsed.volumes: 一 points to
        // 0 (上), and 二 and 三 point to 1 (下).
        assertEquals(listOf("上" to "一", "下" to "二", "下" to "三"),
            parsed.chapters.map { parsed.volumes[it.volumeId.toInt()].title to it.title })
    }

    @Test
    fun badFilesAreRefused() = runBlocking {
        // One zip without manifest.json, and one whose format is not writecho.we.
        val noManifest = zip("empty.we", "other.txt" to "x")
        val otherFormat = zip("other.we", "manifest.json" to """{"format":"other","book":{}}""")
        // importWe returns null for both rather than throwing.
        assertNull(WeParser.importWe(context, noManifest))
        assertNull(WeParser.importWe(context, otherFormat))

        val before = repos.bookRepository().getAll().first().size
        // importFromUri throws instead, with a message naming the missing manifest.
        val error = runCatching {
            ImportService.importFromUri(context, noManifest, repos.bookRepository(), repos.volumeRepository(),
                repos.chapterRepository(), repos.settingEntryRepository(), repos.categoryRepository())
        }.exceptionOrNull()
        assertEquals("无效的 .we 文件：缺少 manifest.json", error?.message)
        // The failed import leaves the number of books unchanged.
        assertEquals(before, repos.bookRepository().getAll().first().size)
    }

    private fun zip(name: String, vararg entries: Pair<String, String>): Uri {
        // Written to the app's cache dir; a file of the same name is overwritten.
        val file = File(context.cacheDir, name)
        ZipOutputStream(file.outputStream()).use { zos ->
            entries.forEach { (path, text) ->
                zos.putNextEntry(ZipEntry(path)); zos.write(text.toByteArray()); zos.closeEntry()
            }
        }
        return Uri.fromFile(file)
    }
}
