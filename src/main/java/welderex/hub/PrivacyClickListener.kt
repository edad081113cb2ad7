package welderex.hub

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

/**
 * 登录/注册页“用户服务协议”点击：打开用户协议页（host 为页面 Activity 或其中的 View）
 */
class PrivacyClickListener(private val host: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = when (host) {
            is Activity -> host
            is View -> findActivity(host.context)
            else -> findActivity(v?.context)
        }
        WelderexUserPolicyApi.showUserServicesAgreement(activity, WelderexAppEnvApi.getAtypeId().toString())
    }

    private fun findActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}
