package welderex.hub

import android.content.Context
import androidx.annotation.StringRes
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

/** 请求的标签、cid 与限流检查（同 ApiClient 的请求部分） */
object RequestManager {
    @JvmStatic
    fun logTag(): String? = RequestHub.logTag

    @JvmStatic
    fun clientId(): String? = RequestHub.requestClientId()

    /** 受限接口是否还能调用 */
    @JvmStatic
    fun checkApiCallLimit(url: String): Boolean = RequestHub.onApiCallLimitedCheck(url)

    /** 记下一次成功调用 */
    @JvmStatic
    fun recordApiCall(url: String) = RequestHub.onApiCalled(url)
}

/** 请求异常的记录（第一个参数只为兼容调用处） */
object RequestLogs {
    @JvmStatic
    fun logException(source: Any?, api: WelderexLogApi, e: Throwable) = api.exception(RequestHub.logTag, e)

    @JvmStatic
    fun logError(source: Any?, api: WelderexLogApi, e: Throwable) = api.exception(RequestHub.logTag, e)
}

/** 以 RequestHub 的标签记录请求异常 */
typealias RequestExceptionLogger = RequestErrorLogger

/** 请求失败时把提示文字写进返回的 bean */
object PromptMessages {
    @JvmStatic
    fun applyPrompt(context: Context, @StringRes resId: Int, bean: AppBaseRequestBean?) =
        RequestStateTips.showByRes(context, resId, bean)
}

/** 获取验证码请求的参数：手机号或邮箱，语音验证码时 action 为 voiceverify */
class VerifyCodeParams(
    private val account: String,
    private val voice: Boolean,
    private val isMobile: Boolean,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put(if (isMobile) "mob" else "email", account.trim())
        cdata.put("action", if (voice) "voiceverify" else "getvcode")
    }
}

/** 网络是否可用 */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = WelderexAppRequestApi.isNetworkAvailable(context)
}

/** 会员状态 */
object MembershipHolder {
    @JvmField
    val instance: MembershipHolder = this

    /** 是否为有效会员 */
    fun isVip(): Boolean =
        MembershipManager.MembershipChecker.isMembershipActive(WelderexAppEnvApi.appMembershipGrant, false)
}

/** 商城本地数据库 */
object ShopDatabase {
    @JvmField
    val instance: ShopDatabase = this

    fun shopAddressInfoDao() = AppDatabaseHolder.getDao()
}

/** 同 RequestLogs */
typealias RequestLogUtils = RequestLogs

/** 请求失败时把提示文字写进返回的 bean */
object RequestBeanUtils {
    @JvmStatic
    fun setMessage(context: Context, @StringRes resId: Int, bean: AppBaseRequestBean?) =
        RequestStateTips.showByRes(context, resId, bean)
}

/** 以 RequestHub 的标签记录请求异常 */
typealias RequestErrorLog = RequestErrorLogger

/** 文字识别日志：前缀 + 内容，记为 error 级别以便排查 */
object TextLog {
    @JvmStatic
    fun log(prefix: String, text: String?, api: WelderexLogApi, tag: String?) = api.error(tag, prefix + text)
}

/** 同 TextLog */
typealias ResultLog = TextLog
