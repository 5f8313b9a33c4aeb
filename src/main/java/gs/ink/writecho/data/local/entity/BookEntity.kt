package gs.ink.writecho.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "books")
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
