/*
 * Receives app-switch callbacks from the JavaScript bridge and posts an OpenButtonUpdater, built
 * from dtype, the activity and pkgname, to the activity's UI thread.
 */
package welderex.hub

import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.repo.web.js.BigImageJsInterface

class AppSwitchListener(private val activity: AppDetailActivity) : BigImageJsInterface.OnSwitchAppListener {
    override fun onSwitch(dtype: String, durl: String, pkgname: String) {
        activity.runOnUiThread(OpenButtonUpdater(dtype, activity, pkgname))
    }
}
