/*
 * Status bar helpers: a height lookup, dp-to-pixel rounding and a status bar color setter, sharing
 * a lazily built log tag.
 */
package welderex.hub

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.welderex.log.api.WelderexLogApi

object StatusBarTools {
    @JvmField
    val tagLazy = lazy {
        StatusBarTools::class.java.simpleName
    }

    object StatusBarUtils {
        fun getStatusBarHeight(context: Context?): Int {
            val resources = context?.resources
            val resourceId = resources?.getIdentifier("status_bar_height", "dimen", "android")
            // With a null context the result is 40 pixels, not a measured height.
            return resources?.getDimensionPixelSize(resourceId ?: 0) ?: 40
        }

        fun dpToPx(context: Context?, dpValue: Float): Int {
            val scale = context?.resources?.displayMetrics?.density ?: 1f
            // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
            return (dpValue * scale + 0.5f).toInt()
        }

        fun setStatusBarColor2(activity: Activity?, @ColorInt color: Int) {
            // Logging happens before the null check, so a call with a null activity is still
            // logged.
            WelderexLogApi.debug(tagLazy.value, "setStatusBarColor() color=" + color)
            if (activity == null) return
            // 允许绘制系统栏背景
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置状态栏颜色
            activity.window.statusBarColor = color
        }
    }
}
