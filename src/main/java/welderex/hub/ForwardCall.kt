/*
 * A callable that, when invoked, reports a stored payment result to PayManager for its channel,
 * always passing true as the second argument.
 */
package welderex.hub

internal class ForwardCall(
    private val payManager: PayManager,
    private val payChannel: String,
    private val errorCode: Int?,
    private val isSuccess: Boolean,
    private val message: List<String>?
) : () -> Unit {
    override fun invoke() {
        payManager.notifyPayResult(payChannel, true, errorCode, isSuccess, message)
    }
}
