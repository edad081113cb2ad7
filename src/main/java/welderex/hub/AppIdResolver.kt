package welderex.hub

import com.welderex.framework.base.AppBaseApplication

/** 应用 id（包名），用于广播 action、FileProvider authority、市场链接等。参数只为兼容调用处 */
object AppIdResolver {
    @JvmStatic
    fun getAppId(any: Any? = null): String = AppBaseApplication.application.packageName
    @JvmStatic
    fun resolve(any: Any? = null): String = getAppId()
    @JvmStatic
    fun resolveAppId(any: Any? = null): String = getAppId()
}
