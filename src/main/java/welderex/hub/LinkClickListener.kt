package welderex.hub

import android.view.View
import com.welderex.account.ui.WelderexBindEmailActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.policy.api.WelderexUserPolicyApi

/**
 * 协议链接的点击：kind 4 为绑定邮箱页（target 为 WelderexBindEmailActivity）的隐私政策，
 * 与 ClickDispatchListener 的用户协议相对
 */
class LinkClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                val activity = target as WelderexBindEmailActivity
                // 应用类型 id 以十进制字符串传入
                WelderexUserPolicyApi.showUserPrivacyPolicy(activity, WelderexAppEnvApi.getAtypeId().toString())
            }
        }
    }
}
