package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity

/** 引导页（应用介绍）“进入应用”：按设备形态打开首页（平板 action.dict.home.pad），并关闭介绍页 */
class SwitchIntoV6ClickListener(private val activity: AppDetailActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent()
        if (DeviceUtils.isPad(BaseApplication.instance)) {
            intent.setAction("action.dict.home.pad")
        } else {
            intent.setAction("action.dict.home")
        }
        intent.setPackage(activity.packageName)
        activity.startActivity(intent)
        activity.finish()
    }
}
