/*
 * Writes the cancel action, nowwp set to 1, and the given order id into a JSON request object.
 */
package welderex.hub

import org.json.JSONObject

class CancelOrderPayload constructor(
    private val orderId: String
) : (JSONObject) -> Unit {
  override fun invoke(cdata: JSONObject): Unit {
    cdata.put("action", "cancel")  /*取消订单*/
    cdata.put("nowwp", 1)
    cdata.put("order_id", orderId)
    return Unit
  }
}
