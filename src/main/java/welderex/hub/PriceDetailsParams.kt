package welderex.hub

import org.json.JSONObject

/** 价格信息请求（price_details.php）的参数：只用公共参数，不再附加 */
object PriceDetailsParams : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
    }
}
