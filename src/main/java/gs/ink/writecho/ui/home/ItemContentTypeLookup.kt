/*
 * Adapts an item-based content-type function to index-based lookup by reading items[index] first.
 */
package gs.ink.writecho.ui.home

class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
