package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity

/** 活动详情页加载失败后的“重新加载”：重新请求页面数据 */
class ReloadClickListener(private val activity: AdWebDetailActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.initData4()
    }
}
