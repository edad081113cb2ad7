/*
 * Gathers small configuration lookups: a lazily computed log tag and a nested helper that reads
 * manifest meta-data and Android system properties. Each reader catches its own failures and
 * reports them through WelderexLogApi under the shared tag, so callers get null or a default value
 * instead of an exception. The meta-data reader and the reflective property reader both reach the
 * platform through AppBaseApplication.instance.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.InvocationTargetException

object HubUtils {

    /**
     * Computed on first use and shared by every log call in the nested helper, so they all report
     * under one tag.
     */
    val tagName:String by lazy {
        HubUtils::class.java.simpleName
    }

    object SystemConfigHelper {

        /**
         * Reads a manifest meta-data value; known placeholder values count as not configured.
         */
        fun getMetaDataString(key:String): String? {
            var value: String? = null
            try {
                // GET_META_DATA is needed for metaData to be filled in, and toString turns
                // non-string entries such as integers into text. Any failure leaves value null, so
                // it is treated as unset below.
                val appInfo = AppBaseApplication.instance.packageManager.getApplicationInfo(AppBaseApplication.instance.packageName, PackageManager.GET_META_DATA)
                value = appInfo?.metaData?.get(key)?.toString()
            } catch (e: Exception) {
                WelderexLogApi.exception(HubUtils.tagName, e)
            }
            // An empty string is returned as it is rather than turned into null, so callers must
            // handle both empty and null.
            if (value.isNullOrEmpty()) {
                WelderexLogApi.error(HubUtils.tagName, "MetaDataApi meta-data [$key] is not config!")
                return value
            }
            // Only the keys listed here get a placeholder check. Each branch compares against one
            // fixed value and returns null on an exact match. Unlisted keys, and listed keys with
            // other values, pass through unchanged.
            when(key){
                "com.vivo.unionsdk.open.appid" -> {
                    if ("vivo_appid" == value) {
                        WelderexLogApi.error(HubUtils.tagName, "MetaDataApi meta-data [$key] is not config!")
                        return null
                    }
                }
                "com.vivo.push.app_id" -> {
                    if ("vivo_push_id" == value) {
                        WelderexLogApi.error(HubUtils.tagName, "MetaDataApi meta-data [$key] is not config!")
                        return null
                    }
                }
                "com.vivo.push.api_key" -> {
                    if ("vivo_push_key" == value) {
                        WelderexLogApi.error(HubUtils.tagName, "MetaDataApi meta-data [$key] is not config!")
                        return null
                    }
                }
                "WEIBO_ID" -> {
                    if ("wb_id" == value) {
                        WelderexLogApi.error(HubUtils.tagName, "MetaDataApi meta-data [$key] is not config!")
                        return null
                    }
                }
                "QQ_ID" -> {
                    if ("qq_id" == value) {
                        WelderexLogApi.error(HubUtils.tagName, "MetaDataApi meta-data [$key] is not config!")
                        return null
                    }
                }
                "SHANYAN_ID" -> {
                    if ("sy_id" == value) {
                        WelderexLogApi.error(HubUtils.tagName, "MetaDataApi meta-data [$key] is not config!")
                        return null
                    }
                }
            }

            return value
        }

        /**
         * 读取系统属性值
         */
        fun getSystemProperty(key: String, defValue: String): String? {
            try {
                // SystemProperties.get is static, so the class object passed to invoke is an
                // ignored receiver. A non-String result becomes null through the safe cast, while
                // any thrown exception yields defValue.
                val sysPropClazz = Class.forName("android.os.SystemProperties")
                return sysPropClazz.getMethod("get", String::class.java, String::class.java)
                        .invoke(sysPropClazz, key, defValue) as? String
            } catch (e: Exception) {
                WelderexLogApi.exception(HubUtils.tagName, e)
                return defValue
            }
        }

        /**
         * 使用反射读取系统属性值
         */
        @SuppressLint("PrivateApi")
        fun getSystemPropertyReflect(name: String): Any? {
            try {
                // The default argument passed below is an empty string, so an unset property comes
                // back as an empty value rather than null. Null is returned only when one of the
                // catch clauses runs.
                val classLoader = AppBaseApplication.instance.classLoader
                val clsSystemProperties = classLoader.loadClass("android.os.SystemProperties")
                val method = clsSystemProperties.getMethod("get", String::class.java, String::class.java)
                val value = method.invoke(clsSystemProperties, name, "")
                if (value != null) {
                    return value
                }
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.exception(HubUtils.tagName, e)
            } catch (e: NoSuchMethodException) {
                WelderexLogApi.exception(HubUtils.tagName, e)
            } catch (e: InvocationTargetException) {
                WelderexLogApi.exception(HubUtils.tagName, e)
            } catch (e: IllegalAccessException) {
                WelderexLogApi.exception(HubUtils.tagName, e)
            } catch (e: Exception) {
                // Every clause logs in the same way, so this last catch gives any other failure
                // identical handling.
                WelderexLogApi.exception(HubUtils.tagName, e)
            }
            return null
        }

    }

}
