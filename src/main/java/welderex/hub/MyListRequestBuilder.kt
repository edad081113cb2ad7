/*
 * Fills a JSON request for the "getmylist" action, turning the zero-based pageIndex into a
 * one-based pageNo, so index 0 sends 1.
 */
package welderex.hub

import com.welderex.shop.pojo.OrderState
import org.json.JSONObject

private class MyListRequestBuilder(
    private val pageIndex: Int,
    private val pageSize: Int,
    private val orderState: OrderState
) : (JSONObject) -> Unit {
    override fun invoke(jo: JSONObject) {
        jo.put("action", "getmylist")
        jo.put("pageNo", pageIndex + 1)
        jo.put("pageSize", pageSize)
        jo.put("status", orderState.status)
    }
}
