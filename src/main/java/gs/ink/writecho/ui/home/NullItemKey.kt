/*
 * Returns null for every input, and INSTANCE shares one stateless object.
 */
package gs.ink.writecho.ui.home

class NullItemKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullItemKey()
    }
}
