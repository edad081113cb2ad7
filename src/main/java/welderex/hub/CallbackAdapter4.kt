package welderex.hub

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.support.account.result.AuthAccount
import com.welderex.log.api.WelderexLogApi

/** 华为帐号静默登录成功：与授权页返回成功时一样交给 onHuaweiSignInSuccess */
class CallbackAdapter4 : OnSuccessListener<AuthAccount> {
    override fun onSuccess(result: AuthAccount?) {
        WelderexLogApi.nLog("signIn with huawei silent success")
        OtherLoginState.signInActions.onHuaweiSignInSuccess(result)
    }
}
