// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent, com.tencent.connect.*, com.tencent.open.*),
// whose pieces the app calls under welderex.hub names; the SDK is not served. No QQ login or share happens:
// login/share/graph requests report an error to the listener, activity results are not handled.
package welderex.hub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

private const val QQ_SDK_MISSING = "QQ open SDK is not available in this build"

/** Tencent 入口（替身） */
class QqApi private constructor(val appId: String, val authority: String?) {
    val qqAuth: QqAuth = QqAuth(QqToken(appId))

    /** 登录：替身直接回调失败 */
    fun login(activity: Activity?, scope: String?, listener: SelectionCallback?): Int {
        OpenSdkLog.error("openSDK_LOG.Tencent", "login() $QQ_SDK_MISSING")
        listener?.onSelected(NamedColorSpaceEntry(-6, QQ_SDK_MISSING, null))
        return -1
    }

    /** 分享到 QQ：替身直接回调失败 */
    fun shareToQq(activity: Activity?, params: Bundle?, listener: SelectionCallback?) {
        OpenSdkLog.error("openSDK_LOG.Tencent", "shareToQQ() $QQ_SDK_MISSING")
        listener?.onSelected(NamedColorSpaceEntry(-6, QQ_SDK_MISSING, null))
    }

    /** 分享到 QQ 空间：替身直接回调失败 */
    fun shareToQzone(activity: Activity?, params: Bundle?, listener: SelectionCallback?) {
        OpenSdkLog.error("openSDK_LOG.Tencent", "shareToQzone() $QQ_SDK_MISSING")
        listener?.onSelected(NamedColorSpaceEntry(-6, QQ_SDK_MISSING, null))
    }

    companion object {
        @JvmStatic
        var isPermissionGranted: Boolean = false

        @JvmStatic
        fun createInstance(context: Context?, appId: String?, authority: String?): QqApi? {
            if (context == null || appId.isNullOrEmpty()) return null
            return QqApi(appId, authority)
        }

        @JvmStatic
        fun traceCall(name: String?) {
            OpenSdkLog.info("openSDK_LOG.Tencent", "api call $name")
        }

        /** 替身没有发起过 QQ 页面，结果一律不处理 */
        @JvmStatic
        fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: SelectionCallback?): Boolean = false
    }
}

class QqAuth(val token: QqToken)

class QqToken(val appId: String) {
    private var openIdValue: String? = null
    private var accessTokenValue: String? = null
    private var expiresInValue: String? = null

    val openId: String? get() = openIdValue
    val accessToken: String? get() = accessTokenValue
    val expiresIn: String? get() = expiresInValue

    fun setOpenId(openId: String?) {
        openIdValue = openId
    }

    fun setAccessToken(accessToken: String?, expiresIn: String?) {
        accessTokenValue = accessToken
        expiresInValue = expiresIn
    }
}

/** 会话保存（替身：存到应用自己的 SharedPreferences） */
object QqSessionStore {
    @JvmStatic
    fun save(context: Context?, token: QqToken?) {
        if (context == null || token == null) return
        context.getSharedPreferences("qq_open_session", Context.MODE_PRIVATE).edit()
            .putString("openid", token.openId)
            .putString("access_token", token.accessToken)
            .putString("expires_in", token.expiresIn)
            .apply()
    }
}

object OpenSdkLog {
    @JvmStatic
    fun info(tag: String?, msg: String?) = WelderexLogApi.info(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = WelderexLogApi.error(tag, msg)
}

typealias QqSdkLog = OpenSdkLog

/** 开放平台 graph 接口的基类（替身） */
open class HttpApi(val token: QqToken) {
    fun buildParams(): Bundle = Bundle().apply {
        putString("format", "json")
        putString("oauth_consumer_key", token.appId)
        token.accessToken?.let { putString("access_token", it) }
        token.openId?.let { putString("openid", it) }
    }

    class ContextAdapter(val listener: SelectionCallback?)
}

class QqUserInfoApi(token: QqToken) : HttpApi(token)

object HttpApiExt {
    /** 替身不发 graph 请求，直接回调失败 */
    @JvmStatic
    fun request(token: QqToken?, context: Context?, graphPath: String?, params: Bundle?, method: String?, listener: HttpApi.ContextAdapter?) {
        OpenSdkLog.error("openSDK_LOG.HttpUtils", "request($graphPath) $QQ_SDK_MISSING")
        listener?.listener?.onSelected(NamedColorSpaceEntry(-6, QQ_SDK_MISSING, null))
    }
}

object QqInstallChecker {
    /** 是否装了手机 QQ */
    @JvmStatic
    fun isQqInstalled(context: Context?): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            true
        } catch (e: Exception) {
            false
        }
    }
}

class OpenApiReporter private constructor() {
    fun report(result: Boolean, name: String?, extra: String?) {
        OpenSdkLog.info("openSDK_LOG.OpenApiReporter", "$name result=$result $extra")
    }

    companion object {
        private val instance = OpenApiReporter()

        @JvmStatic
        fun getInstance(): OpenApiReporter = instance
    }
}

/** 设备信息（机型） */
class QqDeviceInfo {
    var buildModel: String? = null
    private var context: Context? = null

    fun attachContext(context: Context?) {
        this.context = context
    }

    object Holder {
        @JvmStatic
        val instance = QqDeviceInfo()
    }
}

object QqSdkGlobal {
    @JvmStatic
    val context: Context?
        get() = AppBaseApplication.getInstance()
}
