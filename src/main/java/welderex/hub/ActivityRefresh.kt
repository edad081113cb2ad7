package welderex.hub

import android.app.Activity
import android.view.View

/**
 * runOnUiThread 的界面任务（非 AppDispatcherActivity 的页面，如 Flutter 页）。
 * kind 5 = 权限结果后收起权限说明浮层：decorView 里带 PERMISSION_DESC_TAG 的子 view 隐藏。
 */
class ActivityRefresh(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 5) {
            activity.window?.decorView?.findViewWithTag<View>(PERMISSION_DESC_TAG)?.visibility = View.GONE
        }
    }

    companion object {
        const val PERMISSION_DESC_TAG = "permission_description"
    }
}
