/*
 * Row type of the categories table. createdAt defaults to construction time in epoch milliseconds.
 */
package gs.ink.writecho.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val sortOrder: Int,
    val createdAt: Long = System.currentTimeMillis()
)
