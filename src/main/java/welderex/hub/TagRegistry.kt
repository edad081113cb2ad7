/*
 * Gives the class's simple name as a tag, computed on the first getTag call.
 */
package welderex.hub

class TagRegistry {
    companion object {
        val tagLazy: Lazy<String> = lazy { TagRegistry::class.java.simpleName }

        fun getTag(): String = tagLazy.value
    }
}
