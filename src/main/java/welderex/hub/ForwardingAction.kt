/*
 * Holds the arguments of a PayManager.handlePayResult call to run later as a plain function,
 * always passing true second.
 */
package welderex.hub

/**
 * Deferred call to [PayManager.handlePayResult].
 */
class ForwardingAction(
    val actions: PayManager,
    val path: String,
    val size: Int?,
    val overwrite: Boolean,
    val items: List<String>
) : () -> Unit {
    override fun invoke() {
        actions.handlePayResult(path, true, size, overwrite, items)
    }
}
