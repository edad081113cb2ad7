/*
 * Runs after the collected user labels are saved: clears the activity's roleInfoUploaded flag,
 * opens the home screen only when pageFrom is 0, queues NetworkWarmupTask on a background task and
 * closes the activity.
 */
package cn.telleto.android.digitize.module.init.ui

import android.content.Intent
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppThreadApi
import welderex.hub.DeviceUtils

class FinishOnboarding(private val activity: UserInfoCollectActivity) : () -> Unit {
    override fun invoke() {
        activity.roleInfoUploaded = false
        if (activity.pageFrom == 0) {
            val intent = Intent()
            // Pads and phones get different home actions; setPackage keeps the intent inside this
            // app.
            if (DeviceUtils.isPad(BaseApplication.instance)) {
                intent.setAction("action.dict.home.pad")
            } else {
                intent.setAction("action.dict.home")
            }
            intent.setPackage(activity.packageName)
            activity.startActivity(intent)
        }
        WelderexAppThreadApi.executeTask(
            NetworkWarmupTask,
        )
        activity.closeActivity()
    }
}
