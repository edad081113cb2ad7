/*
 * Wraps a String callback as a function object that forwards each value unchanged.
 */
package welderex.hub

internal class StringCallbackAdapter(private val callback: (String) -> Unit) : (String) -> Unit {

    override fun invoke(value: String) {
        callback(value)
    }
}
