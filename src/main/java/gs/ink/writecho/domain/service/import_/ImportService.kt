/*
 * Imports a zipped .we archive into the local library. It reads the archive through the content
 * resolver, keeping only manifest.json and assets/cover.jpg. It then writes a new book, its
 * category, each volume with its chapters, and its setting entries through the repositories passed
 * in. Ids returned by each insert link the later rows, so the book comes first, then volumes, then
 * chapters. The stats updates run after their children, and the cover path is written last.
 */
package gs.ink.writecho.domain.service.import_

import android.content.Context
import android.net.Uri
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.data.repository.BookRepository
import gs.ink.writecho.data.repository.CategoryRepository
import gs.ink.writecho.data.repository.ChapterRepository
import gs.ink.writecho.data.repository.SettingEntryRepository
import gs.ink.writecho.data.repository.VolumeRepository
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import org.json.JSONObject

/**
 * Holds no state; every repository arrives as a parameter of each call.
 */
object ImportService {

    /**
     * Volumes are read back after their stats update. Chapters and setting entries hold only ids,
     * book, volume and title, not content.
     */
    data class ImportResult(
        val book: Book,
        val volumes: List<Volume>,
        val chapters: List<Chapter>,
        val settingEntries: List<SettingEntry>
    )

    suspend fun importFromUri(
        context: Context,
        uri: Uri,
        bookRepository: BookRepository,
        volumeRepository: VolumeRepository,
        chapterRepository: ChapterRepository,
        settingEntryRepository: SettingEntryRepository,
        categoryRepository: CategoryRepository
    ): ImportResult {
        /**
         * A null stream from the resolver becomes an exception before any book row exists.
         */
        val input = context.contentResolver.openInputStream(uri)
            ?: throw Exception("无法读取文件")

        val zipInput = ZipInputStream(input)
        var manifestObj: JSONObject? = null
        var coverBytes: ByteArray? = null
        // use closes the zip stream, and with it the resolver's stream, also when reading fails.
        zipInput.use {
            var entry = zipInput.nextEntry
            while (entry != null) {
                // Names must match exactly, so a cover stored under another path or case is
                // ignored. A later entry with the same name overwrites an earlier one.
                when (entry.name) {
                    "manifest.json" -> {
                        // The reader is left unclosed because closing it would close the zip
                        // stream. readText stops at the end of the current entry.
                        manifestObj = JSONObject(zipInput.bufferedReader(Charsets.UTF_8).readText())
                    }
                    "assets/cover.jpg" -> coverBytes = zipInput.readBytes()
                    else -> {}
                }
                // Skips any unread bytes so that nextEntry starts at the following header.
                zipInput.closeEntry()
                entry = zipInput.nextEntry
            }
        }

        /**
         * Checked after the loop because the manifest may sit anywhere in the archive.
         */
        if (manifestObj == null) throw Exception("无效的 .we 文件：缺少 manifest.json")

        /**
         * Throws if "book" is missing or not an object, before anything is written.
         */
        val bookObj = manifestObj.getJSONObject("book")
        val title = bookObj.optString("title", "导入作品")
        val author = bookObj.optString("author", "")
        val description = bookObj.optString("description", "")

        /**
         * The returned row id is the foreign key for the volumes, chapters and settings below.
         */
        val bookId = bookRepository.insert(
            Book(title = title, author = author, description = description, coverImagePath = null)
        )

        // Assign to category: read from .we file or fall back to the uncategorized category
        val wefCategoryId = categoryRepository.getByName(bookObj.optString("category"))?.id ?: -1L
        /**
         * A category name this device does not have, or none, falls back to the uncategorized
         * category.
         */
        val categoryIdToAssign = if (wefCategoryId > 0) wefCategoryId else categoryRepository.ensureUncategorized()
        /**
         * The category is set in a second write. If the re-read returns null, the book keeps no
         * category.
         */
        bookRepository.getById(bookId)?.let {
            bookRepository.update(it.copy(categoryId = categoryIdToAssign))
        }

        // Save cover if present
        var coverPath: String? = null
        if (coverBytes != null) {
            // The millisecond timestamp gives each import its own cover file.
            val coverFile = File(context.filesDir, "cover_${System.currentTimeMillis()}.jpg")
            FileOutputStream(coverFile).use { it.write(coverBytes) }
            coverPath = coverFile.absolutePath
        }

        // Import volumes and chapters
        val importedVolumes = mutableListOf<Volume>()
        val importedChapters = mutableListOf<Chapter>()
        val importedSettings = mutableListOf<SettingEntry>()

        val volumesArr = bookObj.optJSONArray("volumes")
        if (volumesArr != null) {
            for (i in 0 until volumesArr.length()) {
                val volObj = volumesArr.getJSONObject(i)
                val volTitle = volObj.optString("title", "未命名卷")
                val volId = volumeRepository.insert(
                    Volume(bookId = bookId, title = volTitle, sortOrder = volObj.optInt("sortOrder", i))
                )
                val volChaptersArr = volObj.optJSONArray("chapters")
                if (volChaptersArr != null) {
                    for (j in 0 until volChaptersArr.length()) {
                        val chObj = volChaptersArr.getJSONObject(j)
                        val chTitle = chObj.optString("title", "未命名章节")
                        val chContent = chObj.optString("content", "")
                        val ch = Chapter(
                            bookId = bookId,
                            volumeId = volId,
                            title = chTitle,
                            content = chContent,
                            wordCount = chObj.optInt("wordCount", 0),
                            sortOrder = chObj.optInt("sortOrder", j),
                            isDraft = chObj.optBoolean("isDraft", false)
                        )
                        val chId = chapterRepository.insert(ch)
                        // Only the id and title are kept for the result; the stored chapter holds
                        // the full content.
                        importedChapters.add(Chapter(id = chId, bookId = bookId, volumeId = volId, title = chObj.optString("title","")))
                    }
                }
                // Runs after all of this volume's chapters are inserted, so its totals include
                // them. If the re-read fails, a volume holding just the id and title is returned.
                volumeRepository.updateStats(volId)
                val savedVol = volumeRepository.getById(volId) ?: Volume(id = volId, bookId = bookId, title = volObj.optString("title",""))
                importedVolumes.add(savedVol)
            }
        }

        val settingsArr = bookObj.optJSONArray("settingEntries")
        if (settingsArr != null) {
            for (i in 0 until settingsArr.length()) {
                val seObj = settingsArr.getJSONObject(i)
                val seTitle = seObj.optString("title", "未命名条目")
                val seContent = seObj.optString("content", "")
                // As with volumes, a missing sortOrder falls back to the entry's index.
                val se = SettingEntry(bookId = bookId, title = seTitle, content = seContent, sortOrder = seObj.optInt("sortOrder", i))
                val seId = settingEntryRepository.insert(se)
                importedSettings.add(SettingEntry(id = seId, bookId = bookId, title = seObj.optString("title","")))
            }
        }

        /**
         * Runs after every volume and chapter exists, so book totals cover them all.
         */
        bookRepository.updateStats(bookId)

        // Cover path update
        var finalBook = bookRepository.getById(bookId) ?: Book(id = bookId)
        if (coverPath != null) {
            finalBook = finalBook.copy(coverImagePath = coverPath)
            bookRepository.update(finalBook)
        }

        return ImportResult(
            book = finalBook,
            volumes = importedVolumes,
            chapters = importedChapters,
            settingEntries = importedSettings
        )
    }
}
