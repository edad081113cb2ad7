package welderex.hub

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View

/** 无网络页“设置”：打开系统的无线与网络设置 */
class NetworkSettingClickHandler(private val activity: Activity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
