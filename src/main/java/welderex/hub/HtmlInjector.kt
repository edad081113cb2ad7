package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ServerAppInfo

class HtmlInjector {

    /**
     * simpleName is typed nullable. For this named class it yields "HtmlInjector".
     */
    private fun simpleClassName(): String? =
        HtmlInjector::class.simpleName

    /**
     * newContent is shown as given with no fallback. The launcher object is passed both as
     * receiver and as first argument.
     */
    private suspend fun showUpgradeDialog(activity: BaseActivity, appInfo: ServerAppInfo, newContent: String) {
        // Empty texts from the server fall back to the bundled strings.
        DictionaryPurchases.launcher.showAppUpgrade(
            DictionaryPurchases.launcher,
            activity,
            false,
            if (appInfo.update_title.isNullOrEmpty()) getAppString(BaseApplication.instance, R.string.update_dialog_title) else appInfo.update_title,
            newContent,
            if (appInfo.positiveText.isNullOrEmpty()) getAppString(BaseApplication.instance, R.string.upgrade_sure) else appInfo.positiveText,
            if (appInfo.negativeText.isNullOrEmpty()) getAppString(BaseApplication.instance, R.string.next_again) else appInfo.negativeText
        )
    }
}
