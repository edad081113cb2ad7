/*
 * Binds a fixed index to an Int callback so the callback can be used as a no-argument action.
 */
package welderex.hub

internal class IndexCallbackAction(
    val callback: (Int) -> Unit,
    val index: Int
): ()->Unit {
    override fun invoke() {
        callback(index)
    }
}
