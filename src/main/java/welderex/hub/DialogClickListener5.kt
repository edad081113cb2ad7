/*
 * Handles taps on dialog buttons in one of two ways, chosen by the type code given at
 * construction. Type 0 treats the target as the study review fragment: it dismisses the dialog,
 * shows a loading dialog, reloads that book's unit info on the IO dispatcher, then hides the
 * loading dialog on the main thread. Any other type treats the target as a Context and opens this
 * app's page in the system settings.
 */
package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.welderex.framework.base.AppBaseActivity

/**
 * The target is held as Any, so each branch casts it; a target that does not match its type code
 * throws ClassCastException on click.
 */
class DialogClickListener5(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val context = target as StudyReviewFragmentSplit
                dialog.dismiss()
                context.showLoadingDialogByMessage(context.getString(R.string.loading), false)
                // The reload runs off the main thread so the dialog can close and the loading
                // dialog can show at once.
                context.launch(Dispatchers.IO) {
                    // 重新读取本书的复习数据（单元信息在 IO 线程读取后发布）
                    context.reviewViewModel.loadUnitInfo(context.getBookId())
                    // Dismissing the loading dialog touches UI, so it goes back to Main. If the
                    // fragment's activity is not an AppBaseActivity, the safe cast yields null and
                    // the loading dialog stays up.
                    withContext(Dispatchers.Main) {
                        (context.activity as? AppBaseActivity)?.dismissLoadingDialog()
                    }
                }
            }
            else -> {
                val context = target as Context
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The "package:" scheme URI names this app, so settings shows its own details
                // page.
                intent.data = Uri.parse("package:" + context.packageName)
                // NEW_TASK lets a non-Activity context start the screen; NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep it off the back stack and out of the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                context.startActivity(intent)
            }
        }
    }

}
