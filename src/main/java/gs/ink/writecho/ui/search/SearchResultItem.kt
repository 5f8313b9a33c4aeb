package gs.ink.writecho.ui.search

/**
 * 搜索结果项（统一的展示模型）
 */
data class SearchResultItem(
    val title: String,
    val subtitle: String,
    val detail: String,
    val bookId: Long,
    val chapterId: Long? = null
)
