/*
 * Presents a sign-in screen with two modes, phone number plus verification code or account plus
 * password, and submits the chosen credentials through LoginRepository on an IO coroutine.
 * initViews reads launch extras through handleIntent and prefills both input groups from a stored
 * account record. It then picks the starting mode from the intent or the remembered last login
 * type before wiring click handlers. isMobileLogin is the shared state: setMobileLoginMode writes
 * it, and onClick and login read it to decide which fields to validate and which repository call
 * to make. The privacy checkbox must be ticked before either the login button or the channel view
 * proceeds.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.ViewCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ConfigFlag
import welderex.hub.LoginChannelView
import welderex.hub.LoginRepository
import welderex.hub.SignOnBinding
import welderex.hub.SmsCountdownTimer
import welderex.hub.SwitchClickListener
import welderex.hub.Validator
import welderex.hub.ClickDispatcher6
import welderex.hub.ViewClickHandler3
import welderex.hub.ClickHandler8
import welderex.hub.PrivacyClickHandler
import welderex.hub.AccountSignInHelper
import welderex.hub.setVisible

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 统一登录入口 SignOnActivity
 */
class WelderexSignOnActivity : AppBaseViewBindingActivity<SignOnBinding>(), View.OnClickListener {

    /**
     * Which input group is active. Only setMobileLoginMode writes it. login reads it to pick the
     * repository call, onClick reads it to pick which fields to validate, and initViews passes its
     * current value to LoginChannelView.
     */
    var isMobileLogin = false

    /**
     * Taken from the "extra_account_id" extra. When it is non-empty, initViews prefills the fields
     * from getOtherUserInfo instead of the last logged-in account.
     */
    var accountId: String? = null

    /**
     * Started after a successful login and just before finish. When null, a successful login only
     * closes this screen.
     */
    var nextIntent: Intent? = null

    /**
     * Built once in initViews and added as the only child of llLoginChannel, which is cleared just
     * before.
     */
    var loginView: LoginChannelView? = null

    /**
     * Created on the first successful code request and reused after that. Each later success
     * cancels and restarts it, so at most one countdown runs; onDestroy cancels it.
     */
    var downTimer: SmsCountdownTimer? = null

    /**
     * Shown as the toolbar title only when non-empty; otherwise the layout's title stays.
     */
    var pageTitle: String? = null

    /**
     * Persisted through the ConfigFlag delegate with default 0. login writes 1 after a password
     * login and 0 after a code login. A nonzero value with no switch extra makes initViews open in
     * account mode.
     */
    var lastLoginType: Int by ConfigFlag("0019", 0)

    /**
     * When true, the account hint mentions names and checkAccount is told to accept them.
     */
    val isSupportNameAccount: Boolean by ConfigFlag("0020", false)

    /**
     * Enables the register entry in account mode and the email wording of the account hint.
     */
    val isSupportEmailAccount: Boolean by ConfigFlag("0016", false)

    /**
     * Parsed once on first use, then reused for the passerby text, the register text and the login
     * button tint.
     */
    val themeColor by lazy { Color.parseColor(WelderexAppEnvApi.accountThemeColor) }

    /**
     * The callback only logs and finishes on true; a false report leaves the screen open.
     */
    override fun initData4() {
        //注册账户登录状态监听
        registerUserLoginListener { isLogin ->
            WelderexLogApi.error(logTag, "isLogin=$isLogin")
            if (isLogin) {
                finish()
            }
        }
    }

    override fun initViews() {
        val intent = intent
        // With first set to true, handleIntent only stores the extras. The mode is chosen further
        // down, after the fields are prefilled.
        this.handleIntent(intent, true)

        //初始化输入框事件
        binding.mobileLoginView.etMobile.addTextChangedListener(mobileWatcher)
        // Both watchers only toggle the clear icons and the code button colour. onDestroy removes
        // them again.
        binding.accountLoginView.etAccount.addTextChangedListener(accountWatcher)

        // The prefill source may be null; every use below falls back to an empty string and cursor
        // position 0.
        val lastLoginUserInfo: AppAccountInfo? = if (!accountId.isNullOrEmpty()) {
            WelderexAppAccountApi.getOtherUserInfo(accountId)
        } else {
            WelderexAppAccountApi.getLastLoginUserInfo()
        }
        //nav标题
        if (!pageTitle.isNullOrEmpty()) {
            binding.toolbarInclude.tvToolbarTitle.text = pageTitle
        }
        //close icon
        binding.toolbarInclude.ivToolbarLeft.setImageResource(R.drawable.account_ic_title_close)

        // The second right-hand toolbar text appears only while oneKeyPending is set; otherwise it
        // is hidden and has no listener.
        if (AccountSignInHelper.oneKeyPending) {
            binding.toolbarInclude.tvToolbarRight2.setVisible(true)
            binding.toolbarInclude.tvToolbarRight2.text = resources.getString(R.string.account_module_is_passerby_mode)
            binding.toolbarInclude.tvToolbarRight2.setTextColor(themeColor)
            binding.toolbarInclude.tvToolbarRight2.setOnClickListener(SwitchClickListener(this@WelderexSignOnActivity, 4))
        } else {
            binding.toolbarInclude.tvToolbarRight2.setVisible(false)
        }

        val supportAutoGetExperiencePeriod = WelderexAppEnvApi.isSupportAutoGetExperiencePeriod()
        if (supportAutoGetExperiencePeriod) {
            // A local delegated flag whose default is the bundled hint string. The same text is
            // converted to styled HTML and shown in both groups.
            val getExperiencePeriodHint: String by ConfigFlag("00594", getString(R.string.account_module_hint_auto_get_experience_period))
            binding.accountLoginView.textAccountLoginHint.setVisible(true)
            binding.accountLoginView.textAccountLoginHint.text = WelderexAppStringApi.text2Html(getExperiencePeriodHint)
            binding.mobileLoginView.textMobileLoginHint.setVisible(true)
            binding.mobileLoginView.textMobileLoginHint.text = WelderexAppStringApi.text2Html(getExperiencePeriodHint)
        }

        // hasExtra separates an absent extra from a false one. The default of true is never
        // decisive, because every branch also checks hasAction. Example: extra absent and
        // lastLoginType 1 goes to the third branch (account mode); absent and 0 falls to the last
        // branch (mobile mode).
        val hasAction = intent.hasExtra("action_switch_mobile_login")
        val actionSwitchMobileLogin = intent.getBooleanExtra("action_switch_mobile_login", true)
        if (hasAction && actionSwitchMobileLogin) {
            // Every branch fills both groups with the stored mobile and username and puts the
            // cursor at the end. Only the final setMobileLoginMode call and the keyboard request
            // differ.
            binding.mobileLoginView.etMobile.setText(if (lastLoginUserInfo?.mobile.isNullOrEmpty()) "" else lastLoginUserInfo?.mobile)
            binding.mobileLoginView.etMobile.setSelection(if (lastLoginUserInfo?.mobile.isNullOrEmpty()) 0 else lastLoginUserInfo?.mobile?.length ?: 0)
            binding.accountLoginView.etAccount.setText(if (lastLoginUserInfo?.username == null) "" else lastLoginUserInfo?.username)
            binding.accountLoginView.etAccount.setSelection(lastLoginUserInfo?.username?.length ?: 0)
            setMobileLoginMode(true)

        } else if (hasAction && !actionSwitchMobileLogin) {   //hasAction==？请传递一个非null boolean 主要是区分hasAction
            binding.accountLoginView.etAccount.setText(if (lastLoginUserInfo?.username == null) "" else lastLoginUserInfo?.username)
            binding.accountLoginView.etAccount.setSelection(lastLoginUserInfo?.username?.length ?: 0)
            binding.mobileLoginView.etMobile.setText(if (lastLoginUserInfo?.mobile.isNullOrEmpty()) "" else lastLoginUserInfo?.mobile)
            binding.mobileLoginView.etMobile.setSelection(if (lastLoginUserInfo?.mobile.isNullOrEmpty()) 0 else lastLoginUserInfo?.mobile?.length ?: 0)
            // The soft keyboard is forced visible only in the two branches that open in account
            // mode.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            setMobileLoginMode(false)

        } else if (!hasAction && lastLoginType != 0) {
            binding.accountLoginView.etAccount.setText(if (lastLoginUserInfo?.username == null) "" else lastLoginUserInfo?.username)
            binding.accountLoginView.etAccount.setSelection(lastLoginUserInfo?.username?.length ?: 0)
            binding.mobileLoginView.etMobile.setText(if (lastLoginUserInfo?.mobile.isNullOrEmpty()) "" else lastLoginUserInfo?.mobile)
            binding.mobileLoginView.etMobile.setSelection(if (lastLoginUserInfo?.mobile.isNullOrEmpty()) 0 else lastLoginUserInfo?.mobile?.length ?: 0)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            setMobileLoginMode(false)

        } else {
            binding.mobileLoginView.etMobile.setText(if (lastLoginUserInfo?.mobile.isNullOrEmpty()) "" else lastLoginUserInfo?.mobile)
            binding.mobileLoginView.etMobile.setSelection(if (lastLoginUserInfo?.mobile.isNullOrEmpty()) 0 else lastLoginUserInfo?.mobile?.length ?: 0)
            binding.accountLoginView.etAccount.setText(if (lastLoginUserInfo?.username == null) "" else lastLoginUserInfo?.username)
            binding.accountLoginView.etAccount.setSelection(lastLoginUserInfo?.username?.length ?: 0)
            setMobileLoginMode(true)
        }

        // Name support takes priority over email. With name false and email true the hint is the
        // mobile-or-email string; with both false it is mobile only.
        binding.accountLoginView.etAccount.setHint(if (isSupportNameAccount) R.string.login_input_mobile_or_email_or_name else if (isSupportEmailAccount) R.string.login_input_mobile_or_email else R.string.login_input_mobile)

        //添加登录渠道
        binding.llLoginChannel.removeAllViews()

        // The trailing lambda returns whether to continue. When the checkbox exists and is
        // unticked, it hides the keyboard, shows a toast and returns false. It returns true when
        // the box is ticked or not found, matching the check in onClick.
        loginView = LoginChannelView(true, this, pageTitle, accountId, nextIntent, intent?.getStringExtra("action_flashmob"),
                intent?.getStringExtra("action_flashticket"), isMobileLogin) {
            val mCheckBox = findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)
            if (mCheckBox != null && !mCheckBox.isChecked) {
                WelderexAppKeyboardApi.hideKeyboard(this@WelderexSignOnActivity.currentFocus)
                WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                false
            } else {
                true
            }
        }

        binding.llLoginChannel.addView(loginView)
        // The params are read only after addView, because that is where the view gets LinearLayout
        // params from its parent; the cast relies on that. The view is then stretched to full
        // width with wrapped height.
        val params = loginView!!.layoutParams as LinearLayout.LayoutParams
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        loginView!!.layoutParams = params

        // These views all route to onClick, which tells them apart by view id. The close icon and
        // the privacy links get their own listeners instead.
        binding.mobileLoginView.ivMobileDel.setOnClickListener(this)
        binding.accountLoginView.ivAccountDel.setOnClickListener(this)
        binding.mobileLoginView.tvGetCode.setOnClickListener(this)
        binding.mobileLoginView.voiceCodeInclude.tvGetVoiceCode.setOnClickListener(this)
        binding.accountLoginView.tvForgetPwd.setOnClickListener(this)
        binding.accountLoginView.ivShowPwd.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.toolbarInclude.ivToolbarLeft.setOnClickListener(ClickDispatcher6(this, 2))

        // Read from a flag with default 0. The logo is shown only for a positive resource id;
        // otherwise the layout's visibility is kept.
        val iconId: Int by ConfigFlag("0024", 0)
        if (iconId > 0) {
            binding.accountLogoInclude?.ivLogo?.visibility = View.VISIBLE
            binding.accountLogoInclude?.ivLogo?.setImageResource(iconId)
        }

        //横屏时标题左边距为屏幕宽度的1/3再加48dp
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val width = WelderexAppUiApi.getScreenWidth(this, false)
            // For example, a 1080-pixel-wide screen gives 360 plus 48 converted by dip2px, applied
            // as left padding only.
            val pad: Int = width / 3 + WelderexAppUiApi.dip2px(48f)
            binding.toolbarInclude.tvToolbarTitle.setPadding(pad, 0, 0, 0)
        }

        binding.privacyInclude?.tvUserAgreement?.setOnClickListener(ViewClickHandler3(this, 3))
        binding.privacyInclude?.tvPrivacyPolicy?.setOnClickListener(ClickHandler8(this, 2))

        // Failures on the educational-device path are logged, not thrown. On such devices the
        // checkbox is pre-ticked and the privacy row hidden, so both privacy checks pass without
        // user action.
        runCatching {
            //教育机逻辑
            if (WelderexAppEnvApi.isEducationalDevices()) {
                val mCheckBox = findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)
                val privacyLayout = findViewById<LinearLayout>(R.id.ll_welderex_privacy)
                mCheckBox?.isChecked = true
                privacyLayout?.setVisible(false)
            }
        }.exceptionOrNull()?.let {
            WelderexLogApi.exception(logTag, it)
        }
    }

    /**
     * A null intent leaves all fields unchanged. When first is false (from onNewIntent), the mode
     * switches at once, and a missing extra means mobile mode. The fields are not refilled and the
     * channel view is not rebuilt.
     */
    fun handleIntent(intent: Intent?, first: Boolean) {
        intent?.let {
            accountId = it.getStringExtra("extra_account_id")
            nextIntent = it.getParcelableExtra("action_next_intent")
            pageTitle = it.getStringExtra("extra_page_title")
            if (!first) {
                setMobileLoginMode(it.getBooleanExtra("action_switch_mobile_login", true))
            }
        }
    }

    val mobileWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.mobileLoginView.ivMobileDel.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The get-code text turns to the main colour only for exactly 11 numeric characters.
            // Ten digits, or eleven with a letter, keep the hint colour.
            binding.mobileLoginView.tvGetCode.setTextColor(WelderexAppUiApi.getCompatColor(if (s != null && s.length == 11 && Validator.FormValidator.isNumeric(s.toString())) {
                R.color.account_font_color_main
            } else {
                R.color.account_font_color_hint
            }))
        }
    }

    val accountWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only the clear icon reacts here; account text has no length or colour rule.
            binding.accountLoginView.ivAccountDel.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * When there is no network, the method returns before anything changes. Otherwise the code
     * button is made unclickable first, to block repeat taps while the request runs.
     */
    fun requestVerifyCode(mobile: String, isVoice: Boolean) {
        if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexSignOnActivity)) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }
        launch(Dispatchers.Main) {
            binding.mobileLoginView.tvGetCode.isClickable = false
            if (!isVoice) {
                binding.mobileLoginView.tvGetCode.text = resources.getString(R.string.vcode_sending)
            }
            showLoadingDialogById(if (isVoice) R.string.register_get_voice_sms_ing else R.string.register_get_sms_ing)

            // The request runs on IO and is awaited from the main-dispatched coroutine, so all
            // view updates below stay on the main thread.
            val result = async(Dispatchers.IO) {
                LoginRepository.requestVerifyCode(mobile, isVoice)
            }.await()

            // A state of 1 counts as success; any other state shows result.msg as the error. On
            // success the button's clickability is not restored in this method.
            if (result.state == 1) {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, getString(R.string.get_vcode_success_mobile, mobile))
                if (isVoice) {
                    binding.mobileLoginView.voiceCodeInclude.tvVoiceCodeSent.visibility = View.VISIBLE
                    binding.mobileLoginView.voiceCodeInclude.tvVoiceCodeHint.visibility = View.GONE
                    binding.mobileLoginView.voiceCodeInclude.tvGetVoiceCode.visibility = View.GONE
                    // Cancelling an existing timer before start restarts the countdown, rather
                    // than running a second one.
                    if (downTimer != null) {
                        downTimer?.cancel()
                    } else {
                        downTimer = SmsCountdownTimer(this@WelderexSignOnActivity)
                    }
                    downTimer?.start()
                } else {
                    binding.mobileLoginView.tvGetCode.text = resources.getString(R.string.register_get_sms_code)
                    if (downTimer != null) {
                        downTimer?.cancel()
                    } else {
                        downTimer = SmsCountdownTimer(this@WelderexSignOnActivity)
                    }
                    downTimer?.start()
                }
                WelderexLogApi.uLog(if (isVoice) "bind mob get voice code onsuccess." else "bind mob get sms code onsuccess.")
            } else {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, result.msg)
                // Only the failure path makes the button tappable again, so the user can retry.
                binding.mobileLoginView.tvGetCode.isClickable = true
                if (isVoice) {
                    binding.mobileLoginView.voiceCodeInclude.tvVoiceCodeSent.visibility = View.GONE
                    binding.mobileLoginView.voiceCodeInclude.tvVoiceCodeHint.visibility = View.VISIBLE
                    binding.mobileLoginView.voiceCodeInclude.tvGetVoiceCode.visibility = View.VISIBLE
                } else {
                    binding.mobileLoginView.tvGetCode.text = resources.getString(R.string.register_get_sms_code)
                }
                WelderexLogApi.uLog((if (isVoice) "bind mob get voice code " else "bind mob get sms code ") + result.msg + ".")
                // After any failure the voice-code block is shown, so the user can fall back to a
                // voice code.
                binding.mobileLoginView.voiceCodeInclude.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The mobile path sends only mobile and code. The password path also sends account, pwd and
     * loginName, which onClick sets to the raw input.
     */
    fun login(mobile: String?, code: String?, account: String?, pwd: String?, loginName: String?) {
        if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexSignOnActivity)) {
            WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
            return
        }
        launch(Dispatchers.Main) {
            showLoadingDialogById(R.string.logining)

            val result = async(Dispatchers.IO) {
                // isMobileLogin is read when the IO block runs, so the mode at tap time decides
                // which call is used.
                val tempResult = if (isMobileLogin) {
                    LoginRepository.loginAccountShort(mobile, code = code)
                } else {
                    LoginRepository.loginAccountShort(mobile, account, pwd, loginName = loginName)
                }
                return@async tempResult
            }.await()

            if (result.state == 1) {
                // An empty or null code means a password login. For example, login("…", "", …)
                // stores 1, so the next launch without an extra opens in account mode.
                lastLoginType = if (code.isNullOrEmpty()) 1 else 0
                dismissLoadingDialog()
                WelderexAppUiApi.showToast(R.string.login_success)
                // The follow-up screen is started before this one finishes, so the user lands
                // there rather than on the previous screen.
                nextIntent?.let {
                    startActivity(it)
                }
                finish()
            } else {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, result.msg)
            }
        }
    }

    /**
     * The parameter shadows the field and is copied in first; everything below reads the same
     * value.
     */
    fun setMobileLoginMode(isMobileLogin: Boolean) {
        this.isMobileLogin = isMobileLogin
        // The register entry shows only in account mode when email accounts are supported. In
        // every other case the text is cleared and hidden, and no listener is set.
        val isRegister = isSupportEmailAccount && !this.isMobileLogin
        binding.toolbarInclude.tvToolbarRight.setText(if (isRegister) R.string.register else R.string.string_null)
        binding.toolbarInclude.tvToolbarRight.visibility = if (isRegister) View.VISIBLE else View.GONE
        binding.toolbarInclude.tvToolbarRight.setTextColor(themeColor)
        if (isRegister) {
            binding.toolbarInclude.tvToolbarRight.setOnClickListener(PrivacyClickHandler(this@WelderexSignOnActivity, 4))
        }

        // Each mode switch unticks the privacy checkbox, except on educational devices, so the
        // user must tick it again.
        if (!WelderexAppEnvApi.isEducationalDevices()) {
            binding.privacyInclude?.tvPrivacyTitle?.isChecked = false
        }
        binding.mobileLoginView.layoutMobileLogin.visibility = if (this.isMobileLogin) View.VISIBLE else View.GONE
        binding.accountLoginView.layoutAccountLogin.visibility = if (this.isMobileLogin) View.GONE else View.VISIBLE
        binding.btnLogin.setText(if (isMobileLogin) R.string.login_with_mobile else R.string.login_with_account)
        //set loginBtn theme
        try {
            // Tint errors are only logged; the button keeps its default background.
            ViewCompat.setBackgroundTintList(binding.btnLogin, ColorStateList.valueOf(themeColor))
            ViewCompat.setBackgroundTintMode(binding.btnLogin, PorterDuff.Mode.DARKEN)
        } catch (e: Throwable) {
            WelderexLogApi.exception(logTag, e)
        }
        // Focus moves to the first field of the group that is now visible.
        if (this.isMobileLogin)
            binding.mobileLoginView.etMobile.requestFocus()
        else
            binding.accountLoginView.etAccount.requestFocus()
    }

    /**
     * Results are handled only on RESULT_OK. Codes 10001, 10002 and 10004 close this screen, while
     * 10003 returns from the forgot-password screen. The base implementation is always called
     * afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10001,
                10002,
                10004 -> {
                    finish()
                }
                // When an "extra_show_account" value is returned, it fills the account field and
                // focus moves to the password. A missing value changes nothing.
                10003 -> {
                    data?.let {
                        val account = it.getStringExtra("extra_show_account")
                        account?.let { acc ->
                            binding.accountLoginView.etAccount.setText(acc)
                            binding.accountLoginView.etPassword.requestFocus()
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_mobile_del -> {
                binding.mobileLoginView.etMobile.setText("")
                binding.mobileLoginView.etMobile.requestFocus()
            }
            R.id.iv_account_del -> {
                binding.accountLoginView.etAccount.setText("")
                binding.accountLoginView.etAccount.requestFocus()
            }
            R.id.tv_get_code -> {
                // Null text becomes an empty string, so checkPhone always receives a non-null
                // value.
                val mobile = binding.mobileLoginView.etMobile.text?.toString() ?: ""
                if (Validator.FormValidator.checkPhone(this, mobile)) {
                    requestVerifyCode(mobile, false)
                }
            }
            R.id.tv_get_voice_code -> {
                val mobile = binding.mobileLoginView.etMobile.text?.toString() ?: ""
                if (Validator.FormValidator.checkPhone(this, mobile)) {
                    requestVerifyCode(mobile, true)
                }
            }
            R.id.tv_forget_pwd -> {
                val intent = Intent(this@WelderexSignOnActivity, WelderexForgetPasswordActivity::class.java)
                startActivityForResult(intent, 10003)
            }
            // The view's selected state is the toggle; v is non-null because its id matched.
            // Changing inputType moves the cursor, so it is put back at the end of any existing
            // password.
            R.id.iv_show_pwd -> {
                if (!v!!.isSelected) {
                    v.isSelected = true
                    binding.accountLoginView.ivShowPwd.setImageResource(R.drawable.ic_visibility_on)
                    binding.accountLoginView.etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    v.isSelected = false
                    binding.accountLoginView.ivShowPwd.setImageResource(R.drawable.ic_visibility_off)
                    binding.accountLoginView.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                val pwd = binding.accountLoginView.etPassword.text.toString()
                if (pwd.isNotEmpty()) binding.accountLoginView.etPassword.setSelection(pwd.length)
            }
            R.id.btn_login -> {
                // This is the same privacy gate as the channel view's lambda. An unticked box
                // stops the login before any validation runs.
                val mCheckBox = findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)
                if (mCheckBox != null && !mCheckBox.isChecked) {
                    WelderexAppKeyboardApi.hideKeyboard(this@WelderexSignOnActivity.currentFocus)
                    WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                    return
                }

                if (isMobileLogin) {
                    val mobile = binding.mobileLoginView.etMobile.text?.toString() ?: ""
                    val code = binding.mobileLoginView.etCode.text?.toString() ?: ""
                    if (Validator.FormValidator.checkPhone(this, mobile) && Validator.FormValidator.checkVerifyCode(this, code)) {
                        login(mobile, code, null, null, null)
                    }
                } else {
                    val accountOrEmailOrPhone = binding.accountLoginView.etAccount.text?.toString() ?: ""
                    val pwd = binding.accountLoginView.etPassword.text?.toString() ?: ""
                    if (Validator.FormValidator.checkAccount(this, accountOrEmailOrPhone, isSupportNameAccount) && Validator.FormValidator.checkPassword(this, pwd, false)) {
                        // Input made only of digits is sent as mobile with account null; anything
                        // else is sent as account with mobile null. loginName always carries the
                        // full input.
                        val isPhone = Validator.FormValidator.isDigits(accountOrEmailOrPhone)
                        login(if (isPhone) accountOrEmailOrPhone else null, null, if (isPhone) null else accountOrEmailOrPhone, pwd, accountOrEmailOrPhone)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStyle = 1
        // Only pad-capable builds may rotate, which is when the landscape padding in initViews
        // applies.
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onDestroy() {
        // The watchers are detached and the countdown cancelled before the base teardown, so no
        // callback touches views after destruction.
        binding.mobileLoginView.etMobile.removeTextChangedListener(mobileWatcher)
        binding.accountLoginView.etAccount.removeTextChangedListener(accountWatcher)
        downTimer?.cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // first is false here, so a new intent also applies its mode switch to the running screen.
        this.handleIntent(intent, false)
    }
}
