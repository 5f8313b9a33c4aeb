package gs.ink.writecho.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a category leaves its books with no category, so they belong to 未分类.
 */
@Entity(
    tableName = "books",
    foreignKeys = [ForeignKey(CategoryEntity::class, ["id"], ["categoryId"], onDelete = ForeignKey.SET_NULL)],
    indices = [Index("categoryId")]
)
data class BookEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val author: String,
    val description: String,
    val coverImagePath: String?,
    val categoryId: Long?,
    val wordCount: Long,
    val chapterCount: Int
)
