/*
 * Fills a JSON object with a fixed "cancel" action and the given order id, replacing any values
 * already under those keys.
 */
package welderex.hub

import org.json.JSONObject

/**
 * 设置取消订单的 action 与 order_id
 */
internal class CancelOrderAction(private val orderId: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "cancel")
        cdata.put("order_id", orderId)
    }
}
