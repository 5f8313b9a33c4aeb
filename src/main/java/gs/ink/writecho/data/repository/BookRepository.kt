/*
 * Maps between Book and BookEntity around BookDao, so callers of this class work with Book. Flows
 * from the DAO are mapped on each emission, while suspend calls convert one result.
 */
package gs.ink.writecho.data.repository

import gs.ink.writecho.data.local.dao.BookDao
import gs.ink.writecho.data.local.entity.BookEntity
import gs.ink.writecho.data.model.Book
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class BookRepository @Inject constructor(
    private val bookDao: BookDao
) {
    fun getAll(): Flow<List<Book>> = bookDao.getAll().map { list -> list.map { it.toBook() } }

    suspend fun getById(id: Long): Book? = bookDao.getById(id)?.toBook()

    fun getByIdFlow(id: Long): Flow<Book?> = bookDao.getByIdFlow(id).map { it?.toBook() }

    /** Books whose title or author contains the query. */
    suspend fun search(query: String): List<Book> = bookDao.search(query).map { it.toBook() }

    suspend fun insert(book: Book): Long = bookDao.insert(book.toEntity())

    suspend fun update(book: Book) { bookDao.update(book.toEntity()) }

    /**
     * Room deletes by primary key, and the cascades also remove the book's volumes, chapters and
     * setting entries.
     */
    suspend fun delete(book: Book) { bookDao.delete(book.toEntity()) }

    suspend fun updateStats(bookId: Long) { bookDao.updateStats(bookId) }

    /** Name of the book's category; null when it has none. */
    suspend fun getCategoryName(bookId: Long): String? = bookDao.getCategoryName(bookId)

    /**
     * The arguments are positional, so reordering fields in either class could silently swap
     * values of the same type, such as title and author.
     */
    private fun BookEntity.toBook() =
        Book(id, title, author, description, coverImagePath, categoryId, wordCount, chapterCount)

    private fun Book.toEntity() =
        BookEntity(id, title, author, description, coverImagePath, categoryId, wordCount, chapterCount)
}
