/*
 * Forwards a payment result, an order id plus a success flag, to PayManager.notifyPayResult.
 */
package welderex.hub

class PreferenceWriter(val owner: PayManager) : Function2<String?, Boolean, Unit> {
	override fun invoke(orderId: String?, success: Boolean) {
		owner.notifyPayResult(orderId, success)
	}
}
