/*
 * Decides whether a forced app upgrade is pending from five stored strings. If a stored minimum
 * version is newer than the installed version, it shows a forced upgrade dialog and returns true.
 * Otherwise it wipes all five stored strings and returns false.
 */
package cn.telleto.android.digitize.repo.init

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.BooleanPref
import welderex.hub.DialogHelper
import welderex.hub.getAppString

import kotlinx.coroutines.launch

class AppStartup {

    companion object Prefs {
        /**
         * Resolved lazily from simpleName, which can be null.
         */
        internal val TAG by lazy { AppStartup::class.simpleName }

        /** 同 AppStartup.Prefs（伴生对象本身） */
        val prefs: Prefs get() = this

        fun checkForceUpdate(activity: BaseActivity?):Boolean {
            // Each delegated local reads and writes the stored value under its key. The defaults
            // apply when nothing is stored, with the title and button labels falling back to
            // string resources.
            var limitAppVersion: String by BooleanPref(key = "version_force_update", default = "")
            var updateContent: String by BooleanPref(key = "content_force_update", default = "")
            var updateTitle: String by BooleanPref(key = "title_force_update",
                    default = BaseApplication.getAppString(R.string.update_dialog_title))
            var negativeText: String by BooleanPref(
                    key = "negative_force_update",
                    default = BaseApplication.getInstance().getString(R.string.exit_app))
            var positiveText: String by BooleanPref(
                    key = "positive_force_update",
                    default = BaseApplication.getInstance().getString(R.string.upgrade_sure))
            WelderexLogApi.info(TAG,"hasUnDoneForcedUpgradeAppTask() limitAppVersion=$limitAppVersion version=${WelderexAppEnvApi.version}")
            // An empty stored limit goes straight to the else branch. Otherwise the dialog is
            // shown only when compareVersion reports the limit above the current version.
            if(!limitAppVersion.isNullOrEmpty()
                    && WelderexAppEnvApi.compareVersion(limitAppVersion, WelderexAppEnvApi.version) > 0) {
                // The dialog is launched through the activity; a null activity shows nothing, but
                // the method still returns true.
                activity?.launch {
                    DialogHelper.showAppUpgrade(activity = activity, isForced = true,
                            title = updateTitle,
                            message = updateContent,
                            confirm = positiveText,
                            cancel = negativeText)
                }
                return true
            } else {
                // No pending forced upgrade: clear the stored upgrade info
                limitAppVersion = ""
                updateContent = ""
                updateTitle = ""
                negativeText = ""
                positiveText = ""
                return false
            }
        }
    }
}
