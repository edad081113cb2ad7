/*
 * Function object whose every call returns a new, empty HashMap.
 */
package welderex.hub

object HashMapFactory : () -> HashMap<Any, Any> {
    override fun invoke(): HashMap<Any, Any> {
        return HashMap()
    }
}
