/*
 * Dialog callback that dismisses the dialog if there is one, then opens the account module from
 * the fragment's activity, passing three nulls and whether the fragment's current configuration is
 * landscape.
 */
package welderex.hub

import android.content.DialogInterface
import android.content.res.Configuration
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookSelectFragment
import com.welderex.account.api.WelderexAccountModuleApi

class OpenAccountOnConfirm(
    private val fragment: SchoolBookSelectFragment,
) : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        BaseApplication.instance
        WelderexAccountModuleApi.openWelderexAccountModule(
            fragment.activity,
            null,
            null,
            null,
            fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
        )
    }
}
