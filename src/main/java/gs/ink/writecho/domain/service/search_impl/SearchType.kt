/*
 * Kinds of search hit: book record, chapter or setting entry.
 */
package gs.ink.writecho.domain.service.search_impl

/**
 * 搜索类型
 */
enum class SearchType {
    BOOK,
    CHAPTER,
    SETTING
}
