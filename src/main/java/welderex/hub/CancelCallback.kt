/*
 * Wraps a Boolean callback as a no-argument function that passes false.
 */
package welderex.hub

class CancelCallback(
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke(false)
    }
}
