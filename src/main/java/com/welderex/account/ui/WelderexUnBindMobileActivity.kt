/*
 * This screen checks the mobile number on the signed-in account with an SMS or voice code and then
 * submits it. initViews fills and locks the number from the intent extra and routes the three
 * buttons to onClick. onClick checks the form and then either calls sendVerifyCode or runs
 * VerifyMobileJob. sendVerifyCode builds and posts the request on the IO dispatcher, then updates
 * the UI on the main thread and starts the shared countDownTimer. onDestroy cancels that timer,
 * and every call to finish reports RESULT_OK.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ActivityClickListener2
import welderex.hub.ConfigFlag
import welderex.hub.Validator.FormValidator
import welderex.hub.MobileUnbindAction
import welderex.hub.logRequestException
import welderex.hub.RequestHub
import welderex.hub.ResultMessageHelper
import welderex.hub.SmsCodeCountDownTimer
import welderex.hub.UnbindMobileBinding
import welderex.hub.ApiUrlBuilder
import welderex.hub.UrlParams
import welderex.hub.VerifyMobileJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

class WelderexUnBindMobileActivity : AppBaseViewBindingActivity<UnbindMobileBinding>(), View.OnClickListener {
    companion object {
        /**
         * Intent extra key for the number to verify; when it holds a non-empty value, the number
         * field is filled and can't be edited.
         */
        const val EXTRA_OLD_MOBILE = "extra_old_mobile"
    }

    /**
     * Read from the intent in initViews; if it is null or empty, the number field stays editable
     * and starts blank.
     */
    var oldMobile: String? = null

    /**
     * Created on the first successful send and reused after that; onDestroy cancels it so it
     * doesn't keep ticking after the screen is gone.
     */
    var countDownTimer: SmsCodeCountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        themeStyle = 1

        // On tablets the screen follows the device sensor; elsewhere the orientation is left
        // unchanged.
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun initData4() {
    }

    override fun initViews() {
        oldMobile = intent.getStringExtra(EXTRA_OLD_MOBILE)
        if (!oldMobile.isNullOrEmpty()) {
            binding.mobileLogin.etMobile.setText(oldMobile)
            binding.mobileLogin.etMobile.isEnabled = false
        }

        // Focus goes to the code field because the number is usually already filled.
        binding.mobileLogin.etVerifyCode.requestFocus()

        binding.mobileLogin.tvGetCode.setOnClickListener(this)
        // The SMS and voice links share this listener; onClick tells them apart by view id.
        binding.mobileLogin.layoutVoiceCode.tvGetVoiceCode.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)


        // A value of 0 or less keeps the logo hidden; a positive value is used as a drawable
        // resource id. includeLogo is nullable, so a layout without it is skipped.
        val iconId by ConfigFlag("0024", 0)
        if (iconId > 0) {
            binding.includeLogo?.logo?.visibility = View.VISIBLE
            binding.includeLogo?.logo?.setImageResource(iconId)
        }

        binding.toolbar.tvTitle.text = getString(R.string.account_change_bind_phone)
        binding.toolbar.ivBack.setOnClickListener(ActivityClickListener2(this, 1))
    }

    private fun sendVerifyCode(mobile: String, voice: Boolean) {
        // The network check comes before the button is disabled, so an offline tap leaves the
        // button clickable.
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }

        launch(Dispatchers.Main) {
            // Disabled to stop duplicate requests; only the failure branch below makes it
            // clickable again.
            binding.mobileLogin.tvGetCode.isClickable = false
            if (!voice) {
                binding.mobileLogin.tvGetCode.text = getString(R.string.vcode_sending)
            }

            showLoadingDialogById(R.string.register_get_sms_ing)

            // Runs off the main thread and never returns null, because a fallback bean replaces
            // any missing result.
            val jobResult = async(Dispatchers.IO) {
                val buildCdata = MobileUnbindAction(voice, mobile)
                val url = ApiUrlBuilder.build(WelderexAppEnvApi, UrlParams, "passport.", "update.php?")
                var result: AppBaseRequestBean? = null
                try {
                    WelderexLogApi.debug(
                        RequestHub.logTag,
                        "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java}" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val json = JSONObject()
                    if (loginUserInfo != null) {
                        // Account credentials are sent only for a real login, meaning a uid that
                        // is non-empty and not "0".
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            json.put("uid", loginUserInfo.uid)
                            json.put("auth", loginUserInfo.auth)
                            json.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = RequestHub.requestClientId()
                    // With no client id the request is skipped, result stays null, and the caller
                    // gets the -17 fallback.
                    if (!cid.isNullOrEmpty()) {
                        json.put("cid", cid)
                        // Common params go in first and the action's fields after; JSONObject.put
                        // overwrites keys, so the action's value wins on a clash.
                        ApiUrlBuilder.appendCommonParams(json)
                        buildCdata(json)
                        val cdata = json.toString()
                        // Each guard that fails yields null: an empty URL, a failed rate-limit
                        // check, or the privacy protocol not agreed. Only when all pass is the
                        // network called.
                        val response: AppBaseRequestBean? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!RequestHub.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val data: AppBaseRequestBean? = if (AppBaseRequestBean::class.java == ByteArray::class.java) {
                                WelderexRequestClient.requestNetBuffer(url, cdata, true, true) as? AppBaseRequestBean
                            } else {
                                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                if (sdata.isNullOrEmpty()) {
                                    null
                                } else if (AppBaseRequestBean::class.java == String::class.java) {
                                    sdata as? AppBaseRequestBean
                                } else {
                                    try {
                                        // A parse failure is caught, logged with the raw body, and
                                        // turned into null rather than thrown.
                                        val parsed = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe()
                                                .fromJson(sdata)
                                        }
                                        parsed.exceptionOrNull()?.let {
                                            WelderexLogApi.exception(
                                                "WelderexAppJsonApi", it,
                                                "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                            )
                                        }
                                        parsed.getOrNull()
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("${RequestHub.logTag}->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(RequestHub.logTag, e)
                                        null
                                    }
                                }
                            }
                            if (data != null) {
                                // Only responses that parsed are recorded, and that record feeds
                                // the later rate-limit checks.
                                RequestHub.onApiCalled(url)
                            }
                            data
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        if (response != null) {
                            // State -1 means the server rejected the device clock. The clock is
                            // calibrated from servertime (unparsable gives 0) and no result is
                            // kept, so the user sees the fallback message.
                            if (response.state != -1) {
                                result = response
                            } else {
                                // abnormal local time: calibrate with the server time
                                WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    logRequestException(RequestHub, WelderexLogApi, e)
                }
                // fallback result when the request gave no usable response
                val bean = result ?: AppBaseRequestBean::class.java.newInstance().also {
                    it.state = -17
                    ResultMessageHelper.setMessage(AppBaseApplication.instance, R.string.hub_prompt_no_network, it)
                }
                // A success becomes a bare bean with state 1 and no message, because only the
                // state is read later. Any other state is passed through with its message.
                if (bean.state == 1) AppBaseRequestBean(1, null) else bean
            }.await()

            // Prefix for the user operation log; the suffix says whether the send succeeded or
            // failed.
            val message = if (voice) "unbind mob get voice code " else "bind mob get sms code "
            // In this area, it has switched to the main thread
            if (jobResult.state == 1) {
                dismissLoadingDialog()

                WelderexAppUiApi.showSnackbar(window, getString(R.string.get_vcode_success_mobile, mobile))

                if (voice) {
                    binding.mobileLogin.layoutVoiceCode.tvVoiceCodeSent.visibility = View.VISIBLE
                    binding.mobileLogin.layoutVoiceCode.voiceCodeTip.visibility = View.GONE
                    binding.mobileLogin.layoutVoiceCode.tvGetVoiceCode.visibility = View.GONE
                } else {
                    binding.mobileLogin.tvGetCode.text = getString(R.string.register_get_sms_code)
                }

                // A second successful send cancels the running countdown and starts it again from
                // the beginning.
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                } else {
                    countDownTimer = SmsCodeCountDownTimer(this@WelderexUnBindMobileActivity)
                }
                countDownTimer?.start()
                WelderexLogApi.uLog("${message}onsuccess.") // the user operation log
            } else {
                dismissLoadingDialog()

                // On failure the server's or fallback message is shown. The button is clickable
                // again, and the voice link and tip come back so the user can retry.
                WelderexAppUiApi.showSnackbar(window, jobResult.msg)
                binding.mobileLogin.tvGetCode.isClickable = true
                if (voice) {
                    binding.mobileLogin.layoutVoiceCode.tvVoiceCodeSent.visibility = View.GONE
                    binding.mobileLogin.layoutVoiceCode.voiceCodeTip.visibility = View.VISIBLE
                    binding.mobileLogin.layoutVoiceCode.tvGetVoiceCode.visibility = View.VISIBLE
                } else {
                    binding.mobileLogin.tvGetCode.text = getString(R.string.register_get_sms_code)
                }
                WelderexLogApi.uLog("$message${jobResult.msg}.") // the user operation log
            }
        }
    }

    override fun finish() {
        // Every way of closing the screen reports RESULT_OK, whether it is the back button, the
        // job, or a returned child activity.
        setResult(Activity.RESULT_OK)

        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result from an activity started here closes this screen as well, whatever the
        // request or result code.
        finish()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_mobile_del -> {
                binding.mobileLogin.etMobile.setText("")
            }

            R.id.tv_get_code -> {
                binding.mobileLogin.etVerifyCode.requestFocus()
                // A missing text becomes an empty string, and checkPhone decides whether that is
                // acceptable.
                val mobile = binding.mobileLogin.etMobile.text?.toString() ?: ""
                if (FormValidator.checkPhone(this, mobile)) {
                    sendVerifyCode(mobile, false)
                }
            }

            R.id.tv_get_voice_code -> {
                binding.mobileLogin.etVerifyCode.requestFocus()
                val mobile = binding.mobileLogin.etMobile.text?.toString() ?: ""
                if (FormValidator.checkPhone(this, mobile)) {
                    sendVerifyCode(mobile, true)
                }
            }

            R.id.btn_commit -> {
                val mobile = binding.mobileLogin.etMobile.text?.toString() ?: ""
                val verifyCode = binding.mobileLogin.etVerifyCode.text?.toString() ?: ""
                // The checks short-circuit, so the code is validated only once the number has
                // passed. Focus is cleared before submitting.
                if (FormValidator.checkPhone(this, mobile) && FormValidator.checkVerifyCode(this, verifyCode)) {
                    binding.mobileLogin.etVerifyCode.clearFocus()

                    // Same offline guard as sendVerifyCode, checked before the job starts.
                    if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                        WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
                        return
                    }

                    launch(Dispatchers.Main) {
                        // The job gets the activity's coroutine scope and the checked number and
                        // code; what happens after submission is handled there.
                        VerifyMobileJob(this, this@WelderexUnBindMobileActivity, mobile, verifyCode).run()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the timer stops touching views that are being torn
        // down.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
