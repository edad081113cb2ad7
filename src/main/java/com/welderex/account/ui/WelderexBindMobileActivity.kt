/*
 * Binds a mobile number to an account: the user types a number, asks for an SMS or voice
 * verification code, and then submits the number and code. initViews reads the account extras from
 * the launching Intent and wires every clickable view to onClick. sendVerifyCode runs its network
 * request on the IO dispatcher, awaits the result on Main and then updates the code buttons, the
 * voice block and the shared countDownTimer. Submitting hands the work to BindMobileCoroutine.
 * onBindSuccess closes the screen with RESULT_OK and starts nextIntent, and onDestroy detaches the
 * text watcher and cancels the timer.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import com.squareup.moshi.JsonAdapter

import welderex.hub.AccountSignInHelper
import welderex.hub.ActivityBindMobileBinding
import welderex.hub.ApiRequestHelper
import welderex.hub.BindMobileCoroutine
import welderex.hub.ClearClickListener
import welderex.hub.ClickDispatcher
import welderex.hub.ConfigFlag
import welderex.hub.RequestHub
import welderex.hub.ApiUrlBuilder
import welderex.hub.UrlParams
import welderex.hub.Validator
import welderex.hub.VerificationCodeAction
import welderex.hub.VerifyCodeCountDownTimer
import welderex.hub.ViewClickDispatcher
import welderex.hub.applyPromptMessage
import welderex.hub.buildApiUrl
import welderex.hub.logRequestException
import welderex.hub.setVisible

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The screen's state lives in these mutable fields, which initViews fills from Intent extras. The
 * flows started from onClick and the companion's onBindSuccess read them later, so initViews must
 * have run before either flow.
 */
class WelderexBindMobileActivity :
    AppBaseViewBindingActivity<ActivityBindMobileBinding>(),
    View.OnClickListener {
    var accountIcon: String? = null
    /**
     * Created on the first successful code send and reused after that. It is cancelled before each
     * restart and again in onDestroy.
     */
    var countDownTimer: VerifyCodeCountDownTimer? = null
    /**
     * Started by onBindSuccess only when it is non-null, just before the activity finishes.
     */
    var nextIntent: Intent? = null // 绑定成功后启动的Activity
    /**
     * Falls back to 4 when the extra is missing. In sendVerifyCode, 4 selects the inline passport
     * request and any other value goes to RequestHub.requestSmsCode.
     */
    var accountType = 0
    /**
     * A null or empty value switches the mobile hint to the new-mobile text and the commit button
     * to the confirm text.
     */
    var openId: String? = null // 账号
    var accountName: String? = null // 账号
    /**
     * Kept in a field so that onDestroy can remove the same instance it added here.
     */
    val mobileWatcher = MobileInputWatcher()

    override fun initData4() {}

    /**
     * Reads the extras first, because the hint and the button text below depend on openId.
     */
    override fun initViews() {
        openId = intent.getStringExtra("extra_openid")
        accountName = intent.getStringExtra("extra_account_name")
        accountIcon = intent.getStringExtra("extra_account_icon")
        accountType = intent.getIntExtra("extra_account_type", 4)
        nextIntent = intent.getParcelableExtra("action_next_intent")
        // 手机号指定编辑框
        binding.mobileLoginView.etMobile.requestFocus()
        binding.mobileLoginView.etMobile.hint =
            if (openId.isNullOrEmpty()) {
                getString(R.string.login_input_new_mobile)
            } else {
                getString(R.string.login_input_mobile)
            }
        binding.mobileLoginView.etMobile.addTextChangedListener(mobileWatcher)
        binding.toolbarInclude.title.text = getString(R.string.account_bind_phone)
        binding.btnCommit.text =
            if (openId.isNullOrEmpty()) {
                getString(R.string.title_confirm)
            } else {
                getString(R.string.account_bind_phone)
            }
        // The delete icon, both get-code views and the commit button all go to this activity's
        // onClick, which tells them apart by view id.
        binding.mobileLoginView.ivMobileDel.setOnClickListener(this)
        binding.mobileLoginView.tvGetCode.setOnClickListener(this)
        binding.mobileLoginView.voiceBlock.tvGetVoiceCode.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)

        // The delegated flag is read as an Int. Only a positive value is passed to
        // setImageResource. The default 0 leaves the logo view as it is.
        val iconId by ConfigFlag("0024", 0)
        if (iconId > 0) {
            binding.includeLogoView?.logo?.setVisibility(View.VISIBLE)
            binding.includeLogoView?.logo?.setImageResource(iconId)
        }
        binding.toolbarInclude.btnBack.setOnClickListener(ViewClickDispatcher(this, 4))
        binding.llWelderexPrivacy.privacyText.setOnClickListener(ClickDispatcher(this, 4))
        binding.llWelderexPrivacy.privacyAgree.setOnClickListener(ClearClickListener(this, 3))

        // Any exception thrown in this block is logged and swallowed, so initViews still finishes.
        // On educational devices the agreement box is pre-checked and its block hidden, so the
        // commit check in onClick passes.
        runCatching {
            // 教育设备默认同意相关协议
            if (WelderexAppEnvApi.isEducationalDevices()) {
                val tvPrivacyTitle = findViewById<AppCompatCheckBox?>(R.id.tv_privacy_title)
                val userProtocol = findViewById<LinearLayout?>(R.id.ll_welderex_privacy)
                tvPrivacyTitle?.setChecked(true)
                userProtocol?.setVisible(false)
            }
        }.onFailure {
            WelderexLogApi.exception(logTag, it)
        }
    }

    /**
     * 调用服务器接口发送短信或语音验证码
     * @param mobile 手机号
     * @param isVoice 是否为语音验证码
     */
    fun sendVerifyCode(
        mobile: String,
        isVoice: Boolean,
    ) {
        // Checked before any UI change, so with no network the get-code button keeps its text and
        // stays clickable.
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            WelderexAppUiApi.showSnackbar(
                window,
                getString(R.string.no_network),
            )
            return
        }
        // The get-code button is disabled for the whole request. Only the failure branch makes it
        // clickable again, and on success it stays disabled while the countdown runs.
        launch(Dispatchers.Main) {
            binding.mobileLoginView.tvGetCode.isClickable = false
            // 语音验证码不修改按钮文字
            if (!isVoice) {
                // 文字提示
                binding.mobileLoginView.tvGetCode.text = getString(R.string.vcode_sending)
            }
            showLoadingDialogById(
                if (isVoice) R.string.register_get_voice_sms_ing else R.string.register_get_sms_ing,
            )

            // The request runs on the IO dispatcher. await() then brings the bean back to this
            // Main coroutine, so every view change below happens on the main thread.
            val result =
                async(Dispatchers.IO) {
                    // 账号类型为4时请求passport更新接口，其他类型使用单独的验证码接口
                    if (accountType == 4) {
                        // This builder is invoked later on the request JSON, after the common
                        // parameters, to add the fields for the code request.
                        val cdataBuilder = VerificationCodeAction(isVoice, mobile)
                        val url = buildApiUrl(WelderexAppEnvApi, UrlParams, "passport.", "update.php?")
                        var bean: AppBaseRequestBean =
                            run request@{
                                try {
                                    WelderexLogApi.debug(
                                        ApiRequestHelper.getTag(),
                                        "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java}" +
                                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]",
                                    )
                                    val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                                    val cdataJson = JSONObject()
                                    // Account credentials go into the body only for a real login.
                                    // A null user, an empty uid or the uid "0" sends none.
                                    if (loginUserInfo != null &&
                                        !loginUserInfo.uid.isNullOrEmpty() &&
                                        loginUserInfo.uid != "0"
                                    ) {
                                        cdataJson.put("uid", loginUserInfo.uid)
                                        cdataJson.put("auth", loginUserInfo.auth)
                                        cdataJson.put("mob", loginUserInfo.mobile)
                                    }
                                    val cid = ApiRequestHelper.getCid()
                                    // Without a cid no request is made at all, and the block falls
                                    // through to the failure bean.
                                    if (!cid.isNullOrEmpty()) {
                                        cdataJson.put("cid", cid)
                                        ApiUrlBuilder.appendCommonParams(cdataJson)
                                        cdataBuilder.invoke(cdataJson)
                                        val cdata = cdataJson.toString()
                                        val response: AppBaseRequestBean? =
                                            if (!url.isNullOrEmpty()) {
                                                // When the call-limit check refuses the URL, the
                                                // response becomes null and no request is sent.
                                                if (!ApiRequestHelper.onApiCallLimitedCheck(url)) {
                                                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                                    null
                                                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                                    val data: AppBaseRequestBean? =
                                                        if ((AppBaseRequestBean::class.java as Class<*>) == ByteArray::class.java) {
                                                            WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? AppBaseRequestBean
                                                        } else {
                                                            // The server text is parsed with a null-safe Moshi
                                                            // adapter. A parse error is logged with the raw text
                                                            // and becomes null, as does an empty reply.
                                                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                                            if (!sdata.isNullOrEmpty()) {
                                                                if ((AppBaseRequestBean::class.java as Class<*>) == String::class.java) {
                                                                    sdata as? AppBaseRequestBean
                                                                } else {
                                                                    try {
                                                                        if (!sdata.isNullOrEmpty()) {
                                                                            runCatching {
                                                                                @Suppress("UNCHECKED_CAST")
                                                                                val adapter =
                                                                                    WelderexAppJsonApi.moshi
                                                                                        .adapter(AppBaseRequestBean::class.java)
                                                                                        .nullSafe() as JsonAdapter<AppBaseRequestBean>
                                                                                adapter.fromJson(sdata)
                                                                            }.onFailure {
                                                                                WelderexLogApi.exception(
                                                                                    "WelderexAppJsonApi",
                                                                                    it,
                                                                                    "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}",
                                                                                )
                                                                            }.getOrNull()
                                                                        } else {
                                                                            null
                                                                        }
                                                                    } catch (e: Exception) {
                                                                        WelderexLogApi.eLog(
                                                                            "${ApiRequestHelper.getTag()}->requestServerData() url=$url cdata=$cdata sdata=$sdata",
                                                                        )
                                                                        WelderexLogApi.exception(ApiRequestHelper.getTag(), e)
                                                                        null
                                                                    }
                                                                }
                                                            } else {
                                                                null
                                                            }
                                                        }
                                                    // onApiCalled is recorded only for a parsed,
                                                    // non-null response. Refused, empty or unparsable
                                                    // calls are not recorded.
                                                    if (data != null) {
                                                        ApiRequestHelper.onApiCalled(url)
                                                    }
                                                    data
                                                } else {
                                                    WelderexLogApi.wLog("[protocol] user has not agreed to the acmedict privacy policy. url=$url")
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        if (response != null) {
                                            // Any state other than -1 is returned as it is,
                                            // including server error states, whose msg is shown
                                            // later.
                                            if (response.state != -1) {
                                                return@request response
                                            }
                                            // 本地时间异常时按服务器时间校准
                                            WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
                                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Covers exceptions thrown anywhere in the try block, which
                                    // then end as the failure bean.
                                    logRequestException(ApiRequestHelper, WelderexLogApi, e)
                                }
                                // Built by reflection, so AppBaseRequestBean needs a public
                                // no-argument constructor. Its state is -17, and
                                // applyPromptMessage fills its prompt from the no-network string.
                                val failure = AppBaseRequestBean::class.java.newInstance()
                                failure.state = -17
                                applyPromptMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, failure)
                                failure
                            }
                        // A success is rebuilt as AppBaseRequestBean(1, null), so only state 1
                        // reaches the UI code and no other field of the server response carries
                        // over.
                        if (bean.state == 1) {
                            bean = AppBaseRequestBean(1, null)
                        }
                        bean
                    } else {
                        // For any account type other than 4, the request goes through RequestHub
                        // instead of the inline block above.
                        RequestHub.requestSmsCode(mobile, isVoice)
                    }
                }.await()
            // Only state 1 counts as success. Every other state, including -17 and server errors,
            // goes to the else branch and shows result.msg.
            if (result.state == 1) {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(
                    window,
                    getString(R.string.get_vcode_success_mobile, mobile),
                )
                // After a voice code is sent, the sent notice replaces the tip and the voice
                // button, so the voice request cannot be repeated here.
                if (isVoice) {
                    binding.mobileLoginView.voiceBlock.tvVoiceCodeSent
                        .setVisibility(View.VISIBLE)
                    binding.mobileLoginView.voiceBlock.voiceCodeTip
                        .setVisibility(View.GONE)
                    binding.mobileLoginView.voiceBlock.tvGetVoiceCode
                        .setVisibility(View.GONE)
                } else {
                    binding.mobileLoginView.tvGetCode.text = getString(R.string.register_get_sms_code)
                }
                // 开始倒计时
                countDownTimer?.let {
                    it.cancel()
                } ?: run {
                    countDownTimer = VerifyCodeCountDownTimer(this@WelderexBindMobileActivity)
                }
                countDownTimer?.start()
                WelderexLogApi.uLog(
                    if (isVoice) {
                        "bind mob get voice code onsuccess."
                    } else {
                        "bind mob get sms code onsuccess."
                    },
                )
            } else {
                // On failure the loading dialog closes, the button is enabled again, and the voice
                // block goes back to its pre-send layout, so the user can retry.
                dismissLoadingDialog()
                // 获取服务器失败处理
                WelderexAppUiApi.showSnackbar(
                    window,
                    result.msg,
                )
                binding.mobileLoginView.tvGetCode.isClickable = true
                if (isVoice) {
                    binding.mobileLoginView.voiceBlock.tvVoiceCodeSent
                        .setVisibility(View.GONE)
                    binding.mobileLoginView.voiceBlock.voiceCodeTip
                        .setVisibility(View.VISIBLE)
                    binding.mobileLoginView.voiceBlock.tvGetVoiceCode
                        .setVisibility(View.VISIBLE)
                } else {
                    // 文字提示
                    binding.mobileLoginView.tvGetCode.text = getString(R.string.register_get_sms_code)
                }
                WelderexLogApi.uLog("bind mob get ${if (isVoice) "voice code " else "sms code "}${result.msg}.")
            }
        }
    }

    /**
     * Dispatches by view id. A null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing the text makes the watcher hide this delete icon and set the get-code
            // colour back to the hint colour.
            R.id.iv_mobile_del -> binding.mobileLoginView.etMobile.setText("") // 用于清空编辑框
            R.id.tv_get_code -> {
                // Focus moves to the code field even when the phone check then fails and no
                // request is sent.
                binding.mobileLoginView.etCode.requestFocus()
                val mobile = binding.mobileLoginView.etMobile.text?.toString() ?: ""
                if (Validator.FormValidator.checkPhone(this, mobile)) {
                    sendVerifyCode(mobile, false)
                }
            }
            R.id.tv_get_voice_code -> {
                binding.mobileLoginView.etCode.requestFocus()
                val mobile = binding.mobileLoginView.etMobile.text?.toString() ?: ""
                if (Validator.FormValidator.checkPhone(this, mobile)) {
                    sendVerifyCode(mobile, true)
                }
            }
            R.id.btn_commit -> {
                // 未勾选条款，弹出提示
                findViewById<AppCompatCheckBox?>(R.id.tv_privacy_title)?.let {
                    if (!it.isChecked) {
                        WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                        WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                        return
                    }
                }
                val mobile = binding.mobileLoginView.etMobile.text?.toString() ?: ""
                val code = binding.mobileLoginView.etCode.text?.toString() ?: ""

                // The code is validated only when the phone passes, because && stops at the first
                // false check.
                if (Validator.FormValidator.checkPhone(this, mobile) &&
                    Validator.FormValidator.checkVerifyCode(this, code)
                ) {
                    binding.mobileLoginView.etMobile.clearFocus()
                    binding.mobileLoginView.etCode.clearFocus()

                    // The network is checked only after validation, so invalid input gives
                    // validation feedback even when offline.
                    if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                        WelderexAppUiApi.showSnackbar(
                            window,
                            getString(R.string.no_network),
                        )
                    } else {
                        // The bind work runs in a Main-dispatcher coroutine that receives the
                        // entered mobile and code along with this activity.
                        launch(Dispatchers.Main) { BindMobileCoroutine(this, this@WelderexBindMobileActivity, mobile, code) }
                    }
                }
            }
        }
    }

    /**
     * themeStyle is set after super.onCreate. Pads get sensor orientation, and other devices keep
     * whatever orientation was already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStyle = 1
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * The watcher is removed and the timer cancelled before super.onDestroy, so neither one acts
     * on this screen after it is destroyed.
     */
    override fun onDestroy() {
        binding.mobileLoginView.etMobile.removeTextChangedListener(mobileWatcher)
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * 手机号输入对应的逻辑
     */
    inner class MobileInputWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        /**
         * The delete icon shows only while the field holds text. The get-code colour switches to
         * the main colour only for exactly 11 characters that are all digits: "12345678901" gets
         * the main colour, while "1234567890" (10 characters) and "1234567890a" keep the hint
         * colour. Only the colour changes here; whether the button is clickable is not touched.
         */
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // 手机号是否有字符设置
            binding.mobileLoginView.ivMobileDel.visibility =
                if (s.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // 手机号的长度设置
            binding.mobileLoginView.tvGetCode.setTextColor(
                if (s?.length == 11) {
                    if (Validator.FormValidator.isDigits(s.toString())) {
                        WelderexAppUiApi.getCompatColor(
                            R.color.account_font_color_main,
                        )
                    } else {
                        WelderexAppUiApi.getCompatColor(
                            R.color.account_font_color_hint,
                        )
                    }
                } else {
                    WelderexAppUiApi.getCompatColor(
                        R.color.account_font_color_hint,
                    )
                },
            )
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    companion object {
        /**
         * 账号绑定手机号成功后的处理
         * @param activity
         */
        @JvmStatic
        fun onBindSuccess(activity: WelderexBindMobileActivity) {
            // The steps run in order: close the dialog, show the success toast, set RESULT_OK
            // before finish so the caller receives it, reset the sign-in state, start nextIntent
            // if there is one, and finish. The lambda is invoked right away at the end of the
            // method.
            val finishForBindMobile = {
                activity.dismissLoadingDialog()
                WelderexAppUiApi.showToast(activity.getString(R.string.bind_userinfo_success))
                activity.setResult(Activity.RESULT_OK)
                AccountSignInHelper.SignInActions.resetLoginState()
                activity.nextIntent?.let {
                    activity.startActivity(it)
                }
                activity.finish()
            }
            finishForBindMobile.invoke()
        }
    }
}
