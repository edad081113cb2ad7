/*
 * Counts down 60 seconds in one-second ticks on the sign-on screen and writes the remaining
 * seconds into the send-code button on each tick. When the countdown ends, it restores the
 * button's clickability and label and shows the voice-code block again.
 */
package welderex.hub

import android.os.CountDownTimer
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexSignOnActivity

class SmsCountdownTimer(private val activity: WelderexSignOnActivity) :
    CountDownTimer(60000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        with(activity.binding) {
            // Remaining time is truncated to whole seconds before it fills the string's format
            // argument, e.g. 59400 ms shows as 59.
            mobileLoginBinding.btnSendCode.text =
                activity.getString(R.string.vcode_countdown, millisUntilFinished / 1000)
        }
    }

    override fun onFinish() {
        with(activity.binding) {
            // Makes the send button clickable again and restores the voice-code block (as the activity does
            // after a failed send).
            mobileLoginBinding.btnSendCode.isClickable = true
            mobileLoginBinding.btnSendCode.text = activity.getString(R.string.register_get_sms_code)
            mobileLoginBinding.voiceCodeInclude.tvVoiceCodeHint.visibility = View.VISIBLE
            // The sent-confirmation text is hidden, while the hint and the get-voice-code view are
            // shown.
            mobileLoginBinding.voiceCodeInclude.tvVoiceCodeSent.visibility = View.GONE
            mobileLoginBinding.voiceCodeInclude.tvGetVoiceCode.visibility = View.VISIBLE
            mobileLoginBinding.voiceCodeInclude.root.visibility = View.VISIBLE
        }
    }
}
