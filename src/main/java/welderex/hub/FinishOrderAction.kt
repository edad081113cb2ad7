/*
 * Writes a finish action and the order id into a given JSON object, replacing any existing values.
 */
package welderex.hub

import org.json.JSONObject

class FinishOrderAction(
    private val orderId: String
) : Function1<JSONObject, Unit> {
    override fun invoke(json: JSONObject) {
        json.put("action", "finish")
        json.put("order_id", orderId)
    }
}
