/*
 * Runs the startup server sync for the main screen. Unless a restart is already flagged, it checks
 * for updates, reports whether the main page must restart, and then refreshes home structure,
 * prices, limited lists, price pages and user data in sequence. Any exception stops the chain and
 * is only logged. Afterwards the restart flag is cleared and the elapsed time is logged.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.repo.network.NetworkApiRepo

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

suspend fun InitServerDataJob(
	activity: MainActivity,
	needRestart: ((Boolean) -> Unit)?,
	onUpdate: (() -> Unit)?,
	viewModel: HomeModelViewModel,
	needRestartFlag: PreferenceDelegate<Boolean>
) {
	// Delegated to the preference, so both the read below and the reset at the end go through
	// needRestartFlag.
	var restartPending by needRestartFlag
	val tag = HomeModelViewModel.TAG
	try {
		if (!restartPending) {
			NetworkApiRepo.checkUpdate(activity)
			val needRestartMainPageValue by PreferenceDelegate3("need_restart_main_page", false)
			// A null stored value counts as false.
			val needRestartMainPage = needRestartMainPageValue == true
			needRestart?.invoke(needRestartMainPage)
			// A pending restart skips the remaining server sync and the final bookkeeping
			if (needRestartMainPage) return

			// onUpdate fires only when the structure update returns true.
			if (NetworkApiRepo.updateHomeModuleStruct()) onUpdate?.invoke()

			WelderexAppRequestApi.auth("4404224")

			NetworkApiRepo.updateHomeModulePrice2()
			NetworkApiRepo.updateLimitedList()
			NetworkApiRepo.updatePricePages("pages")
			NetworkApiRepo.syncUserData()
		}
		WelderexAppEnvApi.getClientId()
	}
	catch (e: Exception) {
		WelderexLogApi.exception(tag, e)
	}

	// Reached on success or after a caught exception, but not after the early return, which leaves
	// the flag unchanged.
	restartPending = false
	// Integer division gives whole seconds; for example, 125400 ms becomes 125, and with
	// resourceCheckTime 120 the log shows 5.
	WelderexLogApi.error(tag, "initServerData() spend time = ${System.currentTimeMillis() / 1000 - viewModel.resourceCheckTime}")
}
