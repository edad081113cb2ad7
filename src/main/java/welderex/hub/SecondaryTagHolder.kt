/*
 * Holds the class's simple name as a tag, computed once on first access.
 */
package welderex.hub

class SecondaryTagHolder {
    companion object {
        val tag: Lazy<String> = lazy { SecondaryTagHolder::class.java.simpleName }
    }
}
