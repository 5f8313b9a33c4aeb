/*
 * Gives Room access to a book's setting entries in sortOrder, then id. It offers insert and update
 * but no delete, and the book's cascade removes entries along with their book.
 */
package gs.ink.writecho.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import gs.ink.writecho.data.local.entity.SettingEntryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingEntryDao {
    @Query("SELECT * FROM setting_entries WHERE bookId = :bookId ORDER BY sortOrder, id")
    fun getByBook(bookId: Long): Flow<List<SettingEntryEntity>>

    @Query("SELECT * FROM setting_entries WHERE id = :id")
    suspend fun getById(id: Long): SettingEntryEntity?

    @Query("SELECT MAX(sortOrder) FROM setting_entries WHERE bookId = :bookId")
    suspend fun getMaxSortOrder(bookId: Long): Int?

    @Insert
    suspend fun insert(entry: SettingEntryEntity): Long

    /**
     * Replaces the row with the same id. SettingEntryRepository.reorder calls it once per entry.
     */
    @Update
    suspend fun update(entry: SettingEntryEntity)
}
