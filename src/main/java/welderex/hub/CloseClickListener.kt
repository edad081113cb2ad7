package welderex.hub

import android.app.Activity
import android.view.View

/** 网页页的关闭按钮：直接结束页面（返回按钮另由 ActivityClickListener 处理网页后退） */
class CloseClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
