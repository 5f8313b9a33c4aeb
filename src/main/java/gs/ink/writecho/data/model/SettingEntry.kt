/*
 * App-side setting entry. Only bookId must be given, and the repository replaces sortOrder on
 * insert.
 */
package gs.ink.writecho.data.model

data class SettingEntry(
    val id: Long = 0,
    val bookId: Long,
    val title: String = "",
    val content: String = "",
    val sortOrder: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
