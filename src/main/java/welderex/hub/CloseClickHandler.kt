package welderex.hub

import android.app.Activity
import android.view.View

/** 广告详情页的关闭按钮：结束页面 */
class CloseClickHandler(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
