package welderex.hub

import android.content.res.Configuration
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication

/**
 * 设备形态判断。参数只为兼容调用处（传入的应用/上下文不参与判断），一律按应用当前配置计算。
 */
object DeviceUtils {
    private val config: Configuration get() = AppBaseApplication.application.resources.configuration

    /** 平板：最小宽度 >= 600dp */
    @JvmStatic
    fun isPad(any: Any? = null): Boolean = WelderexAppUiApi.isTabletDevice()

    @JvmStatic
    fun isTablet(any: Any? = null): Boolean = WelderexAppUiApi.isTabletDevice()

    /** 大屏：当前宽度 >= 840dp（平板横屏等） */
    @JvmStatic
    fun isLargeScreen(any: Any? = null): Boolean = config.screenWidthDp >= 840

    @JvmStatic
    fun isLargeScreenPortrait(any: Any? = null): Boolean =
        isPad() && config.orientation == Configuration.ORIENTATION_PORTRAIT

    /** 中等宽度（600–839dp）的平板分辨率 */
    @JvmStatic
    fun isMHWKResoution(any: Any? = null): Boolean = isPad() && config.screenWidthDp in 600..839
}
