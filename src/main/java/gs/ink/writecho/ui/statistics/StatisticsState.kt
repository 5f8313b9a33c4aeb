/*
 * Holds writing totals and per-book word counts for the statistics screen.
 */
package gs.ink.writecho.ui.statistics

data class StatisticsState(
    val totalBooks: Int = 0,
    val totalChapters: Int = 0,
    val totalWords: Long = 0,
    val bookWordCounts: List<Pair<String, Long>> = emptyList(),
    val maxBookWords: Long = 1
) {
    fun formatTotalWords(): String {
        return when {
            // For example, 12345 becomes "1.2万", while exactly 10000 stays "10000字".
            totalWords > 10000 -> "%.1f万".format(totalWords / 10000.0)
            else -> "${totalWords}字"
        }
    }
}
