/*
 * Item-key function that maps every item to null.
 */
package gs.ink.writecho.ui.home

internal object HomeScreenDefaultItemKey : (Any) -> Any? {
    override fun invoke(item: Any) = null
}
