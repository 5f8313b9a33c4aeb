/*
 * Maps an index to key(items[index]), and an out-of-range index throws.
 */
package gs.ink.writecho.ui.home

class ItemKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
