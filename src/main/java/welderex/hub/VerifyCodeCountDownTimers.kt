package welderex.hub

import android.os.CountDownTimer
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexBindMobileActivity
import com.welderex.account.ui.WelderexForgetPasswordActivity

/** 找回密码页“获取验证码”按钮的 60 秒倒计时，结束后可再次点击 */
class SmsCountDownTimer(private val activity: WelderexForgetPasswordActivity) : CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.binding.accountInputView.tvGetCode.text =
            activity.getString(R.string.vcode_countdown, millisUntilFinished / 1000)
    }

    override fun onFinish() {
        activity.binding.accountInputView.tvGetCode.isClickable = true
        activity.binding.accountInputView.tvGetCode.text = activity.getString(R.string.register_get_sms_code)
    }
}

/** 绑定手机页“获取验证码”按钮的 60 秒倒计时，结束后可再次点击 */
class VerifyCodeCountDownTimer(private val activity: WelderexBindMobileActivity) : CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.binding.mobileLoginView.tvGetCode.text =
            activity.getString(R.string.vcode_countdown, millisUntilFinished / 1000)
    }

    override fun onFinish() {
        activity.binding.mobileLoginView.tvGetCode.isClickable = true
        activity.binding.mobileLoginView.tvGetCode.text = activity.getString(R.string.register_get_sms_code)
    }
}
