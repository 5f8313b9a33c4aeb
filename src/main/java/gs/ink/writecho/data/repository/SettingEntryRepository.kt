/*
 * Wraps SettingEntryDao for SettingEntry and controls sortOrder. insert appends after the book's
 * last entry, and reorder rewrites positions from a list of ids.
 */
package gs.ink.writecho.data.repository

import gs.ink.writecho.data.local.dao.SettingEntryDao
import gs.ink.writecho.data.local.entity.SettingEntryEntity
import gs.ink.writecho.data.model.SettingEntry
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class SettingEntryRepository @Inject constructor(
    private val settingEntryDao: SettingEntryDao
) {
    fun getByBook(bookId: Long): Flow<List<SettingEntry>> =
        settingEntryDao.getByBook(bookId).map { list -> list.map { it.toSettingEntry() } }

    suspend fun getById(id: Long): SettingEntry? = settingEntryDao.getById(id)?.toSettingEntry()

    suspend fun insert(entry: SettingEntry): Long {
        // New entries go after the last one of their book, whatever sortOrder is passed in.
        val maxOrder = settingEntryDao.getMaxSortOrder(entry.bookId) ?: -1
        // With no entries MAX is null, so maxOrder is -1 and the first entry gets 0. With orders 0
        // to 4, the next entry gets 5.
        return settingEntryDao.insert(entry.toEntity().copy(sortOrder = maxOrder + 1))
    }

    suspend fun update(entry: SettingEntry) { settingEntryDao.update(entry.toEntity()) }

    /** Each id's list position becomes its sortOrder; unknown ids are skipped. */
    suspend fun reorder(entryIds: List<Long>) {
        // For ids [7, 3, 9], entry 7 gets sortOrder 0, entry 3 gets 1 and entry 9 gets 2. Each
        // entry is read and written separately.
        entryIds.forEachIndexed { index, id ->
            getById(id)?.let { update(it.copy(sortOrder = index)) }
        }
    }

    private fun SettingEntryEntity.toSettingEntry() =
        SettingEntry(id, bookId, title, content, sortOrder, createdAt, updatedAt)

    private fun SettingEntry.toEntity() =
        SettingEntryEntity(id, bookId, title, content, sortOrder, createdAt, updatedAt)
}
