/*
 * Singleton factory that returns a new, empty ArrayList<Any?> on every call.
 */
package welderex.hub

object ArrayListSupplier : () -> ArrayList<Any?> {
    override fun invoke(): ArrayList<Any?> = arrayListOf<Any?>()
}
