/*
 * Writes bind request fields into a given JSON object: a provider chosen by the integer type, the
 * open id, and a forcebind action when asked.
 */
package welderex.hub

import org.json.JSONObject

internal class BindParamsBuilder(
    private val type: Int,
    private val openId: String,
    private val forceBind: Boolean
) :
    (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // Any type other than 0, 1, 2, 3 or 7 writes no provider, but openId is still put.
        when (type) {
            0 -> {
                cdata.put("provider", "qq")
            }
            1 -> {
                cdata.put("provider", "weibo")
            }
            2 -> {
                cdata.put("provider", "wechat")
                // Stored value under key "0063", empty when absent
                val wxOpenId: String by StoredValueDelegate("0063", "")
                // An empty stored value adds no wx_openId key.
                if (wxOpenId.isNotEmpty()) {
                    cdata.put("wx_openId", wxOpenId)
                }
            }
            3 -> {
                cdata.put("provider", "huawei")
            }
            7 -> {
                cdata.put("provider", " honor")
            }
        }
        cdata.put("openId", openId)
        if (forceBind) {
            cdata.put("action", "forcebind")
        }
    }
}
