/*
 * When a watched view loses focus while the email field's focusView holds focus, checks the
 * entered email with FormValidator and, if it is valid, launches EmailCheck on the main dispatcher
 * in the activity's scope. A null text counts as an empty address, and gaining focus does nothing.
 */
package welderex.hub

import android.view.View
import com.welderex.account.ui.WelderexSignUpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignUpFocusListener(private val activity: WelderexSignUpActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.binding.let {

                if (it.emailRegisteredView.focusView.hasFocus()) {
                    val emailAddress: String = it.emailRegisteredView.editText.text?.toString() ?: ""
                    FormValidator.checkEmail(activity, emailAddress).let { isEmailValid ->
                        if (isEmailValid) {
                            activity.launch(Dispatchers.Main) {
                                with(EmailCheck(activity, emailAddress)) { check() }
                            }
                        }
                    }
                }

            }
        }
    }

}
