/*
 * Wraps a no-argument lambda as a () -> Unit class that calls it.
 */
package welderex.hub

class UnitFunctionAdapter(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() = action()
}
