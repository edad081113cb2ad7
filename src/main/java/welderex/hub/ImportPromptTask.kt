/*
 * When run, shows a confirmation dialog over the application's current activity, while all texts
 * come from the given activity's resources. The content is formatted with loginBean.flashmob and
 * the phone, and one button label with the phone. Both listeners get the same activity, session
 * key, session secret, return intent and login bean.
 */
package welderex.hub

import android.app.Activity
import android.content.Intent
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountLoginBean
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication

class ImportPromptTask(
    private val activity: Activity,
    private val loginBean: AccountLoginBean,
    private val phone: String,
    private val sessionKey: String,
    private val sessionSecret: String,
    private val returnIntent: Intent
) : Runnable {

    override fun run() {
        // setCancelable(false) applies only when a dialog object is returned.
        WelderexAppUiApi.showWelderexCommonDialog(
            AppBaseApplication.getInstance().currentActivity,
            activity.getString(R.string.title_import_prompt),
            activity.getString(
                R.string.shanyan_mobile_check_dialog_content,
                loginBean.flashmob,
                phone
            ),
            activity.getString(R.string.shanyan_mobile_check_dialog_negative),
            ImportPromptConfirmListener(activity, sessionKey, sessionSecret, returnIntent, loginBean),
            activity.getString(R.string.shanyan_mobile_check_dialog_positive, phone),
            ImportPromptCancelListener(activity, sessionKey, sessionSecret, returnIntent, loginBean)
        )?.setCancelable(false)
    }

}
