/*
 * Wraps an optional action as a function object that does nothing when the action is null.
 */
package welderex.hub

class CallbackInvoker(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
