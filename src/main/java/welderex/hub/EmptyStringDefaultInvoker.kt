/*
 * Deferred call that hands the text given at construction to the callback.
 */
package welderex.hub

class EmptyStringDefaultInvoker(
    private val callback: (String) -> Unit,
    private val text: String?
) : () -> Unit {
    override fun invoke() {
        // 如果 text 为 null，则默认值为 ""
        callback(text ?: "")
    }
}
