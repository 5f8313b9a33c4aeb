/*
 * Immutable record of a volume's book id, title, order, word and chapter totals, and creation time
 * in milliseconds.
 */
package gs.ink.writecho.data.model

data class Volume(
    val id: Long = 0,
    val bookId: Long,
    val title: String = "",
    val sortOrder: Int = 0,
    val wordCount: Long = 0,
    val chapterCount: Int = 0,
    val createdAt: Long = System.currentTimeMillis()
)
