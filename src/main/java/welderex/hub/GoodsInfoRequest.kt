/*
 * Writes the goods-info action and the stored goods id into a JSON parameter object, replacing any
 * existing keys.
 */
package welderex.hub

import org.json.JSONObject

internal class GoodsInfoRequest(
    private val goodsId: String
) : (JSONObject) -> Unit {

    override fun invoke(params: JSONObject) {
        params.put("action", "getgoodsinfo")
        params.put("goods_id", goodsId)
    }
}
