package gs.ink.writecho.data.model

/**
 * categoryId null means the book belongs to the uncategorized category. wordCount and
 * chapterCount are kept up to date by BookRepository.updateStats.
 */
data class Book(
    val id: Long = 0,
    val title: String = "",
    val author: String = "",
    val description: String = "",
    val coverImagePath: String? = null,
    val categoryId: Long? = null,
    val wordCount: Long = 0,
    val chapterCount: Int = 0
)
