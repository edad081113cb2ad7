/*
 * Function object that runs the dialog host's dismiss callback, if set.
 */
package welderex.hub

class DismissAction(
    private val dismissOwner: DialogHostFragment
) : () -> Unit {
    override fun invoke() {
        dismissOwner.dismissCallBack?.invoke()
    }
}
