package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.log.api.WelderexLogApi

class AppJumpClickListener(
    private val isDirect: Boolean,
    private val pkgName: String,
    private val activity: AppDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (isDirect) {
            WelderexLogApi.uLog(String.format("[APP导流直接打开][%s]", pkgName))
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(pkgName)
            // A package without a launch intent makes the click do nothing.
            if (null != launchIntent) {
                // NEW_TASK starts the target app in its own task rather than on top of this
                // activity.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(launchIntent)
            }
        } else {
            WelderexLogApi.uLog(String.format("[APP导流打开应用市场][%s]", pkgName))
            WelderexAppMarketApi.openMarket(pkgName)
        }
    }

}
