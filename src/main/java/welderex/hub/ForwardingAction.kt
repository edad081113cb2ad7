package welderex.hub

/**
 * Deferred call to [PayManager.notifyPayResult].
 */
class ForwardingAction(
    val actions: PayManager,
    val path: String,
    val size: Int?,
    val overwrite: Boolean,
    val items: List<String>
) : () -> Unit {
    override fun invoke() {
        // The success flag is always true. Other arguments pass unchanged.
        actions.notifyPayResult(path, true, size, overwrite, items)
    }
}
