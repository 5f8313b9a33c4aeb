/*
 * Row type of the chapters table. Each row belongs to one book and one volume, and both links are
 * enforced by foreign keys.
 */
package gs.ink.writecho.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a book or a volume deletes its chapters.
 */
@Entity(
    tableName = "chapters",
    foreignKeys = [
        ForeignKey(BookEntity::class, ["id"], ["bookId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(VolumeEntity::class, ["id"], ["volumeId"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("bookId"), Index("volumeId")]
)
/**
 * id has no default, so callers pass 0 for a new row and Room then assigns the id on insert.
 */
data class ChapterEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val bookId: Long,
    val volumeId: Long,
    val title: String,
    val content: String,
    val wordCount: Int,
    val sortOrder: Int,
    val isDraft: Boolean,
    val createdAt: Long,
    val updatedAt: Long
)
