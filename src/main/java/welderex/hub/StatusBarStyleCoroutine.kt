/*
 * Makes an activity's status bar transparent and its navigation bar translucent, logging any
 * exception under the class's simple name.
 */
package welderex.hub

import android.graphics.Color
import android.view.WindowManager

import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi

class StatusBarStyleCoroutine(val activity: AppDispatcherActivity) {
    fun applyStatusBarStyle() {
        try {
            activity.window?.let { w ->
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                w.statusBarColor = Color.TRANSPARENT
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(StatusBarStyleCoroutine::class.java.simpleName, e)
        }
    }
}
