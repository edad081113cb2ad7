/*
 * Function object that runs first, then second, when invoked.
 */
package welderex.hub

class CombinedAction(
    private val first: () -> Unit,
    private val second: () -> Unit
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
