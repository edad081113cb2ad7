/*
 * Adapts an optional Boolean callback to a function; a null callback does nothing.
 */
package welderex.hub

class BooleanCallback(
    private val callback: ((Boolean) -> Unit)?
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean): Unit {
        callback?.invoke(value)
        return  Unit
    }
}
