/*
 * Writes one book to the public Documents folder as a plain-text copy and as a .we ZIP holding a
 * JSON manifest plus, when available, the cover image. exportAll creates the folders, picks one
 * shared file name, then runs the TXT writer and the .we writer in turn. Both writers walk the
 * same volumes list and look up each volume's chapters in chaptersMap by volume id.
 */
package gs.ink.writecho.domain.service.export

import android.os.Environment

import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import org.json.JSONArray
import org.json.JSONObject

object ExportService {

    /**
     * 导出结果
     */
    data class ExportResult(
        val txtPath: String,
        val wePath: String,
        val baseDir: String
    )

    /**
     * 导出书籍为 TXT 和 .we 格式
     */
    suspend fun exportAll(
        book: Book,
        volumes: List<Volume>,
        chaptersMap: Map<Long, List<Chapter>>,
        settingEntries: List<SettingEntry>,
        categoryName: String
    ): ExportResult {
        /**
         * The six-digit yyMMdd day stamp prefixes every export name, and the sequence count below
         * matches on it.
         */
        val dateFormat = SimpleDateFormat("yyMMdd", Locale.getDefault())
        val dateStr = dateFormat.format(Date())
        /**
         * Replaces characters that common file systems reject with underscores, e.g. "A/B:C"
         * becomes "A_B_C", so the title can serve as a folder name.
         */
        val safeTitle = book.title.replace(Regex("[/\\\\:*?\"<>|]"), "_").trim()

        // 在公共 Documents 目录下创建导出文件夹
        val baseDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            "Writecho/$safeTitle"
        )
        val weDir = File(baseDir, "we")
        val txtDir = File(baseDir, "txt")

        weDir.mkdirs()
        txtDir.mkdirs()

        /**
         * mkdirs returns false when the folder already exists, so success is judged by exists()
         * afterwards rather than by its return value.
         */
        if (!weDir.exists() || !txtDir.exists()) {
            throw Exception("无法创建导出目录: ${baseDir.absolutePath}。请确认已授予存储权限。")
        }

        // 查找同目录下同天已有导出文件，计算序号
        val existingFiles = weDir.listFiles { _, name ->
            name.startsWith(dateStr) && name.endsWith(".we")
        }
        /**
         * One more than the count of today's .we files, e.g. two existing gives 3, padded to
         * "003"; padStart never truncates, so 1000 keeps four digits.
         */
        val seq = (existingFiles?.size ?: 0) + 1
        val seqStr = seq.toString().padStart(3, '0')
        /**
         * The TXT file reuses this name even though only .we files were counted.
         */
        val baseName = "$dateStr$seqStr"

        // 导出 TXT
        val txtPath = exportToTxt(book, volumes, chaptersMap, txtDir, baseName)

        // 导出 .we
        val wePath = exportToWe(book, volumes, chaptersMap, settingEntries, categoryName, weDir, baseName)

        return ExportResult(txtPath, wePath, baseDir.absolutePath)
    }

    /**
     * 导出为 TXT 文件
     */
    private suspend fun exportToTxt(
        book: Book,
        volumes: List<Volume>,
        chaptersMap: Map<Long, List<Chapter>>,
        targetDir: File,
        baseName: String
    ): String {
        // Builds the whole text in memory: a header framed by 40 equals signs, then each volume's
        // title over a dashed rule, then its chapters' titles and contents separated by blank
        // lines.
        val sb = StringBuilder()

        // 书籍信息头
        sb.appendLine("=".repeat(40))
        sb.appendLine(book.title)
        if (book.author.isNotEmpty()) {
            sb.appendLine("作者：${book.author}")
        }
        sb.appendLine("=".repeat(40))
        sb.appendLine()

        // 按卷/章输出
        for (volume in volumes) {
            sb.appendLine()
            sb.appendLine(volume.title)
            sb.appendLine("-".repeat(40))
            sb.appendLine()

            // A volume with no entry in chaptersMap still prints its title and rule, just with
            // nothing beneath it.
            val chapters = chaptersMap[volume.id] ?: emptyList()
            for (chapter in chapters) {
                sb.appendLine(chapter.title)
                sb.appendLine()
                sb.appendLine(chapter.content)
                sb.appendLine()
            }
        }

        val txtFile = File(targetDir, "$baseName.txt")
        // Overwrites any file with this name, and use closes the stream even if the write throws.
        txtFile.outputStream().use {
            it.write(sb.toString().toByteArray(Charsets.UTF_8))
        }
        return txtFile.absolutePath
    }

    /**
     * 导出为 .we 格式（ZIP 包含 manifest.json + 封面图片）
     */
    private suspend fun exportToWe(
        book: Book,
        volumes: List<Volume>,
        chaptersMap: Map<Long, List<Chapter>>,
        settingEntries: List<SettingEntry>,
        categoryName: String,
        targetDir: File,
        baseName: String
    ): String {
        // 构建 manifest.json
        val manifest = JSONObject()
        // The book object nests volumes, their chapters and the setting entries; database ids are
        // not written, so structure rests only on nesting and sortOrder.
        manifest.put("version", "1.0")
        manifest.put("format", "writecho.we")
        manifest.put("exportedAt", System.currentTimeMillis())

        // 卷与章节
        val volumesJson = JSONArray()
        for (volume in volumes) {
            val volJson = JSONObject()
            volJson.put("title", volume.title)
            volJson.put("sortOrder", volume.sortOrder)

            val chaptersJson = JSONArray()
            val chapters = chaptersMap[volume.id] ?: emptyList()
            for (chapter in chapters) {
                val chapJson = JSONObject()
                chapJson.put("title", chapter.title)
                chapJson.put("content", chapter.content)
                chapJson.put("sortOrder", chapter.sortOrder)
                chapJson.put("wordCount", chapter.wordCount)
                chapJson.put("isDraft", chapter.isDraft)
                chapJson.put("createdAt", chapter.createdAt)
                chapJson.put("updatedAt", chapter.updatedAt)
                chaptersJson.put(chapJson)
            }
            volJson.put("chapters", chaptersJson)
            volumesJson.put(volJson)
        }

        // 设定集
        val settingsJson = JSONArray()
        for (entry in settingEntries) {
            val setJson = JSONObject()
            setJson.put("title", entry.title)
            setJson.put("content", entry.content)
            setJson.put("sortOrder", entry.sortOrder)
            setJson.put("createdAt", entry.createdAt)
            setJson.put("updatedAt", entry.updatedAt)
            settingsJson.put(setJson)
        }

        // 书籍主信息
        val bookJson = JSONObject()
        bookJson.put("title", book.title)
        bookJson.put("author", book.author)
        bookJson.put("description", book.description)
        bookJson.put("category", categoryName)
        // Set whether or not the ZIP below receives a cover entry.
        bookJson.put("coverImage", "assets/cover.jpg")
        bookJson.put("volumes", volumesJson)
        bookJson.put("settingEntries", settingsJson)

        manifest.put("book", bookJson)

        // 创建 ZIP 文件
        val weFile = File(targetDir, "$baseName.we")
        // use closes and finishes the archive even when a write fails; manifest.json is always the
        // first entry.
        ZipOutputStream(FileOutputStream(weFile)).use { zos ->
            // 写入 manifest.json
            zos.putNextEntry(ZipEntry("manifest.json"))
            zos.write(manifest.toString(2).toByteArray(Charsets.UTF_8))
            zos.closeEntry()

            // 写入封面图片
            val coverPath = book.coverImagePath
            // The cover is added only for a non-blank path to an existing file, and its bytes are
            // read whole into memory.
            if (!coverPath.isNullOrBlank()) {
                val coverFile = File(coverPath)
                if (coverFile.exists()) {
                    zos.putNextEntry(ZipEntry("assets/cover.jpg"))
                    zos.write(coverFile.readBytes())
                    zos.closeEntry()
                }
            }
        }
        return weFile.absolutePath
    }
}
