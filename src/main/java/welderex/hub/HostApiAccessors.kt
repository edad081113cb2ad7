package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 属性写法的访问器：hub 中的代码以属性形式（BaseApplication.instance、WelderexAppEnvApi.ts ...）
 * 读取宿主类的 getXxx() 方法，这里统一转接到宿主原有的方法上。
 */

/** 应用实例 */
@get:JvmName("instanceProperty")
val BaseApplication.Companion.instance: BaseApplication get() = BaseApplication.application

fun BaseApplication.Companion.getInstance(): BaseApplication = BaseApplication.application

/** 应用主数据库（writable 为 false 时只读打开） */
fun BaseApplication.Companion.getDatabase(writable: Boolean): SQLiteDatabase? =
    BaseApplication.application.getDatabase(writable)

/** 实例上调用的 getDatabase3，与伴生对象上的同名方法相同 */
fun BaseApplication.getDatabase3(writable: Boolean): SQLiteDatabase? = getDatabase(writable)

@get:JvmName("instanceProperty")
val AppBaseApplication.Companion.instance: AppBaseApplication get() = AppBaseApplication.application

fun AppBaseApplication.Companion.getInstance(): AppBaseApplication = AppBaseApplication.application

@get:JvmName("appContextProperty")
val AppBaseApplication.Companion.appContext: Context get() = AppBaseApplication.application.applicationContext

fun AppBaseApplication.Companion.getAppContext(): Context = AppBaseApplication.application.applicationContext

val WelderexAppAccountApi.Companion.currentLoginUserUid: String get() = WelderexAppAccountApi.getCurrentLoginUserUid()

val WelderexAppAccountApi.Companion.loginUserInfo get() = WelderexAppAccountApi.getLoginUserInfo()

val WelderexAppAccountApi.Companion.lastLoginUserInfo get() = WelderexAppAccountApi.getLastLoginUserInfo()

/** 服务器时间（秒）的文本 */
val WelderexAppEnvApi.Companion.ts: String get() = WelderexAppEnvApi.getTs()

val WelderexAppEnvApi.Companion.servertime: Long get() = WelderexAppEnvApi.getServertime()

val WelderexAppEnvApi.Companion.atypeId: Int get() = WelderexAppEnvApi.getAtypeId()

val WelderexAppEnvApi.Companion.atypeName: String get() = WelderexAppEnvApi.getAtypeName()

val WelderexAppEnvApi.Companion.gtypeId: Int get() = WelderexAppEnvApi.getGtypeId()

val WelderexAppEnvApi.Companion.channel: String? get() = WelderexAppEnvApi.getChannel()

val WelderexAppEnvApi.Companion.clientId: String? get() = WelderexAppEnvApi.getClientId()

val WelderexAppEnvApi.Companion.serverTag: String? get() = WelderexAppEnvApi.getServerTag()

val WelderexAppEnvApi.Companion.aliyunToken: String? get() = WelderexAppEnvApi.getAliyunToken()

val WelderexAppEnvApi.Companion.appMembershipGrant: String get() = WelderexAppEnvApi.getAppMembershipGrant()

val WelderexAppEnvApi.Companion.version: String get() = WelderexAppEnvApi.getVersion()

val WelderexAppEnvApi.Companion.welderexDeviceUUID: String get() = WelderexAppEnvApi.getWelderexDeviceUUID()


/** 框架尚未初始化时先完成初始化（后台线程可能早于 Application 初始化完成就读取数据库） */
fun BaseApplication.Companion.ensureInitialized() {
    if (!AppBaseApplication.isFrameworkInitialized) {
        AppBaseApplication.initFrameworkOf(BaseApplication.application)
    }
}

fun BaseApplication.Companion.getAppContext(): Context = BaseApplication.application.applicationContext

/** 同 AppResourceHub.instance */
fun AppResourceHub.Companion.getInstance(): AppResourceHub = AppResourceHub.instance

/** 是否为平板 */
fun BaseApplication.Companion.isPad(): Boolean = DeviceUtils.isPad()

/** 应用内置的字符串资源 */
fun BaseApplication.Companion.getAppString(resId: Int): String = BaseApplication.application.getString(resId)
