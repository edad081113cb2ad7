/*
 * Refreshes the main page's server data unless restartFlag is already set. After an update check,
 * it reads the need_restart_main_page preference and reports it to onResult. Only when no restart
 * is needed does it refresh the home module structure, call onComplete, and then authenticate and
 * sync prices, price pages and user data in that order. Any exception is logged, and finish always
 * runs afterward to reset the flow mode and log the elapsed time.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

internal class RestartPageUpdater(
    private val activity: MainPadActivity,
    private val onResult: ((Boolean) -> Unit)?,
    private val onComplete: (() -> Unit)?,
    private val model: HomeModelViewModel,
    private val restartFlag: ObservableState<Boolean>
) {

    fun updateServerData() {
        try {
            if (!restartFlag.value) {
                val requests = NetworkApiRepo.requests
                requests.checkUpdate(activity)

                val needRestartMainPage by BooleanPref("need_restart_main_page", false)
                onResult?.invoke(needRestartMainPage)
                if (!needRestartMainPage) {
                    requests.updateHomeModuleStruct(requests)
                    onComplete?.invoke()
                    WelderexAppRequestApi.auth("4404224".toAuthParam())
                    requests.updateHomeModulePrice2()
                    requests.syncPricePages("pages")
                    requests.syncUserData()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(HomeModelViewModel.tag, e)
        } finally {
            finish(model, restartFlag)
        }
    }

    private fun finish(
        homeVm: HomeModelViewModel,
        restartFlag: ObservableState<Boolean>
    ) {
        HomeModelViewModel.resetSaveFlowMode(restartFlag)
        // Current time is converted from milliseconds to seconds before the view model's
        // resourceCheckTime is subtracted.
        WelderexLogApi.error(
            HomeModelViewModel.tag,
            "updateServerData() spend time = ${System.currentTimeMillis() / 1000 - homeVm.resourceCheckTime}"
        )
    }
}
