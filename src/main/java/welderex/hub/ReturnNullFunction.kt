/*
 * A shared function object that ignores its argument and always returns null.
 */
package welderex.hub

object ReturnNullFunction : (Any?)->Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
