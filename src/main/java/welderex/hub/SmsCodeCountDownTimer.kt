/*
 * Sixty-second countdown with one-second ticks for the SMS code button on the unbind-mobile
 * screen. Each tick writes the remaining seconds into the button text. When the countdown
 * finishes, the button becomes clickable again with its original text, and the voice-code options
 * are shown again.
 */
package welderex.hub

import android.os.CountDownTimer
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexUnBindMobileActivity
import java.util.concurrent.TimeUnit

class SmsCodeCountDownTimer(val activity: WelderexUnBindMobileActivity): CountDownTimer(
  60000L, TimeUnit.SECONDS.toMillis(1)) {
  override fun onFinish() {
    activity.binding.mobileLogin.btnSendCode.isClickable = true
    activity.binding.mobileLogin.btnSendCode.text = activity.getString(R.string.register_get_sms_code)
    activity.binding.mobileLogin.codeLayout.tvGetVoiceCode.visibility = View.VISIBLE
    activity.binding.mobileLogin.codeLayout.tvVoiceCodeSent.visibility = View.GONE
    activity.binding.mobileLogin.codeLayout.tvVoiceCodeHint.visibility = View.VISIBLE
    activity.binding.mobileLogin.codeLayout.voiceCodeTip.visibility = View.VISIBLE
  }

  override fun onTick(millisUntilFinished: Long) {
    // Integer division truncates, so 45,300 ms remaining shows as 45.
    activity.binding.mobileLogin.btnSendCode.text = activity.getString(R.string.vcode_countdown, millisUntilFinished / TimeUnit.SECONDS.toMillis(1))
  }
}
