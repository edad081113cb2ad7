/*
 * Runs a third-party sign-in chosen by a channel extra, then closes. initData4 clears the shared
 * OtherLoginState fields, installs an OtherLoginCallback and dispatches to that channel's sign-in
 * action. Results come back through onActivityResult, which always forwards them to the shared
 * sign-in actions. They also arrive through a local broadcast carrying an AccountWeiXinLoginEvent,
 * registered in initViews and removed in onDestroy, which launches weixinLoginJob.
 * finishWithResult starts any pending next intent, sets RESULT_OK, resets the login state and
 * finishes.
 */
package com.welderex.account.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountWeiXinLoginEvent
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActivityOtherLoginBinding
import welderex.hub.AppIdResolver
import welderex.hub.ClickHandler7
import welderex.hub.otherLoginBindCoroutine
import welderex.hub.OtherLoginCallback
import welderex.hub.OtherLoginState
import welderex.hub.weixinLoginJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelderexOtherLoginActivity : AppBaseViewBindingActivity<ActivityOtherLoginBinding>() {
    var loginChannel: String? = null
    var nextIntent: Intent? = null
    var isFromWelderexAuth: Boolean = true

    companion object {
        /**
         * Launches the bind on the main dispatcher in the activity's scope; the arguments reach
         * otherLoginBindCoroutine in a different order (openId, accessToken, code, authCode) than
         * they are declared here.
         */
        fun startLogin(activity: WelderexOtherLoginActivity, code: Int, authCode: String?,
            openId: String?, accessToken: String?) {
            activity.launch(Dispatchers.Main) {
                otherLoginBindCoroutine(activity, openId, accessToken, code, authCode)
            }
        }
    }

    override fun initData4() {
        loginChannel = intent.getStringExtra("extra_other_login_channel")
        val isEmpty = loginChannel.isNullOrEmpty()
        // A missing or empty channel closes the screen before any shared state is touched.
        if (isEmpty) finish()
        else {
            nextIntent = intent.getParcelableExtra("action_next_intent")
            isFromWelderexAuth = intent.getBooleanExtra("extra_is_from_welderex_auth", true)
            val channel = this.loginChannel
            // Cleared so values from an earlier attempt cannot carry into this one.
            OtherLoginState.accountType = null
            OtherLoginState.openId = null
            OtherLoginState.accountName = null
            OtherLoginState.accountIcon = null

            // Offline, only a snackbar appears: no callback is installed and the screen stays
            // open.
            if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexOtherLoginActivity)) {
                WelderexAppUiApi.showSnackbar(this@WelderexOtherLoginActivity.window, R.string.no_network)
            } else {
                // Set before the chosen sign-in action is started below, so it is already in place
                // when that action runs.
                OtherLoginState.signInCallback = OtherLoginCallback(channel, this)
                // A channel matching none of these branches starts nothing and leaves the screen
                // open.
                when (channel) {
                    "wechat" -> {
                        OtherLoginState.signInActions.signInWithWeixin(this)
                    }
                    " honor" -> {
                        OtherLoginState.signInActions.signInWithHonor(this)
                    }
                    "qq" -> {
                        OtherLoginState.signInActions.signInWithQQ(this)
                    }
                    "weibo" -> {
                        WelderexLogApi.uLog("signInWithSinaWeibo()")
                        startActivity(Intent(this@WelderexOtherLoginActivity, SinaWeiboActivity::class.java))
                    }
                    "huawei" -> {
                        OtherLoginState.signInActions.signInWithHuawei2(this)
                    }
                }
            }
        }
    }

    override fun initViews() {
        val filter = IntentFilter()
        // Must build exactly the same string as the check in onReceive, or the receiver ignores
        // every event.
        val actionString = String.format("%s.wx.event.receiver",
            AppIdResolver.resolve(AppBaseApplication.instance))
        filter.addAction(actionString)
        LocalBroadcastManager.getInstance(this).registerReceiver(wxEventBroadcastReceiver, filter)
        binding.btnBack.setOnClickListener(ClickHandler7(this, 3))
    }

    fun finishWithResult(success: Boolean) {
        // RESULT_OK is set below whether or not success is true; only the toast depends on it.
        if (success) WelderexAppUiApi.showToast(R.string.login_success)

        nextIntent?.let {
            // The next intent, if any, is started before this screen finishes.
            startActivity(nextIntent!!)
        }
        setResult(Activity.RESULT_OK)
        OtherLoginState.signInActions.resetLoginState()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK on request 10002 finishes without the success toast, and RESULT_CANCELED
        // finishes plainly. Every other combination only falls through to the forwarding below.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    10002 -> {
                        finishWithResult(false)
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                finish()
            }
        }

        // Runs in every case, even after finish() was called above, since finish only schedules
        // the close.
        OtherLoginState.signInActions.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxEventBroadcastReceiver)
    }

    val wxEventBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                String.format("%s.wx.event.receiver", AppIdResolver.resolve(AppBaseApplication.instance)) -> {
                    val event = intent.getParcelableExtra<AccountWeiXinLoginEvent>("wx_login_event")
                    // A broadcast without an event closes the screen; null openId or access_token
                    // values are passed on as empty strings.
                    if (event != null) {
                        launch(Dispatchers.Main) {
                            weixinLoginJob(this@WelderexOtherLoginActivity,
                                event.openId.orEmpty(), event.access_token.orEmpty())
                        }
                    } else {
                        finish()
                    }
                }
            }
        }
    }
}
