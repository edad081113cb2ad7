/*
 * Wraps a no-argument callback as a function object that just calls it.
 */
package welderex.hub

private class UnitCallbackAdapter2(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
