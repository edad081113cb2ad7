/*
 * Collects a new username, checks it locally, and when it is valid and the device is online runs
 * SetUserNameJob on the main dispatcher. initViews attaches the text watcher and the click
 * handlers, and shows a configured logo when one is set. The watcher shows the clear icon only
 * while the field holds text. onClick checks its rules in a fixed order, and the first rule that
 * fails shows its snackbar and stops the submit.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import welderex.hub.ActivitySetUsernameBinding
import welderex.hub.ClickDispatcher4
import welderex.hub.ConfigFlag
import welderex.hub.SetUserNameJob
import welderex.hub.Validator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One OnClickListener implementation serves both the clear icon and the commit button, and onClick
 * tells them apart by view id.
 */
class WelderexSetUserNameActivity : AppBaseViewBindingActivity<ActivitySetUsernameBinding>(),
    View.OnClickListener {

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
        binding.inputName.addTextChangedListener(nameTextWatcher)
        binding.toolbar.tvTitle.text = getString(R.string.register_name_title)
        binding.deleteNameIcon.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)
        // The logo is shown only when the flag yields a positive resource id; with the default of
        // 0 the logo keeps its layout visibility.
        val iconId by ConfigFlag("0024",0)
        if (iconId > 0) {
            binding.includeLogo?.logo?.visibility = View.VISIBLE
            binding.includeLogo?.logo?.setImageResource(iconId)
        }
        binding.toolbar.tvBack.setOnClickListener(ClickDispatcher4(this, 3))
    }

    private val nameTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // For example, typing "a" shows the icon, and deleting back to "" hides it again.
            binding.deleteNameIcon.visibility =
                if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing the text fires the watcher, which hides the clear icon as a side effect.
            R.id.iv_name_del -> binding.inputName.setText("")
            R.id.btn_commit -> {
                val name = binding.inputName.text?.toString() ?: ""
                // 检验规则
                var checkName = true
                if (name.isNotEmpty()) {
                    // A name made only of spaces passes the isNotEmpty test but is rejected here.
                    if (name.trim().isEmpty()) {
                        WelderexAppUiApi.showSnackbar(this.window, R.string.register_input_username_null)
                        checkName = false
                    } else if (Validator.FormValidator.isNumeric(name)) {
                        WelderexAppUiApi.showSnackbar(this.window, R.string.register_input_username_number)
                        checkName = false
                    } else if (name.contains("@")) {
                        WelderexAppUiApi.showSnackbar(this.window, R.string.register_input_username_specialchar)
                        checkName = false
                    } else {
                        // length limit counts UTF-8 bytes
                        val byteLength = name.toByteArray().size
                        if (byteLength < 2 || byteLength > 12) {
                            WelderexAppUiApi.showSnackbar(this.window, R.string.register_input_username_error)
                            checkName = false
                        }
                    }
                } else {
                    // An empty field is rejected without any snackbar, so tapping commit simply
                    // does nothing.
                    checkName = false
                }
                if (checkName) {
                    // The network is checked only after the name passes, so offline users still
                    // see validation errors first.
                    if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
                        WelderexAppUiApi.showSnackbar(
                            this.window, getString(
                                R.string.no_network
                            )
                        )
                    } else {
                        // The job is launched in the activity's own coroutine scope on the main
                        // dispatcher, using the name that was just validated.
                        launch(context = Dispatchers.Main) {
                            SetUserNameJob(this@WelderexSetUserNameActivity,name).run()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The watcher is detached before super.onDestroy, while the binding is still usable.
        binding.inputName.removeTextChangedListener(nameTextWatcher)
        super.onDestroy()
    }

}
