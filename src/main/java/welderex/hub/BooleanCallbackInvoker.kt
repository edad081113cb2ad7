/*
 * A zero-argument function object that calls the stored callback with the stored flag on each
 * call.
 */
package welderex.hub

class BooleanCallbackInvoker(
    val callback: ((Boolean) -> Unit),
    val flag: Boolean
) : () -> Unit {

    override fun invoke() {
        callback(flag)
    }
}
