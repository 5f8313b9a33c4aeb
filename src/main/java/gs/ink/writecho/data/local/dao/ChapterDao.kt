/*
 * Gives Room access to chapters, listed per volume or per book in sortOrder with id breaking ties.
 * It also offers count and sum queries for one book or for the whole app.
 */
package gs.ink.writecho.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import gs.ink.writecho.data.local.entity.ChapterEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChapterDao {
    @Query("SELECT * FROM chapters WHERE volumeId = :volumeId ORDER BY sortOrder, id")
    fun getByVolume(volumeId: Long): Flow<List<ChapterEntity>>

    @Query("SELECT * FROM chapters WHERE bookId = :bookId ORDER BY sortOrder, id")
    fun getByBook(bookId: Long): Flow<List<ChapterEntity>>

    @Query("SELECT * FROM chapters WHERE id = :id")
    suspend fun getById(id: Long): ChapterEntity?

    @Query("SELECT MAX(sortOrder) FROM chapters WHERE volumeId = :volumeId")
    suspend fun getMaxSortOrder(volumeId: Long): Int?

    @Insert
    suspend fun insert(chapter: ChapterEntity): Long

    @Update
    suspend fun update(chapter: ChapterEntity)

    @Delete
    suspend fun delete(chapter: ChapterEntity)

    /**
     * Counts one book's chapters directly from the chapters table instead of reading the book's
     * stored chapterCount.
     */
    @Query("SELECT COUNT(*) FROM chapters WHERE bookId = :bookId")
    suspend fun getCountByBook(bookId: Long): Int

    /**
     * Sums wordCount over every chapter of every book. COALESCE returns 0 when the table is empty.
     */
    @Query("SELECT COALESCE(SUM(wordCount), 0) FROM chapters")
    suspend fun getTotalWordCount(): Long

    @Query("SELECT COUNT(*) FROM chapters")
    suspend fun getTotalChapterCount(): Int
}
