/*
 * Row type of the setting_entries table, with each entry tied to a book by bookId.
 */
package gs.ink.writecho.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a book deletes its setting entries.
 */
@Entity(
    tableName = "setting_entries",
    foreignKeys = [ForeignKey(BookEntity::class, ["id"], ["bookId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("bookId")]
)
/**
 * id has no default, and passing 0 lets Room assign a new id on insert.
 */
data class SettingEntryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val bookId: Long,
    val title: String,
    val content: String,
    val sortOrder: Int,
    val createdAt: Long,
    val updatedAt: Long
)
