package gs.ink.writecho.domain.service.import_impl

import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume

/**
 * .we 文件解析结果
 */
data class ImportResult(
    val book: Book,
    val volumes: List<Volume>,
    val chapters: List<Chapter>,
    val settingEntries: List<SettingEntry>,
    val categoryName: String
)
