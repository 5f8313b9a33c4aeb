/*
 * Opens a .we archive through the content resolver, reads its manifest.json entry as UTF-8 text
 * and turns the manifest's book object into a Book, volumes, chapters and setting entries bundled
 * in an ImportResult. Nothing is stored here, and no other archive entry is read. A null stream, a
 * missing manifest, a wrong format tag or JSON that cannot be parsed gives null; exceptions are
 * caught rather than passed on.
 */
package gs.ink.writecho.domain.service.import_impl

import android.content.Context
import android.net.Uri
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume
import java.util.zip.ZipInputStream
import org.json.JSONArray
import org.json.JSONObject

/**
 * 导入服务 —— 解析 .we 到结构化数据
 */
object ImportService {

    /**
     * 导入 .we 文件，解析出书籍完整数据
     */
    suspend fun importWe(context: Context, uri: Uri): ImportResult? {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            val zipInput = ZipInputStream(inputStream)
            var manifestJson: String? = null

            // use closes the zip stream, and with it the stream from the resolver, also when
            // reading fails.
            zipInput.use {
                // Entries are scanned in archive order until one is named exactly manifest.json;
                // the reader stops at the end of that entry, and break leaves later entries
                // unread.
                var entry = zipInput.nextEntry
                while (entry != null) {
                    if (entry.name == "manifest.json") {
                        manifestJson = zipInput.bufferedReader(Charsets.UTF_8).readText()
                        break
                    }
                    // Skips the rest of an entry that is not the manifest before moving to the
                    // next one.
                    zipInput.closeEntry()
                    entry = zipInput.nextEntry
                }
            }

            // An empty archive, or one without manifest.json, ends here with null.
            if (manifestJson == null) return null

            val root = JSONObject(manifestJson)
            // optString gives an empty string when format is absent, so a manifest without the tag
            // is rejected just like one with another value.
            if (root.optString("format") != "writecho.we") return null

            // getJSONObject throws when book is missing, and the catch below turns that into null.
            val bookObj = root.getJSONObject("book")

            // Missing text fields become empty strings, and the cover path is always null.
            val book = Book(
                title = bookObj.optString("title", ""),
                author = bookObj.optString("author", ""),
                description = bookObj.optString("description", ""),
                coverImagePath = null
            )

            val categoryName = bookObj.optString("category", "")

            val volumes = mutableListOf<Volume>()
            val chapters = mutableListOf<Chapter>()

            // A missing array becomes an empty one, so a book without volumes imports with empty
            // lists.
            val volumesArray = bookObj.optJSONArray("volumes") ?: JSONArray()
            // sortOrder falls back to position. For example, the third volume without one gets 2,
            // and chapters count from 0 within their own volume.
            for (vi in 0 until volumesArray.length()) {
                val volObj = volumesArray.getJSONObject(vi)
                // Ids stay 0 on volumes, chapters and entries, so the result holds no database
                // keys; a chapter's volumeId is the index of its volume in volumes.
                val volume = Volume(
                    bookId = 0L,
                    title = volObj.optString("title", ""),
                    sortOrder = volObj.optInt("sortOrder", vi)
                )
                volumes += volume

                val chaptersArray = volObj.optJSONArray("chapters") ?: JSONArray()
                for (ci in 0 until chaptersArray.length()) {
                    val ch = chaptersArray.getJSONObject(ci)
                    // wordCount is taken as stored, not recounted from content. Missing timestamps
                    // use the current time, read separately for each field.
                    chapters += Chapter(
                        bookId = 0L,
                        volumeId = vi.toLong(),
                        title = ch.optString("title", ""),
                        content = ch.optString("content", ""),
                        wordCount = ch.optInt("wordCount", 0),
                        sortOrder = ch.optInt("sortOrder", ci),
                        isDraft = ch.optBoolean("isDraft", false),
                        createdAt = ch.optLong("createdAt", System.currentTimeMillis()),
                        updatedAt = ch.optLong("updatedAt", System.currentTimeMillis())
                    )
                }
            }

            // Setting entries come from the book object, not the root, and have the same fallbacks
            // as chapters.
            val settingEntries = mutableListOf<SettingEntry>()
            val settingsArray = bookObj.optJSONArray("settingEntries") ?: JSONArray()
            for (si in 0 until settingsArray.length()) {
                val se = settingsArray.getJSONObject(si)
                settingEntries += SettingEntry(
                    bookId = 0L,
                    title = se.optString("title", ""),
                    content = se.optString("content", ""),
                    sortOrder = se.optInt("sortOrder", si),
                    createdAt = se.optLong("createdAt", System.currentTimeMillis()),
                    updatedAt = se.optLong("updatedAt", System.currentTimeMillis())
                )
            }

            ImportResult(
                book = book,
                volumes = volumes,
                chapters = chapters,
                settingEntries = settingEntries,
                categoryName = categoryName
            )
        } catch (_: Exception) {
            null
        }
    }
}
