/*
 * Wraps a no-argument lambda as a function object that just calls it.
 */
package welderex.hub

class InvokeUnitAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
