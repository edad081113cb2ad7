/*
 * Runs the email sign-up screen, which takes an email, a password and a password confirmation and
 * starts SignUpFlow.signUp. initViews stores an optional follow-up intent and wires the field,
 * icon, button and privacy-link listeners. It then adjusts the privacy prompt on educational
 * devices, pads the toolbar title in landscape, and focuses the email field. A sign-up tap goes
 * through a chain of gates: privacy consent, then the email, password and confirmation validators,
 * then network availability. Each gate stops the tap when it fails. togglePasswordVisibility keeps
 * the eye icon, its selected state and the field's input type in step with each other.
 */
package com.welderex.account.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActivitySignUpBinding
import welderex.hub.ClickActionDispatcher
import welderex.hub.ClickHandler5
import welderex.hub.ConfigFlag
import welderex.hub.PrivacyClickListener
import welderex.hub.SignUpFlow
import welderex.hub.SignUpFocusListener
import welderex.hub.Validator
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelderexSignUpActivity : AppBaseViewBindingActivity<ActivitySignUpBinding>(), View.OnClickListener {

    @JvmField
    var nextIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStyle = 1
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun initData4() {

    }

    override fun initViews() {
        nextIntent = intent?.getParcelableExtra("action_next_intent")
        binding.emailRegisteredView.inputUserEmail.addTextChangedListener(inputTextWatcher)
        binding.emailRegisteredView.inputUserEmail.onFocusChangeListener = SignUpFocusListener(this)
        binding.emailRegisteredView.ivEmailDel.setOnClickListener(this)
        binding.emailRegisteredView.ivShowPwd.setOnClickListener(this)
        binding.emailRegisteredView.ivShowPwdConfirm.setOnClickListener(this)
        binding.registeredButton.setOnClickListener(this)
        val iconId by ConfigFlag("0024",0)
        if (iconId > 0) {
            binding.includeLogo?.logo?.visibility = View.VISIBLE
            binding.includeLogo?.logo?.setImageResource(iconId)
        }
        binding.toolbarInclude.tvBack.setOnClickListener(ClickHandler5(this, 4))
        binding.privacyLayout?.userAgreement?.setOnClickListener(PrivacyClickListener(this, 3))
        binding.privacyLayout?.privacyPolicy?.setOnClickListener(ClickActionDispatcher(this, 4))
        // runCatching makes any failure in the educational-device adjustment only get logged, so
        // the rest of initViews still runs.
        runCatching {
            // educational devices accept the privacy terms up front and hide the prompt
            if (WelderexAppEnvApi.isEducationalDevices()) {
                val tvPrivacyTitle = findViewById<AppCompatCheckBox?>(R.id.tv_privacy_title)
                val llWelderexPrivacy = findViewById<LinearLayout?>(R.id.ll_welderex_privacy)
                // Pre-checking the consent box here means the register gate in onClick never
                // blocks these devices.
                tvPrivacyTitle?.isChecked = true
                llWelderexPrivacy?.setVisible(false)
            }
        }.onFailure {
            WelderexLogApi.exception(getLogTag(),it)
        }
        // In landscape the title gets a left padding of 48dp plus a third of the screen width. For
        // example, if 48dp is 144px and the width is 2400px, the padding is 144 + 800 = 944px.
        val uiMode = resources.configuration.orientation
        if (uiMode == Configuration.ORIENTATION_LANDSCAPE) {
            binding.toolbarInclude.tvTitle.setPadding(
                WelderexAppUiApi.dip2px(48f) + (WelderexAppUiApi.getScreenWidth(this, false) / 3),
                0,
                0,
                0
            )
        }
        // The email field takes focus last, after all the other views are configured.
        binding.emailRegisteredView.inputUserEmail.requestFocus()
    }

    private val inputTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The clear icon is visible only while the email field holds text.
            binding.emailRegisteredView.ivEmailDel.visibility =
                if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onDestroy() {
        binding.emailRegisteredView.inputUserEmail.removeTextChangedListener(inputTextWatcher)
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_email_del -> {
                binding.emailRegisteredView.inputUserEmail.setText("")
                return
            }
            R.id.iv_show_pwd -> {
                togglePasswordVisibility(binding.emailRegisteredView.ivShowPwd, binding.emailRegisteredView.inputUserPwd)
                return
            }
            R.id.iv_show_pwd_confirm -> {
                togglePasswordVisibility(binding.emailRegisteredView.ivShowPwdConfirm, binding.emailRegisteredView.inputUserPwdConfirm)
                return
            }
            R.id.btn_registered -> {
                // The checkbox is looked up as nullable. A layout without it skips the consent
                // gate; with it present but unchecked, the keyboard is hidden, a toast is shown,
                // and nothing is submitted.
                with(findViewById<AppCompatCheckBox?>(R.id.tv_privacy_title)) {
                    if (this != null && !this.isChecked) {
                        WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                        WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                        return
                    }
                }
                val email = binding.emailRegisteredView.inputUserEmail.text?.toString() ?: ""
                val password = binding.emailRegisteredView.inputUserPwd.text?.toString()?: ""
                val confirmPwd = binding.emailRegisteredView.inputUserPwdConfirm.text?.toString()?: ""
                // 检验规则
                // 检查密码规则和密码确认规则
                if (Validator.FormValidator.checkEmail(this, email)
                    && Validator.FormValidator.checkPassword(this, password, true)
                    && Validator.FormValidator.checkConfirmPassword(this, password, confirmPwd)
                ) {
                    // Network availability is checked only after every field is valid.
                    if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                        WelderexAppUiApi.showSnackbar(window, getString(R.string.no_network))
                    } else {
                        // SignUpFlow is started in the activity's coroutine scope on the main
                        // dispatcher, with the email and password exactly as they were entered.
                        launch(context = Dispatchers.Main) {
                            SignUpFlow(this@WelderexSignUpActivity,email, password).signUp()
                        }
                    }
                }
            }
        }
    }

    /**
     * The icon's selected state records the current mode: selected means plain-text password, and
     * unselected means masked.
     */
    fun togglePasswordVisibility(ivShowPwd: ImageView, inputUserPwd: EditText) {
        if (!ivShowPwd.isSelected) {
            ivShowPwd.isSelected = true
            ivShowPwd.setImageResource(R.drawable.ic_visibility_on)
            // Combining the visible-password variation with the text class shows the characters
            // while keeping password-style input.
            inputUserPwd.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        } else {
            ivShowPwd.isSelected = false
            ivShowPwd.setImageResource(R.drawable.ic_visibility_off)
            inputUserPwd.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        // Changing the input type can move the cursor, so it is put back at the end; an empty
        // field has no position to restore.
        val pwd = inputUserPwd.text.toString()
        if(pwd.isNotEmpty()){
            inputUserPwd.setSelection(pwd.length)
        }
    }
}
