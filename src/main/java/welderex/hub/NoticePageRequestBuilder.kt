/*
 * Writes the notice-page request fields action, nid and goodslist into the passed JSONObject in
 * place.
 */
package welderex.hub

import org.json.JSONObject

class NoticePageRequestBuilder(
    private val nid: String,
    private val goodsList: List<String>
) : Function1<JSONObject, Unit> {
    override fun invoke(data: JSONObject) {
        data.put("action", "getnoticepage")
        data.put("nid", nid)
        data.put("goodslist", goodsList)
    }
}
