/*
 * Runs the home screen's startup server sync unless a restart flag is stored. It checks for
 * updates, reports whether the main page must restart, and otherwise fires the completion callback
 * before authenticating and syncing user info, config, page resources and messages. Any exception
 * is logged, and the flag is still cleared afterwards.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

 class ServerDataInitTask(
    private val activity: MainPadActivity,
    private val onRestartResult: ((Boolean) -> Unit)?,
    private val onComplete: (() -> Unit)?,
    private val viewModel: HomeModelViewModel,
    private val needRestartState: PreferenceDelegate<Boolean>
) {

    suspend operator fun invoke() {
        // Delegated to the stored preference, so both the check and the later reset go through
        // PreferenceDelegate.
        var needRestart by needRestartState
        try {
            if (!needRestart) {
                NetworkApiRepo.checkUpdate(activity)
                val needRestartMainPage by SharedPrefValue("need_restart_main_page", false)
                onRestartResult?.invoke(needRestartMainPage)
                // Returning here skips both the flag reset and the timing log below.
                if (needRestartMainPage) return
                onComplete?.invoke()
                // auth
                WelderexAppRequestApi.auth(listOf("4404224"))
                NetworkApiRepo.syncUserInfo()
                NetworkApiRepo.syncAppConfig()
                NetworkApiRepo.syncResource("pages")
                NetworkApiRepo.syncMessages()
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(HomeModelViewModel.TAG, e)
        }
        // Reached after success or a logged exception, so a set flag suppresses exactly one sync
        // run.
        needRestart = false
        // Elapsed seconds are current epoch seconds minus resourceCheckTime; for example, 1000
        // minus 994 gives 6.
        WelderexLogApi.error(
            HomeModelViewModel.TAG,
            "initServerData() spend time = ${System.currentTimeMillis().div(1000) - viewModel.resourceCheckTime}"
        )
    }
}
