package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi

/**
 * 账号相关的同步请求：绑定手机号、拉取用户信息。须在 IO 线程调用。
 */
object AccountRequests {

    val tag: String by lazy { AccountRequests::class.java.simpleName }

    /**
     * 以短信验证码把 mobile 绑定到当前账号（passport update.php）；auth 非空时替换当前用户的 auth。
     * 成功后本地用户的手机号与用户名随之更新；失败返回 state -17 的对象。
     */
    fun bindPhoneRequest(auth: String?, mobile: String, vcode: String): AppBaseRequestBean {
        val response = RequestHub.requestData("passport.", "update.php?") { cdata ->
            if (!auth.isNullOrEmpty()) cdata.put("auth", auth)
            cdata.put("mob", mobile)
            cdata.put("vcode", vcode)
        }
        val bean = runCatching {
            if (response.isNullOrEmpty()) null
            else WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().fromJson(response)
        }.onFailure { WelderexLogApi.exception(tag, it) }.getOrNull()
        if (bean == null) {
            return AppBaseRequestBean(-17, AppBaseApplication.instance.getString(R.string.hub_prompt_no_network))
        }
        if (bean.state == 1) {
            WelderexAppAccountApi.apply {
                val userInfo = getLoginUserInfo()
                userInfo?.mobile = mobile
                userInfo?.username = mobile
                saveUserInfo(userInfo)
            }
        }
        return bean
    }

    /** 拉取并缓存当前用户的详细信息 */
    fun queryUserInfoRequest(): AppBaseRequestBean = LoginRepository.fetchUserInfo()

    /** 登录成功后刷新用户信息 */
    fun refresh() {
        try {
            queryUserInfoRequest()
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }
}
