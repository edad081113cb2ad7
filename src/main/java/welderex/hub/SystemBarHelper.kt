package welderex.hub

import android.app.Activity
import androidx.annotation.ColorInt
import com.welderex.framework.api.WelderexAppUiApi

/** 状态栏着色 */
object SystemBarHelper {
    @JvmStatic
    fun tintStatusBar(activity: Activity?, @ColorInt color: Int) {
        if (activity == null) return
        WelderexAppUiApi.setStatusBarColor(activity, color)
    }
}
