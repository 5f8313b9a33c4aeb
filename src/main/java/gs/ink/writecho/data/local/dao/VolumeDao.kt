/*
 * Gives Room access to a book's volumes in sortOrder, then id. updateStats rewrites a volume's
 * stored word and chapter totals from the chapters that carry its id.
 */
package gs.ink.writecho.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import gs.ink.writecho.data.local.entity.VolumeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface VolumeDao {
    @Query("SELECT * FROM volumes WHERE bookId = :bookId ORDER BY sortOrder, id")
    fun getByBook(bookId: Long): Flow<List<VolumeEntity>>

    @Query("SELECT * FROM volumes WHERE id = :id")
    suspend fun getById(id: Long): VolumeEntity?

    @Query("SELECT MAX(sortOrder) FROM volumes WHERE bookId = :bookId")
    suspend fun getMaxSortOrder(bookId: Long): Int?

    @Insert
    suspend fun insert(volume: VolumeEntity): Long

    @Update
    suspend fun update(volume: VolumeEntity)

    /**
     * The CASCADE key on chapters deletes this volume's chapters with it. The book's stored totals
     * are not recomputed by this call.
     */
    @Delete
    suspend fun delete(volume: VolumeEntity)

    /** Recomputes the volume's word and chapter counts from its chapters. */
    @Query(
        "UPDATE volumes SET " +
            "wordCount = (SELECT COALESCE(SUM(wordCount), 0) FROM chapters WHERE volumeId = :volumeId), " +
            "chapterCount = (SELECT COUNT(*) FROM chapters WHERE volumeId = :volumeId) " +
            "WHERE id = :volumeId"
    )
    suspend fun updateStats(volumeId: Long)
}
