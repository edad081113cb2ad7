package welderex.hub

import com.welderex.log.api.WelderexLogApi

/**
 * vivo 支付结果回调：resultCode 0 为支付成功，其余为失败/取消；结果交给 PayManager（之后仍需授权校验）。
 */
class VivoPayCallback(private val payManager: PayManager, private val orderId: String?) : (Int) -> Unit {
    override fun invoke(resultCode: Int) {
        WelderexLogApi.nLog("[vivo支付] onVivoPayResult() resultCode=$resultCode orderId=$orderId")
        payManager.handlePayResult(orderId, resultCode == 0)
    }
}
