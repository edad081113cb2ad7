/*
 * Wraps a nullable callback as a non-null action that does nothing when the callback is null.
 */
package welderex.hub

class InvokeCallback(private val callback: (() -> Unit)?) : () -> Unit {
	override fun invoke() {
		callback?.invoke()
	}
}
