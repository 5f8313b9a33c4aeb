package gs.ink.writecho.domain.service.search_impl

/**
 * 搜索结果
 */
data class SearchResult(
    val type: SearchType,
    val bookTitle: String,
    val volumeTitle: String? = null,
    val chapterTitle: String? = null,
    val settingTitle: String? = null,
    val snippet: String,
    val bookId: Long,
    val chapterId: Long? = null
)
