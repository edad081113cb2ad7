package welderex.hub

import android.app.Activity
import androidx.annotation.ColorInt
import com.welderex.framework.api.WelderexAppUiApi

/** 状态栏颜色 */
object StatusBarHelper {
    @JvmStatic
    fun setStatusBarColor(activity: Activity?, @ColorInt color: Int) {
        if (activity == null) return
        WelderexAppUiApi.setStatusBarColor(activity, color)
    }
}
