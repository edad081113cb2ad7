package welderex.hub

import com.welderex.log.api.WelderexLogApi

/**
 * 扫码支付弹窗的结果回调：弹窗轮询到授权成功时回调 (null, true)，交给 PayManager 处理（授权校验照常进行）。
 */
class QrPayCallback(private val payManager: PayManager) : (String?, Boolean) -> Unit {
    override fun invoke(result: String?, resultIsSuccess: Boolean) {
        WelderexLogApi.nLog("QrPayCallback result=$result success=$resultIsSuccess")
        payManager.handlePayResult(result, resultIsSuccess)
    }
}
