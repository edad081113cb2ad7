package welderex.hub

import android.os.CountDownTimer
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexSignOnActivity

class SmsCountdownTimer(private val activity: WelderexSignOnActivity) :
    CountDownTimer(60000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        with(activity.binding) {
            // Shows whole seconds left, truncated, so 59999 ms shows 59.
            mobileLoginBinding.btnSendCode.text =
                activity.getString(R.string.vcode_countdown, millisUntilFinished / 1000)
        }
    }

    override fun onFinish() {
        with(activity.binding) {
            // Makes the send button clickable again and restores the code and password inputs.
            mobileLoginBinding.btnSendCode.isClickable = true
            mobileLoginBinding.btnSendCode.text = activity.getString(R.string.register_get_sms_code)
            mobileLoginBinding.codeBinding.codeLayout.visibility = View.VISIBLE
            mobileLoginBinding.codeBinding.countdownText.visibility = View.GONE
            mobileLoginBinding.codeBinding.passwordLayout.visibility = View.VISIBLE
            mobileLoginBinding.codeBinding.passwordInput.visibility = View.VISIBLE
        }
    }
}
