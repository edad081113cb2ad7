/*
 * Returns a fixed tag string for the network change receiver.
 */
package welderex.hub

internal object NetworkReceiverTagGetter : () -> Any? {
    override fun invoke(): Any? {
        return "AppNetworkChangeReceiver"
    }
}
