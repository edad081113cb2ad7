package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity

/** 引导页（应用介绍）“进入应用”：打开首页并关闭介绍页 */
class SwitchIntoV6ClickListener(private val activity: AppDetailActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
