/*
 * Fills a JSON payload in place, setting action to "close" and order_id to the given trade number.
 */
package welderex.hub

import org.json.JSONObject

class CloseOrderJsonAction(private val outTradeNo: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        with(cdata) {
            put("action", "close")
            put("order_id", outTradeNo)
        }
    }
}
