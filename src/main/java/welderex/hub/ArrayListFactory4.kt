/*
 * Singleton factory that returns a new, empty ArrayList on each call.
 */
package welderex.hub

object ArrayListFactory4 : () -> Any {
    override fun invoke(): Any {
        return ArrayList<Any?>()
    }
}
