package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.pojo.OrderState
import org.json.JSONObject

/**
 * 商城网页支付成功后（工作线程）查询订单状态：订单已不是待付款时回调网页 successCallback（order_id、status）；
 * 服务端可能稍后才更新，最多查 3 次、每次间隔 1 秒，仍未查到时提示到订单中心查看。
 */
class OrderStatusCheckTask(
    private val bridge: ShopJsBridge,
    private val orderId: String,
    private val successCallback: String
) : () -> Unit {
    override fun invoke() {
        if (orderId.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.tips_get_order_status_error)
            return
        }
        for (i in 0 until 3) {
            try {
                val order = ShopOrderSync.fetchOrder(orderId).list?.firstOrNull { it.order_id == orderId }
                val status = order?.status
                if (status != null && status != OrderState.PENDING_ORDER.status && status != OrderState.PENDING_PAY.status) {
                    if (successCallback.isNotEmpty()) {
                        bridge.callJsMethod(successCallback, JSONObject().apply {
                            put("order_id", orderId)
                            put("status", status)
                        })
                    }
                    return
                }
                WelderexLogApi.nLog("[ms] orderStatusCheck() orderId=$orderId status=$status try=$i")
                Thread.sleep(1000)
            } catch (e: Exception) {
                WelderexLogApi.exception(NativeWebBridge.LOG_TAG, e)
            }
        }
        WelderexAppUiApi.showToast(R.string.tips_get_order_status_error)
    }
}
