package welderex.hub

import com.welderex.shop.pojo.OrderState
import org.json.JSONObject

/** 查询单个订单（mallorder.php）的参数 */
class PackageOperations(private val orderNo: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "getinfo")
        cdata.put("order_id", orderNo)
    }
}

/** 订单列表分页（mallorder.php）的参数：页序号、每页条数、订单状态 */
class OrderListParams(
    private val pageIndex: Int,
    private val pageSize: Int,
    private val orderState: OrderState,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "getmylist")
        cdata.put("page", pageIndex)
        cdata.put("pagesize", pageSize)
        cdata.put("status", orderState.status)
    }
}
