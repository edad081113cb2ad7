/*
 * Function object whose every call returns a new, empty LinkedHashMap, which keeps insertion
 * order.
 */
package welderex.hub

object LinkedHashMapFactory : () -> LinkedHashMap<Any, Any> {
    override fun invoke(): LinkedHashMap<Any, Any> {
        return LinkedHashMap()
    }
}
