/*
 * Callable that tells the binder that one item position has changed.
 */
package welderex.hub

internal class ItemChangedAction(
    private val adapter: BookWordBinder,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        adapter.notifyItemChanged(position)
    }

}
