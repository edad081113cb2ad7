/*
 * Wraps a Boolean callback as a no-argument action that always passes false to it.
 */
package welderex.hub

class BooleanFalseAction : () -> Unit {
    private val callback: (Boolean) -> Unit

    constructor(callback: (Boolean) -> Unit) {
        this.callback = callback
    }

    override fun invoke() {
        callback(false)
    }
}
