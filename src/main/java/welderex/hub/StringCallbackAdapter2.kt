/*
 * Forwards each string to the callback with 0 as its first argument.
 */
package welderex.hub

internal class StringCallbackAdapter2(private val callback: (Int, String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(0, value)
    }
}
