/*
 * Wraps a no-argument function and forwards each call to it.
 */
package welderex.hub

class InvokeAction(val action: () -> Unit) : () -> Unit {

    override fun invoke() = action.invoke()
}
