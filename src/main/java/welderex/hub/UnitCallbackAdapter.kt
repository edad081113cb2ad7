/*
 * Wraps a no-argument callback as a function object that forwards each invoke to it.
 */
package welderex.hub

class UnitCallbackAdapter(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
