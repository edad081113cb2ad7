/*
 * Wraps an optional callback as a zero-argument function that does nothing when the callback is
 * null.
 */
package welderex.hub

import kotlin.jvm.internal.Lambda

class NullableCallbackInvoker(
    private val callback: (() -> Unit)?,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        this.callback?.invoke()
    }
}
