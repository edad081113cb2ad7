package welderex.hub

import android.content.pm.PackageManager
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

/** 系统属性与应用 meta-data 的读取 */
object AppConfig {
    @JvmField
    val TAG: String = "AppConfig"

    /** 以反射读取系统属性（android.os.SystemProperties.get），失败时为 null */
    @JvmStatic
    fun getSystemPropertyByReflection(key: String): Any? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key)
    } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e)
        null
    }

    /** 系统属性，读不到或为空时为 defaultValue */
    @JvmStatic
    fun getSystemProperty(key: String, defaultValue: String): String? {
        val value = getSystemPropertyByReflection(key) as? String
        return if (value.isNullOrEmpty()) defaultValue else value
    }

    /** AndroidManifest 中 application 的 meta-data，没有时为 null */
    @JvmStatic
    fun getMetaData(key: String): String? = try {
        val context = AppBaseApplication.application
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e)
        null
    }

    object SystemConfigHelper {
        @JvmStatic
        fun getMetaDataString(key: String): String? = getMetaData(key)
    }
}
