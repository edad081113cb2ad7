/*
 * Dialog click handler that dismisses the dialog when one is given, initializes the account
 * module, then opens the sign-on screen from the popup's context.
 */
package welderex.hub

import android.content.Intent
import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.account.ui.WelderexSignOnActivity
import kotlin.jvm.internal.Lambda

/**
 * Dismisses the dialog and opens the sign-on screen.
 */
class SignInRedirectAction(
  val popup: ExamFeedbackPopup,
) : Lambda<Unit>(1), (DialogInterface?) -> Unit {
  override fun invoke(it: DialogInterface?) {
    it?.dismiss()
    BaseApplication.getInstance().initAccountModule()
    // With no popup context, nothing is launched, though the account module is already
    // initialized.
    popup.context?.run {
      startActivity(Intent(this, WelderexSignOnActivity::class.java))
    }
  }
}
