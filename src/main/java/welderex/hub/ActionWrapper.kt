/*
 * Function object that runs its wrapped no-argument lambda on each call.
 */
package welderex.hub

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
