package welderex.hub

import android.app.Activity
import android.content.Intent
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

/**
 * 运营商一键登录（工作线程执行）：把一键登录 token 交给服务端（passport login.php，参数见 LoginParamsBuilder），
 * 服务端返回状态 6 时带回闪验手机号与票据，交给应用登录页用闪验完成登录；其他结果提示后改走手机号登录页。
 */
class OneKeyLoginTask(
    private val context: Activity?,
    private val nextIntent: Intent?,
    private val token: String?,
    private val gatewayId: String?,
    private val accessToken: String?,
    private val pageTitle: String?,
    private val defaultUserId: String?
) : () -> Unit {
    override fun invoke() {
        val actions = OtherLoginState.signInActions
        val logTag = OtherLoginState.logTag
        WelderexLogApi.uLog("$logTag->OneKeyLoginTask token=${!token.isNullOrEmpty()} gateway=${!gatewayId.isNullOrEmpty()}")
        var bean: AccountLoginBean? = null
        if (!token.isNullOrEmpty()) {
            try {
                val params = LoginParamsBuilder(
                    OtherLoginState.accountType ?: -1, OtherLoginState.openId,
                    null, null, null, null, null, token, null, null
                )
                val result = RequestHub.requestData("passport.", "login.php?", params)
                bean = WelderexAppJsonApi.fromJson<AccountLoginBean>(result)
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
        val flashmob = bean?.aliflashmob
        val flashticket = bean?.aliflashticket
        context?.runOnUiThread {
            actions.resetLoginState()
            if (bean?.state == 6 && !flashmob.isNullOrEmpty() && !flashticket.isNullOrEmpty()) {
                actions.signInWithWelderex2(context, pageTitle, defaultUserId, nextIntent, flashmob, flashticket)
            } else {
                val msg = bean?.msg
                if (msg.isNullOrEmpty()) {
                    WelderexAppUiApi.showToast(R.string.shanyan_mobile_login_exception)
                } else {
                    WelderexAppUiApi.showToast(msg)
                }
                actions.retrySignInWithWelderex(context, pageTitle, defaultUserId, nextIntent)
            }
        }
    }
}
