/*
 * Wraps a no-argument block as a function object that simply calls it.
 */
package welderex.hub

class UnitFunctionAdapter2(
    private val block: () -> Unit
) : () -> Unit {
    override fun invoke() {
        block()
    }
}
