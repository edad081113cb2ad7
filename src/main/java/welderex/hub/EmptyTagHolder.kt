/*
 * Holds a zero constant and a lazy tag, which is the companion's simple name, Companion.
 */
package welderex.hub

class EmptyTagHolder {
    companion object {
        const val ZERO: Int = 0

        val logTag: Lazy<String> = lazy { Companion::class.java.simpleName }
    }
}
