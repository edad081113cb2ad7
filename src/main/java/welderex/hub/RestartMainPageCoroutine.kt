/*
 * Runs the home page's server refresh. If the update flag is not set, it checks for updates and
 * passes the stored need_restart_main_page value to onResult. When no restart is needed, it syncs
 * the module structure, calls onDone, then syncs prices, pages and user data. Exceptions are
 * logged and not rethrown. finishRestart always runs last.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

/**
 * Property reference passed to the preference delegate's getValue when reading
 * need_restart_main_page.
 */
private val props = arrayOf<KProperty<*>>(
    ReflectionFactory.localVariableReference(
        HomeModelViewModel::class.java,
        "needRestartMainPage",
        "<v#13>",
        0
    )
)

suspend fun restartMainPage(
    activity: MainActivity,
    onResult: ((Boolean) -> Unit)?,
    onDone: (() -> Unit)?,
    vm: HomeModelViewModel,
    updateFlag: PrefDelegate<Boolean>) {
    val finishRestart = {
        HomeModelViewModel.resetSaveFlowMode2(updateFlag)
        WelderexLogApi.error(
            HomeModelViewModel.tag,
            ("updateServerData() spend time = " + (System.currentTimeMillis() / 1000 - vm.resourceCheckTime))
        )
    }
    try {
        if (updateFlag.getValue(HomeModelViewModel.delegatedProperties[10])) {
            // The early return still goes through finally, so the flag reset and log run even when
            // nothing else does.
            return
        }
        val requests = NetworkApiRepo.NetworkRequests
        requests.checkUpdate(activity)
        val needRestartMainPage = PreferenceDelegate3("need_restart_main_page", false)
        onResult?.invoke(needRestartMainPage.getValue(props[0]))
        // The preference is read a second time here, after onResult has run.
        if (!needRestartMainPage.getValue(props[0])) {
            requests.updateHomeModuleStruct()
            onDone?.invoke()
            WelderexAppRequestApi.auth(ListFactory.of("4404224"))
            requests.updateHomeModulePrice2()
            NetworkApiRepo.NetworkRequests.syncPricePages("pages")
            NetworkApiRepo.NetworkRequests.syncUserData()
        }
    } catch (e: Exception) {
        WelderexLogApi.exception(HomeModelViewModel.tag, e)
    } finally {
        finishRestart()
    }
}
