/*
 * Turns an item-based content-type function into an index-based one through items[index].
 */
package gs.ink.writecho.ui.home

internal class HomeScreenItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
