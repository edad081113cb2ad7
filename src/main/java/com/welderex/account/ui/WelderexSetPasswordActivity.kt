/*
 * Lets the user set a login password, with an optional skip. Two intent extras drive it: the skip
 * action is shown only when extra_force_setting (default true) is false, and extra_exit_account
 * (default false) decides whether skipping asks to log out or just returns RESULT_OK. Commit runs
 * Validator's password check, then requires network before creating a PasswordSetSubmitter inside
 * a main-dispatcher coroutine.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.InputType
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import welderex.hub.ActivitySetPasswordBinding
import welderex.hub.ConfigFlag
import welderex.hub.GalleryClickListener
import welderex.hub.PasswordSetSubmitter
import welderex.hub.Validator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelderexSetPasswordActivity : AppBaseViewBindingActivity<ActivitySetPasswordBinding>(), View.OnClickListener {
    var exitAccount: Boolean = false

    override fun initData4() {
    }

    override fun initViews() {
        binding.toolbarInclude.title.text = getString(R.string.set_login_pwd)

        // Defaults to true when the extra is absent, so the skip text is made visible only when a
        // caller passes false.
        val forceSetting = intent.getBooleanExtra("extra_force_setting", true)
        exitAccount = intent.getBooleanExtra("extra_exit_account", false)

        if (!forceSetting) {
            binding.toolbarInclude.rightText.visibility = View.VISIBLE
            binding.toolbarInclude.rightText.text = getString(R.string.jump_over)
        }

        binding.ivShowPwd.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)
        binding.toolbarInclude.rightText.setOnClickListener(this)

        // A positive configured value is used as a drawable resource for the logo; the default 0
        // leaves the logo untouched.
        val iconId: Int by ConfigFlag("0024", 0)
        if (iconId > 0) {
            binding.includeLogo?.logo?.visibility = View.VISIBLE
            binding.includeLogo?.logo?.setImageResource(iconId)
        }
        binding.toolbarInclude.backButton.setOnClickListener(GalleryClickListener(this, 2))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_show_pwd -> {
                val showImg = binding.ivShowPwd
                val inputEt = binding.inputPwd
                // 显示密码
                val toShow = binding.ivShowPwd.isSelected.not()
                // The icon's isSelected flag holds the current state; each tap flips the flag and
                // the input type together.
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
                // After the input type changes, the cursor goes back to the end of any existing
                // text.
                if (text.isNotEmpty()) inputEt.setSelection(text.length)
            }
            R.id.btn_commit -> {
                val password = binding.inputPwd.text?.toString()
                // A null text reaches checkPassword as null; the request starts only when the
                // check returns true.
                if (Validator.FormValidator.checkPassword(this, password, true)) {
                    if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexSetPasswordActivity)) {
                        val msg = getString(R.string.no_network)
                        WelderexAppUiApi.showSnackbar(this@WelderexSetPasswordActivity.window, msg)
                    } else {
                        launch(Dispatchers.Main) {
                            // Created on the main dispatcher with the password that passed the
                            // check.
                            PasswordSetSubmitter(this@WelderexSetPasswordActivity, password!!)
                        }
                    }
                }
            }
            // The toolbar's right text acts as the skip action.
            R.id.tv_toolbar_right1 -> {
                // With exitAccount, the user must confirm logging out; otherwise the screen closes
                // and reports RESULT_OK to its caller.
                if (exitAccount) {
                    WelderexAccountModuleApi.showLoginOutConfirmDialog(this, true)
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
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
