/*
 * Changes the account password using the old password and a confirmed new one. Each eye icon
 * toggles its own field between hidden and visible text through togglePasswordVisibility, with the
 * state kept in the icon's isSelected flag. Commit requires a non-empty old password, then
 * Validator's confirm check, then network access, and only then launches ResetPasswordSubmitter on
 * the main dispatcher.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import welderex.hub.ActivityResetPasswordBinding
import welderex.hub.BackClickListener
import welderex.hub.ConfigFlag
import welderex.hub.ResetPasswordSubmitter
import welderex.hub.Validator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelderexResetPasswordActivity : AppBaseViewBindingActivity<ActivityResetPasswordBinding>(), View.OnClickListener {

    /**
     * Nothing is loaded; the screen works only from user input.
     */
    override fun initData4() {

    }

    override fun initViews() {
        binding.resetPwdView.ivShowOldPwd.setOnClickListener(this)
        binding.resetPwdView.ivShowNewPwd.setOnClickListener(this)
        binding.resetPwdView.ivShowNewPwdConfirm.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)
        // Delegated read of a configuration value with default 0; only a positive value is treated
        // as a drawable resource and shown as the logo.
        val iconId: Int by ConfigFlag("0024", 0)
        if (iconId > 0) {
            binding.includeLogo?.logo?.visibility = View.VISIBLE
            binding.includeLogo?.logo?.setImageResource(iconId)
        }
        binding.toolbarInclude.backButton.setOnClickListener(BackClickListener(this, 3))
    }

    /**
     * isSelected stores the current state, so the first tap on a fresh icon reveals the text and
     * the next tap hides it again.
     */
    fun togglePasswordVisibility(showImg: ImageView, inputEt: EditText) {
        val toShow = showImg.isSelected.not()
        if (toShow) {
            showImg.isSelected = true
            showImg.setImageResource(R.drawable.ic_visibility_on)
            inputEt.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        } else {
            showImg.isSelected = false
            showImg.setImageResource(R.drawable.ic_visibility_off)
            inputEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val text = inputEt.text.toString()
        // After the inputType change, the cursor is moved to the end of any existing text so
        // typing continues after it.
        if (text.isNotEmpty()) inputEt.setSelection(text.length)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_show_old_pwd -> {
                togglePasswordVisibility(binding.resetPwdView.ivShowOldPwd, binding.resetPwdView.inputOldPwd)
            }
            R.id.iv_show_new_pwd -> {
                togglePasswordVisibility(binding.resetPwdView.ivShowNewPwd, binding.resetPwdView.inputNewPwd)
            }
            R.id.iv_show_new_pwd_confirm -> {
                togglePasswordVisibility(binding.resetPwdView.ivShowNewPwdConfirm, binding.resetPwdView.inputNewPwdConfirm)
            }
            R.id.btn_commit -> {
                // A null Editable becomes an empty string, so the checks below always get non-null
                // values.
                val oldPassword: String = binding.resetPwdView.inputOldPwd.text?.toString() ?: ""
                val newPassword: String = binding.resetPwdView.inputNewPwd.text?.toString() ?: ""
                val confirmPassword: String = binding.resetPwdView.inputNewPwdConfirm.text?.toString() ?: ""

                // With an empty old password this method does nothing: it shows no message and
                // sends no request.
                if (!TextUtils.isEmpty(oldPassword)) {
                    if (Validator.FormValidator.checkConfirmPassword(this, newPassword, confirmPassword)) {
                        // The network is checked only after both validations pass.
                        if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexResetPasswordActivity)) {
                            val msg = getString(R.string.no_network)
                            WelderexAppUiApi.showSnackbar(this@WelderexResetPasswordActivity.window, msg)
                        } else {
                            launch(Dispatchers.Main) {
                                // The submitter receives the old and new passwords; the
                                // confirmation value is used only for validation.
                                ResetPasswordSubmitter(this@WelderexResetPasswordActivity, oldPassword, newPassword).submit()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStyle = 1
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}
