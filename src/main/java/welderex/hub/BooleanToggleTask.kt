/*
 * When invoked, calls the callback with the negation of the stored value.
 */
package welderex.hub

class BooleanToggleTask(val callback: (Boolean) -> Unit, val value: Boolean) : Function0<Unit> {
    override fun invoke() {
        val flipped = !value
        callback(flipped)
    }
}
