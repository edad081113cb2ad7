/*
 * Fills a JSON request object for one order item: action set to get, plus ctype, goods id,
 * quantity and address id.
 */
package welderex.hub

import org.json.JSONObject

class OrderItemParams constructor(
    private val ctype: String,
    private val goodsId: String,
    private val quantity: Int,
    private val addressId: String
) : Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "get")
        cdata.put("ctype", ctype)
        cdata.put("goods_id", goodsId)
        cdata.put("quantity", quantity)
        cdata.put("address_id", addressId)
    }
}
