package welderex.hub

/**
 * Wraps an optional callback as a plain function that does nothing when the callback is null.
 */
class NullableCallbackInvoker2(val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
