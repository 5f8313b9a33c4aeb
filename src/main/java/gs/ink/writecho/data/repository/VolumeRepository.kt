/*
 * Maps VolumeDao rows to Volume models and back, and exposes reads as a Flow whose every emitted
 * list is re-mapped. Writes pass straight to the DAO, except insert, which assigns the book's next
 * sort order, and reorder, which rewrites sort orders from list position.
 */
package gs.ink.writecho.data.repository

import gs.ink.writecho.data.local.dao.VolumeDao
import gs.ink.writecho.data.local.entity.VolumeEntity
import gs.ink.writecho.data.model.Volume
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class VolumeRepository @Inject constructor(
    private val volumeDao: VolumeDao
) {
    fun getByBook(bookId: Long): Flow<List<Volume>> = volumeDao.getByBook(bookId)
        .map { entities -> entities.map { it.toVolume() } }

    suspend fun getById(id: Long): Volume? = volumeDao.getById(id)?.toVolume()

    // New volumes are appended after the current last one of the book
    suspend fun insert(volume: Volume): Long {
        // With no volumes for the book the null maximum falls back to -1, so the first volume gets
        // 0; a maximum of 4 gives 5.
        val maxSort = volumeDao.getMaxSortOrder(volume.bookId) ?: -1
        return volumeDao.insert(volume.toEntity().copy(sortOrder = maxSort + 1))
    }

    suspend fun update(volume: Volume) { volumeDao.update(volume.toEntity()) }
    suspend fun delete(volume: Volume) { volumeDao.delete(volume.toEntity()) }
    suspend fun updateStats(volumeId: Long) { volumeDao.updateStats(volumeId) }
    suspend fun reorder(volumeIds: List<Long>) {
        // Each id gets its list index as sortOrder through one read and one update; ids not found
        // are skipped, leaving their index unused.
        volumeIds.forEachIndexed { index, id ->
            getById(id)?.let { update(it.copy(sortOrder = index)) }
        }
    }

    /**
     * Both mappers pass fields by position, so they must follow the constructors' parameter order.
     */
    private fun VolumeEntity.toVolume() = Volume(id, bookId, title, sortOrder, wordCount, chapterCount, createdAt)
    private fun Volume.toEntity() = VolumeEntity(id, bookId, title, sortOrder, wordCount, chapterCount, createdAt)
}
