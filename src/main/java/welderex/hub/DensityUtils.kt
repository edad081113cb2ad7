/*
 * Converts dp and sp values to pixels and changes an activity's window for fullscreen and
 * status-bar color. The outer object's methods only forward to the nested Display2, which does the
 * work. Every method accepts a null context or activity: conversions then use a scale of 1, and
 * window changes return without doing anything.
 */
package welderex.hub

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.welderex.framework.api.WelderexAppUiApi

/**
 * 设置Activity全屏
 * 设置StatusBar颜色
 */
object DensityUtils {

    private val logTag by lazy {
        javaClass.simpleName
    }

    // 调用方也直接写 DensityUtils.xxx，转到 Display2
    fun dpToPx(context: Context?, dpValue: Float): Int = Display2.dpToPx(context, dpValue)

    fun dp2px(context: Context?, dpValue: Float): Int = Display2.dpToPx(context, dpValue)

    fun dip2px(context: Context?, dpValue: Float): Int = Display2.dpToPx(context, dpValue)

    fun makeFullscreen(activity: Activity?) = Display2.makeFullscreen(activity)

    fun setStatusBarColor(activity: Activity?, @ColorInt color: Int) = Display2.setStatusBarColor(activity, color)

    object Display2 {

        fun dpToPx(context: Context?, dpValue: Float): Int {
            // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.625
            // gives 26.25 + 0.5 = 26.75, which becomes 26.
            val scale: Float = context?.resources?.displayMetrics?.density ?: 1.0F
            return (dpValue * scale + 0.5f).toInt()
        }

        fun spToPx(context: Context?, spValue: Float): Int {
            // scaledDensity includes the user's font size setting, so sp results grow with it
            // while dp results do not.
            val fontScale: Float = context?.resources?.displayMetrics?.scaledDensity ?: 1.0F
            return (spValue * fontScale + 0.5f).toInt()
        }

        fun makeFullscreen(activity: Activity?) {
            if (activity == null) return
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Assigning replaces any system UI flags set earlier instead of adding to them.
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        fun setStatusBarColor(activity: Activity?,@ColorInt color: Int) {
            if (activity == null) return
            WelderexAppUiApi.setStatusBarColor(activity, color)
        }
    }
}
