/*
 * Maps chapter rows between ChapterEntity and Chapter and passes each read, write and count
 * through to ChapterDao. Reads by volume or book return Flows that convert each emitted list. Sort
 * order is set here: inserts append to the end of their volume, and reorder rewrites positions
 * from list order.
 */
package gs.ink.writecho.data.repository

import gs.ink.writecho.data.local.dao.ChapterDao
import gs.ink.writecho.data.local.entity.ChapterEntity
import gs.ink.writecho.data.model.Chapter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class ChapterRepository @Inject constructor(
    private val chapterDao: ChapterDao
) {

    fun getByVolume(volumeId: Long): Flow<List<Chapter>> =
        chapterDao.getByVolume(volumeId).map { list -> list.map { it.toChapter() } }

    fun getByBook(bookId: Long): Flow<List<Chapter>> =
        chapterDao.getByBook(bookId).map { list -> list.map { it.toChapter() } }

    suspend fun getById(id: Long): Chapter? =
        chapterDao.getById(id)?.toChapter()

    suspend fun insert(chapter: Chapter): Long {
        // New chapters go after the last one in their volume
        val maxOrder = chapterDao.getMaxSortOrder(chapter.volumeId) ?: -1
        // The caller's sortOrder is replaced. If the volume's highest order is 4, the new chapter
        // gets 5. An empty volume gives null, so -1 + 1 puts it at 0.
        val entity = chapter.toEntity().copy(sortOrder = maxOrder + 1)
        return chapterDao.insert(entity)
    }

    suspend fun update(chapter: Chapter) {
        chapterDao.update(chapter.toEntity())
    }

    suspend fun delete(chapter: Chapter) {
        chapterDao.delete(chapter.toEntity())
    }

    suspend fun getCountByBook(bookId: Long) =
        chapterDao.getCountByBook(bookId)

    suspend fun getTotalWordCount() =
        chapterDao.getTotalWordCount()

    suspend fun getTotalChapterCount() =
        chapterDao.getTotalChapterCount()

    suspend fun reorder(chapterIds: List<Long>) {
        // Each id gets its list index as sortOrder, with one fetch and one update per id. Unknown
        // ids are skipped but still use up their index, so gaps can appear.
        chapterIds.forEachIndexed { index, id ->
            val chapter = getById(id) ?: return@forEachIndexed
            update(chapter.copy(sortOrder = index))
        }
    }

    /**
     * toEntity and toChapter copy the same ten fields, so a new field must be added to both.
     */
    private fun Chapter.toEntity() = ChapterEntity(
        id = id,
        bookId = bookId,
        volumeId = volumeId,
        title = title,
        content = content,
        wordCount = wordCount,
        sortOrder = sortOrder,
        isDraft = isDraft,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

    private fun ChapterEntity.toChapter() = Chapter(
        id = id,
        bookId = bookId,
        volumeId = volumeId,
        title = title,
        content = content,
        wordCount = wordCount,
        sortOrder = sortOrder,
        isDraft = isDraft,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}
