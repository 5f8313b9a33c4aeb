/*
 * App-side category, with createdAt defaulting to construction time in milliseconds.
 */
package gs.ink.writecho.data.model

data class Category(
    val id: Long = 0,
    val name: String,
    val sortOrder: Int = 0,
    val createdAt: Long = System.currentTimeMillis()
)
