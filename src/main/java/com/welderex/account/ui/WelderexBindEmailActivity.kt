/*
 * Lets the user bind an email address to the account. initViews sets up the title, clear and
 * commit buttons, an optional logo from a config flag, and the privacy links; on educational
 * devices the consent checkbox is pre-checked and its row hidden. On commit, onClick checks
 * consent, then validates the email, then checks the network, and only then runs
 * BindEmailCoroutine on the main dispatcher.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActivityBindEmailBinding
import welderex.hub.ActivityClickListener
import welderex.hub.BindEmailCoroutine
import welderex.hub.ClickDispatchListener
import welderex.hub.ConfigFlag
import welderex.hub.LinkClickListener
import welderex.hub.Validator
import welderex.hub.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 绑定用户邮箱
 * **/
class WelderexBindEmailActivity  : AppBaseViewBindingActivity<ActivityBindEmailBinding>(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeStyle = 1
        // Pads follow the sensor for orientation; other devices keep the default.
        if (WelderexAppEnvApi.isSupportPad()) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun initViews() {
        binding.titleLayout.tvTitle.text = getString(R.string.account_bind_email)
        binding.etEmail.addTextChangedListener(clearWatcher)
        binding.ivAccountDel.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)
        // Config key "0024" supplies a drawable resource id; the default 0 leaves the logo
        // untouched.
        val iconId by ConfigFlag("0024", 0)
        if (iconId > 0) {
            binding.logoLayout?.logo?.visibility = View.VISIBLE
            binding.logoLayout?.logo?.setImageResource(iconId)
        }
        binding.titleLayout.btnBack.setOnClickListener(ActivityClickListener(this, 3))
        binding.privacyLayout.tvUserAgreement.setOnClickListener(ClickDispatchListener(this, 4))
        binding.privacyLayout.tvPrivacyPolicy.setOnClickListener(LinkClickListener(this, 4))
        // A failure while adjusting the privacy views is only logged and does not break initViews.
        runCatching {
            if (WelderexAppEnvApi.isEducationalDevices()) {
                val cb = findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)
                val ll = findViewById<LinearLayout>(R.id.ll_welderex_privacy)
                // Pre-checking lets commit pass the consent check even though the row is hidden.
                cb?.isChecked = true
                ll?.setVisible(false)
            }
        }.onFailure { WelderexLogApi.exception(logTag, it) }
    }

    override fun initData4() {

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_account_del -> binding.etEmail.setText("")
            R.id.btn_commit -> {
                val cb = findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)
                // Comparing with false means a missing checkbox (null) does not block commit.
                if (cb?.isChecked == false) {
                    WelderexAppKeyboardApi.hideKeyboard(currentFocus)
                    WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                    return
                }
                // Null text is passed to the validator as an empty string.
                val email = binding.etEmail.text?.toString() ?: ""
                if (!Validator.FormValidator.checkEmail(this, email)) {
                    return
                }
                // When offline, commit only shows a snackbar.
                if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                    WelderexAppUiApi.showSnackbar(window, R.string.no_network)
                } else {
                    // run receives the launched coroutine's scope.
                    launch(Dispatchers.Main) { BindEmailCoroutine(this@WelderexBindEmailActivity, email).run(this) }
                }
            }
            else -> {}
        }
    }

    private val clearWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The clear icon is shown only while the field has text.
            binding.ivAccountDel.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onDestroy() {
        // The watcher is detached before the base class finishes teardown.
        binding.etEmail.removeTextChangedListener(clearWatcher)
        super.onDestroy()
    }


}
