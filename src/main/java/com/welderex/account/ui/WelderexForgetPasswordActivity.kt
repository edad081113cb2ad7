/*
 * Drives a two-step password reset screen: the user first asks for a verification code, then
 * submits the account and code, and finally submits a new password. Clicks go through one onClick
 * switch, which checks input with Validator.FormValidator before calling requestVerifyCode or
 * starting a reset coroutine. requestVerifyCode builds the request on an IO coroutine, turns every
 * failure into a bean whose state is not 1, and updates the views on the main thread. The shared
 * mResetToken decides which commit step runs, and countDownTimer is reused across code requests
 * and cancelled in onDestroy.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.ActivityForgetPasswordBinding
import welderex.hub.ConfigFlag
import welderex.hub.PromptMessages
import welderex.hub.RequestHub
import welderex.hub.logRequestException
import welderex.hub.Validator
import welderex.hub.ResetPasswordCoroutine
import welderex.hub.ResetPasswordCoroutine2
import welderex.hub.SmsCountDownTimer
import welderex.hub.ApiUrlBuilder
import welderex.hub.UrlParams
import welderex.hub.VerifyCodeParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts as the click listener for every clickable view in the layout, so onClick tells them apart
 * by view id.
 */
class WelderexForgetPasswordActivity : AppBaseViewBindingActivity<ActivityForgetPasswordBinding>(),
    View.OnClickListener {
    /**
     * Created lazily on the first successful code request and then reused; it is null until then,
     * which is why every use of it is null-safe.
     */
    var countDownTimer: SmsCountDownTimer? = null

    // onCreate 中置 1
    private var activityMode = 0
    /**
     * While this is null or empty, the commit button checks the account and code; once it holds a
     * value, the commit button submits the new password with it.
     */
    var mResetToken: String? = null

    /**
     * Read from ConfigFlag with a default of false; when true, initViews widens the account field
     * to accept email as well as digits.
     */
    private val isSupportEmailAccount by ConfigFlag("0016", false)

    /**
     * Keeps the clear button in step with the account field: it is shown only while the field
     * holds at least one character, so clearing the field by any route hides it again.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            binding.accountInputView.ivMobileDel.visibility = if (s.isNullOrEmpty())
                View.GONE
            else View.VISIBLE
        }

        override fun afterTextChanged(p0: Editable?) {

        }
    }

    override fun initData4() {
    }

    /**
     * Registers the text watcher and this activity as click listener before the title, hint and
     * focus are set, so no listener is missing once the screen is shown.
     */
    override fun initViews() {
        binding.accountInputView.etAccount.addTextChangedListener(textWatcher)
        binding.accountInputView.ivMobileDel.setOnClickListener(this)
        binding.accountInputView.tvGetCode.setOnClickListener(this)
        binding.accountInputView.voiceCodeView.tvGetVoiceCode.setOnClickListener(this)

        binding.updatePwdView.ivShowNewPwd.setOnClickListener(this)
        binding.updatePwdView.ivShowNewPwdConfirm.setOnClickListener(this)

        binding.tvEmailIntro.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)

        // A flag value of 0, which is the default, leaves the logo hidden; only a positive
        // resource id is shown, and the logo layout may be absent, which is why safe calls are
        // used.
        val iconId by ConfigFlag("0024", 0)
        if (iconId > 0) {
            binding.logoLayout?.ivLogo?.visibility = View.VISIBLE
            binding.logoLayout?.ivLogo?.setImageResource(iconId)
        }

        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        binding.titleBar.ivTitleLeft.setOnClickListener{
            WelderexAppKeyboardApi.hideKeyboard(currentFocus)
            finish()
        }
        binding.titleBar.tvTitle.setText(getString(R.string.getpwd_title))


        // Without the flag, the field keeps the hint and input type set in the layout; with it,
        // plain text input is allowed so email addresses can be typed.
        if (isSupportEmailAccount) {
            binding.accountInputView.etAccount.setHint(getString(R.string.login_input_mobile_or_email))
            binding.accountInputView.etAccount?.inputType = InputType.TYPE_CLASS_TEXT
        }
        binding.accountInputView.etAccount.requestFocus()
    }

     /**
     *请求验证码
     * */
    fun requestVerifyCode(account: String, voice: Boolean) {
        // Checks for a network before any view changes, so with no network the button stays
        // clickable and only a snackbar is shown.
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }

        // Work starts on the main thread because the views must change before the request; the
        // request itself moves to IO and is awaited here.
        launch(Dispatchers.Main) {
            // Disabling the button stops a second request while one is running; only the failure
            // branch below enables it again.
            binding.accountInputView.tvGetCode.isClickable = false
            if (!voice) {
                binding.accountInputView.tvGetCode.text = getString(R.string.vcode_sending)
            }
            binding.tvEmailSent.visibility = View.GONE
            binding.tvEmailIntro.visibility = View.GONE
            // Resets the email hint to its short text and colour, undoing any expansion made by a
            // tap on it.
            binding.tvEmailIntro.text = getString(R.string.email_code_intro)
            binding.tvEmailIntro.setTextColor(WelderexAppUiApi.getCompatColor(R.color.account_main_blue))
            showLoadingDialogById(
                if (voice) R.string.register_get_voice_sms_ing
                else R.string.register_get_sms_ing
            )
            // The block always produces a bean: any failed path leaves result null, and the
            // fallback below fills it, so the UI code after await never sees null.
            val bean = async(Dispatchers.IO) {
                // An account made only of digits is treated as a mobile number, and anything else
                // as email; the same test chooses the messages after the reply.
                val isMobile = Validator.FormValidator.isDigits(account)
                val fillParams = VerifyCodeParams(account, voice, isMobile)
                val url = ApiUrlBuilder.build(
                            WelderexAppEnvApi,
                            UrlParams,
                            "passport.",
                            "resetpwd.php?"
                        )
                var result: AppBaseRequestBean? = null
                try {
                    WelderexLogApi.debug(
                        RequestHub.logTag,
                        "jsonBeanRequest() T::class.java=" + AppBaseRequestBean::class.java +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    // Login fields are sent only for a real user: a null info, an empty uid or a
                    // uid of "0" adds nothing.
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdata = JSONObject()
                    if (loginUserInfo != null && !loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdata.put("uid", loginUserInfo.uid)
                        cdata.put("auth", loginUserInfo.auth)
                        cdata.put("mob", loginUserInfo.mobile)
                    }
                    val cid = RequestHub.requestClientId()
                    // Without a client id no request is made, result stays null, and the reply
                    // becomes the fallback bean.
                    if (!cid.isNullOrEmpty()) {
                        cdata.put("cid", cid)
                        ApiUrlBuilder.appendCommonParams(cdata)
                        // Account parameters are added after the common ones, so if both use the
                        // same key, the account value is the one kept.
                        fillParams.invoke(cdata)
                        val cdataJson = cdata.toString()
                        var response: AppBaseRequestBean? = null
                        if (!url.isNullOrEmpty()) {
                            // A call refused by the rate check is only logged and not sent;
                            // onApiCalled below records only calls that gave a parsed response.
                            if (!RequestHub.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
                                if (!sdata.isNullOrEmpty()) {
                                    // A body that fails to parse is logged through runCatching and
                                    // gives null, so a bad body is handled like no body at all.
                                    response = try {
                                        val parsed = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                                .nullSafe().fromJson(sdata)
                                        }
                                        parsed.exceptionOrNull()?.let {
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi", it,
                                                "fromJson() jsonStr=" + sdata + " type=" + AppBaseRequestBean::class.java
                                            )
                                        }
                                        parsed.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog(
                                            RequestHub.logTag + "->requestServerData() url=" + url +
                                                    " sdata=" + sdata
                                        )
                                        WelderexLogApi.exception(RequestHub.logTag, e)
                                        null
                                    }
                                }
                                if (response != null) {
                                    RequestHub.onApiCalled(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the examplecorp privacy policy. url=$url")
                            }
                        }
                        if (response != null) {
                            // For example, a reply with state -1 and servertime "1700000000" sets
                            // the server time to 1700000000 and leaves result null; a servertime
                            // that is missing or not a number gives 0, and either way the request
                            // ends as the fallback bean.
                            if (response.state != -1) {
                                result = response
                            } else {
                                // state -1: the local clock is off, calibrate it with the server time
                                WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown while building or sending the request is logged here
                    // and not rethrown, so the fallback bean handles it.
                    logRequestException(RequestHub, WelderexLogApi, e)
                }
                // The fallback has state -17 and carries the prompt text for no network, so the
                // failure branch shows that text as its message.
                val reply = result ?: AppBaseRequestBean::class.java.newInstance().also {
                    it.state = -17
                    PromptMessages.applyPrompt(AppBaseApplication.instance, R.string.hub_prompt_no_network, it)
                }
                // On success, only the state is passed on, as a fresh bean with state 1 and null
                // as its second argument; a failed reply is passed on whole so its msg can be
                // shown.
                if (reply.state == 1) AppBaseRequestBean(1, null) else reply
            }.await()
            val isMob = Validator.FormValidator.isDigits(account)
            dismissLoadingDialog()
            if (bean.state == 1) {
                WelderexAppUiApi.showSnackbar(
                    window,
                    if (isMob)
                        getString(R.string.get_vcode_success_mobile, account)
                    else
                        getString(R.string.get_vcode_success_email, account)
                )
                // After a voice code is sent, the voice link is hidden and the sent note is shown,
                // so the same number cannot ask for a voice code again from this screen.
                if (voice) {
                    binding.accountInputView.voiceCodeView.tvVoiceCodeSent.visibility = View.VISIBLE
                    binding.accountInputView.voiceCodeView.tvVoiceCodeHint.visibility = View.GONE
                    binding.accountInputView.voiceCodeView.tvGetVoiceCode.visibility = View.GONE
                } else {
                    binding.accountInputView.tvGetCode.text = getString(R.string.register_get_sms_code)
                }
                if (!isMob){
                    binding.tvEmailSent.text = getString(R.string.get_vcode_success_email, account)
                    binding.tvEmailSent.visibility = View.VISIBLE
                }
                // A timer already running from an earlier request is cancelled and the same object
                // is started again, so each success restarts the countdown from its full length.
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                } else {
                    countDownTimer = SmsCountDownTimer(this@WelderexForgetPasswordActivity)
                }
                countDownTimer?.start()

                WelderexLogApi.uLog(
                    if (voice) "bind mob get voice code onsuccess."
                    else "bind mob get sms code onsuccess."
                )
            } else {
                // The server message is shown if there is one; an empty or null msg falls back to
                // the no-network text.
                if ((bean.msg?.length ?: 0) > 0) {
                    WelderexAppUiApi.showSnackbar(window, bean.msg)
                } else {
                    WelderexAppUiApi.showSnackbar(
                        window, getString(R.string.no_network)
                    )
                }
                // Unlike success, failure enables the button again and restores the voice link, so
                // the user can try again at once.
                binding.accountInputView.tvGetCode.isClickable = true
                if (voice) {
                    binding.accountInputView.voiceCodeView.tvVoiceCodeSent.visibility = View.GONE
                    binding.accountInputView.voiceCodeView.tvVoiceCodeHint.visibility = View.VISIBLE
                    binding.accountInputView.voiceCodeView.tvGetVoiceCode.visibility = View.VISIBLE
                } else {
                    binding.accountInputView.tvGetCode.text = getString(R.string.register_get_sms_code)
                }
                WelderexLogApi.uLog(
                    (if (voice) "bind mob get voice code " else "bind mob get sms code ")
                            + bean.msg + "."
                )
                // After a failure, a digits-only account is shown the voice code tip and any other
                // account the email hint, matching the two kinds of account.
                if (Validator.FormValidator.isDigits(account)) {
                    binding.accountInputView.voiceCodeView.voiceCodeTip.visibility = View.VISIBLE
                } else {
                    binding.tvEmailIntro.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * The icon's selected state records whether the password is visible, so each tap flips between
     * the two input types.
     */
    fun togglePasswordVisibility(show: ImageView, et_content: EditText?){
        if (!show.isSelected){
            show.isSelected = true
            show.setImageResource(R.drawable.ic_visibility_on)
            // Both variants keep TYPE_CLASS_TEXT and differ only in the visible or hidden password
            // variation.
            et_content?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        }else{
            show.isSelected = false
            show.setImageResource(R.drawable.ic_visibility_off)
            et_content?.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing inputType can move the cursor, so it is put back at the end of any text; an
        // empty or null field is left alone.
        val content = et_content?.text.toString()
        if (content.isNotEmpty() && et_content != null){
            et_content?.setSelection(content.length)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_mobile_del -> {
                // Clearing the text calls the text watcher, which hides this clear button.
                binding.accountInputView.etAccount.setText("")
            }
            R.id.tv_get_code ->{
                WelderexAppKeyboardApi.hideKeyboard(currentFocus)

                // A null text becomes an empty string, so the validator always gets a value and
                // rejects the empty case itself.
                val account: String = binding.accountInputView.etAccount.text?.toString() ?:""

                // Passes false to checkAccount, just as the commit path does; a failed check
                // returns without a request.
                if (!Validator.FormValidator.checkAccount(this, account, false)) {
                    return
                }
                requestVerifyCode(account, false)
            }
            R.id.tv_get_voice_code ->{
                WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                val account: String = binding.accountInputView.etAccount.text?.toString() ?:""
                // Voice codes go only to phone numbers, so this path uses checkPhone and not the
                // account check used for SMS and email.
                if (!Validator.FormValidator.checkPhone(this, account)) {
                    return
                }
                requestVerifyCode(account, true)
            }
            R.id.iv_show_new_pwd ->{
                val show = binding.updatePwdView.ivShowNewPwd
                val et_content = binding.updatePwdView.etNewPwd
                togglePasswordVisibility(show, et_content)
            }
            R.id.iv_show_new_pwd_confirm ->{
                val show = binding.updatePwdView.ivShowNewPwdConfirm
                val et_content = binding.updatePwdView.etNewPwdConfirm
                togglePasswordVisibility(show, et_content)
            }
            R.id.tv_email_intro ->{
                // A tap expands the email hint to its longer text and grey colour; the next code
                // request sets it back.
                binding.tvEmailIntro.text = getString(R.string.email_code_intro_expend)
                binding.tvEmailIntro.setTextColor(WelderexAppUiApi.getCompatColor(R.color.account_font_color_hint))
            }

            R.id.btn_commit ->{
                val account: String = binding.accountInputView.etAccount.text?.toString() ?:""
                val verifyCode: String = binding.accountInputView.etVerifyCode.text?.toString() ?:""
                val newPwd: String = binding.updatePwdView.etNewPwd.text?.toString() ?:""
                val agaPwd: String = binding.updatePwdView.etNewPwdConfirm.text?.toString() ?:""
                // Which step runs depends only on whether mResetToken holds a value. When it is
                // empty, the account and code are checked first; otherwise the new password is
                // set.
                if (mResetToken.isNullOrEmpty()) {
                    // In the first step the account and code are checked in that order, and the
                    // network is checked last, so format errors are reported even when offline.
                    if (!Validator.FormValidator.checkAccount(this, account, false)) {
                        return
                    }
                    //验证码
                    if (!Validator.FormValidator.checkVerifyCode(this, verifyCode)) {
                        return
                    }

                    if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                        WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
                        return
                    }

                    launch(Dispatchers.Main) {
                        // The first step hands the account and code to ResetPasswordCoroutine on
                        // the main thread.
                        ResetPasswordCoroutine(this@WelderexForgetPasswordActivity, account, verifyCode).apply { run() }
                    }
                } else {
                    // When the confirmation check fails, the keyboard is hidden before returning
                    // so the error can be seen.
                    if (!Validator.FormValidator.checkConfirmPassword(this, newPwd, agaPwd)) {
                        WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                        return
                    }

                    // The key is copied at click time, so the coroutine uses the value that
                    // decided this branch even if mResetToken changes later.
                    val resetToken = mResetToken
                    if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                        WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
                        return
                    }

                    // The second step passes the account, new password, copied key and code, with
                    // an empty string in place of a null key.
                    launch(Dispatchers.Main) {
                        ResetPasswordCoroutine2(
                            this@WelderexForgetPasswordActivity, account, newPwd, resetToken.orEmpty(), verifyCode
                        ).invoke(this)
                    }
                }

            }
            else ->{

            }
        }

    }

    /**
     * activityMode is set right after super.onCreate; on devices the environment reports as pads,
     * orientation follows the sensor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMode = 1
        if (WelderexAppEnvApi.isSupportPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        }
    }

    /**
     * The watcher is removed and any running countdown cancelled before super.onDestroy, so
     * neither touches views after the activity is gone.
     */
    override fun onDestroy() {
        binding.accountInputView.etAccount.removeTextChangedListener(textWatcher)
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
