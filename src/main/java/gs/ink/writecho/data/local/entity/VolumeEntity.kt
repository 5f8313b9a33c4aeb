/*
 * Row type of the volumes table. wordCount and chapterCount are stored totals that
 * VolumeDao.updateStats recomputes from chapters.
 */
package gs.ink.writecho.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a book deletes its volumes.
 */
@Entity(
    tableName = "volumes",
    foreignKeys = [ForeignKey(BookEntity::class, ["id"], ["bookId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("bookId")]
)
/**
 * Callers pass id 0 for a new row so that Room assigns one.
 */
data class VolumeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val bookId: Long,
    val title: String,
    val sortOrder: Int,
    val wordCount: Long,
    val chapterCount: Int,
    val createdAt: Long
)
