/*
 * Gives Room access to the books table. Reads come back with the highest id first, either as Flows
 * that re-emit when the table changes or as one-shot suspend calls. updateStats rewrites a book's
 * stored totals from its chapters, so those totals reflect the chapters only as of its last call.
 */
package gs.ink.writecho.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import gs.ink.writecho.data.local.entity.BookEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BookDao {
    @Query("SELECT * FROM books ORDER BY id DESC")
    fun getAll(): Flow<List<BookEntity>>

    @Query("SELECT * FROM books WHERE id = :id")
    suspend fun getById(id: Long): BookEntity?

    @Query("SELECT * FROM books WHERE id = :id")
    fun getByIdFlow(id: Long): Flow<BookEntity?>

    /**
     * Matches the query anywhere in the title or author. An empty query matches every row, and %
     * or _ in the query act as LIKE wildcards.
     */
    @Query("SELECT * FROM books WHERE title LIKE '%' || :query || '%' OR author LIKE '%' || :query || '%' ORDER BY id DESC")
    suspend fun search(query: String): List<BookEntity>

    /**
     * Returns null both when the book's categoryId is null and when no such book exists, because
     * the subquery then yields NULL.
     */
    @Query("SELECT name FROM categories WHERE id = (SELECT categoryId FROM books WHERE id = :bookId)")
    suspend fun getCategoryName(bookId: Long): String?

    @Insert
    suspend fun insert(book: BookEntity): Long

    @Update
    suspend fun update(book: BookEntity)

    @Delete
    suspend fun delete(book: BookEntity)

    /** Recomputes the book's word and chapter counts from its chapters. */
    @Query(
        "UPDATE books SET " +
            "wordCount = (SELECT COALESCE(SUM(wordCount), 0) FROM chapters WHERE bookId = :bookId), " +
            "chapterCount = (SELECT COUNT(*) FROM chapters WHERE bookId = :bookId) " +
            "WHERE id = :bookId"
    )
    /**
     * COALESCE turns the SUM over no rows into 0. For example, chapters of 1200 and 800 words give
     * wordCount 2000 and chapterCount 2.
     */
    suspend fun updateStats(bookId: Long)
}
