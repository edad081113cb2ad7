/*
 * Entry points for the account module: configuring which sign-in methods are offered, opening the
 * sign-in page, checking the session against the server, signing out and masking user names for
 * display. initWelderexAccountModule stores sign-in options through ConfigFlag, pre-initialises
 * one-key login and updates key 0018, which openWelderexAccountModule later reads to choose
 * between the one-key page and the normal sign-in page. Network work (renew, auth) runs through
 * WelderexAppThreadApi.executeTask, and dialogs, toasts and finish() are posted back with
 * runOnUiThread. openWelderexAccountModule shares the imported lastSpanTime timestamp, so calls
 * less than 500 ms apart are dropped.
 */
package com.welderex.account.api

import android.app.Activity
import android.content.ContentValues
import android.content.Intent

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.account.repo.worker.AppAccountServerConfigWorker
import com.welderex.account.ui.WelderexSetPasswordActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

import welderex.hub.ValueHolder
import welderex.hub.AccountSignInHelper
import welderex.hub.AuthTokenListener
import welderex.hub.ConfigFlag
import welderex.hub.LoginPreloadListener
import welderex.hub.Validator
import welderex.hub.lastSpanTime


class WelderexAccountModuleApi {
    companion object{

        /**
         * Only used as a prefix in the protocol-refusal warning of initWelderexAccountModule.
         */
        private val TAG by lazy { "WelderexAccountModuleApi" }

        /**
         * Convenience overload: no title, default user id or follow-up intent, and isPasserby
         * passed as false.
         */
        @JvmStatic
        fun openWelderexAccountModule(context: Activity){
            openWelderexAccountModule(context, null, null, null, false)
        }

        /**
         * 检测用户当前账号状态
         */
        fun checkAccountStatus(activity: Activity?) {
            // A null activity is logged and ignored, since both the UI-thread hop and the dialogs
            // need it.
            activity ?: run {
                WelderexLogApi.eLog("checkAccountStatus() failed: context is null")
                return
            }
            WelderexLogApi.nLog("checkAccountStatus() activity=${activity::class.java.simpleName}")
            // Signed-out users are not checked, so renew() is only requested for a live session.
            if (!WelderexAppAccountApi.isLogin()) {
                return
            }

            // renew() runs off the main thread; the result is handled in runOnUiThread because
            // every branch may show a dialog.
            WelderexAppThreadApi.executeTask {
                val data = WelderexAppRequestApi.renew()
                activity.runOnUiThread {
                    when (data.state) {
                        1 -> { //无需处理
                        }
                        2 -> {//退出登录逻辑
                            // The account is cleared before the dialog appears, so the user is
                            // already signed out even if they dismiss it without tapping re-login.
                            WelderexAppAccountApi.quitCurrentAccount()

                            // A server message wins; an empty or null msg falls back to the local
                            // resource. States 2 and 3 share the same fallback text, while state 4
                            // uses the offsite-login text.
                            val msg =
                                if (data.msg.isNullOrEmpty()) AppBaseApplication.application
                                    .getString(R.string.account_relogin_by_auth_expired) else data.msg!!
                            WelderexAppUiApi.showNativeCommonDialog(
                                activity, title = null, msg = msg,
                                positiveText = activity.getString(R.string.title_relogin),
                                onPositiveClick = { d, _ ->
                                    openWelderexAccountModule(activity, null, null, null)
                                    d?.dismiss()
                                }
                            )
                        }

                        3 -> {//账户过期，退出登录逻辑
                            WelderexAppAccountApi.quitCurrentAccount()

                            val msg =
                                if (data.msg.isNullOrEmpty()) AppBaseApplication.application
                                    .getString(R.string.account_relogin_by_auth_expired) else data.msg!!
                            WelderexAppUiApi.showNativeCommonDialog(
                                activity, title = null, msg = msg,
                                positiveText = activity.getString(R.string.title_relogin),
                                onPositiveClick = { d, _ ->
                                    openWelderexAccountModule(activity, null, null, null)
                                    d?.dismiss()
                                }
                            )
                        }

                        4 -> { //异地登录，退出登录逻辑
                            WelderexAppAccountApi.quitCurrentAccount()

                            val msg =
                                if (data.msg.isNullOrEmpty()) AppBaseApplication.application
                                    .getString(R.string.account_relogin_by_offsite_login) else data.msg!!
                            WelderexAppUiApi.showNativeCommonDialog(
                                activity, title = null, msg = msg,
                                positiveText = activity.getString(R.string.title_relogin),
                                onPositiveClick = { d, _ ->
                                    openWelderexAccountModule(activity, null, null, null)
                                    d?.dismiss()
                                }
                            )
                        }

                        else -> {
                            // Unlisted states still force a sign-out when positive and carrying a
                            // message; zero, negative, or message-less states are only logged.
                            if (data.state > 0 && !data.msg.isNullOrEmpty()) {
                                val msg = data.msg!!
                                WelderexAppAccountApi.quitCurrentAccount()

                                WelderexAppUiApi.showNativeCommonDialog(
                                    activity, title = null, msg = msg,
                                    positiveText = activity.getString(R.string.title_relogin),
                                    onPositiveClick = { d, _ ->
                                        openWelderexAccountModule(activity, null, null, null)
                                        d?.dismiss()
                                    }
                                )
                            } else {
                                //未知状态
                                WelderexLogApi.eLog("checkAccountStatus() state exception=${data.state}")
                            }
                        }
                    }
                }
            }
        }

        /**
         * 配置登录信息
         */
        fun initWelderexAccountModule(
            isSupportOtherLogin: Boolean,
            isSupportAccountLogin: Boolean,
            isSupportThirdLogin: Boolean,
            loginType: Int,
            extra: String? = null,
            isSupportPasswordLogin: Boolean = false,
        ) {
            // Nothing is stored or initialised until the user has agreed to the protocol, so later
            // reads of these flags fall back to their defaults.
            if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                WelderexLogApi.wLog("$TAG->initWelderexAccountModule() failed with not agree welderex protocol")
                return
            }

            val start = System.currentTimeMillis()
            WelderexLogApi.nLog("initWelderexAccountModule() isSupportAccountLogin=$isSupportAccountLogin")

           //配置本地的标记
            ContentValues().apply {
                put("0020", isSupportAccountLogin)
                //教育设备不支持其他方式登录
                if(WelderexAppEnvApi.isEducationalDevices()){
                    // On educational devices key 0023 is stored as false whatever
                    // isSupportOtherLogin says.
                    put("0023", false)
                }else{
                    put("0023", isSupportOtherLogin)
                }
                put("0026", isSupportThirdLogin)
                put("0024", loginType)
                put("00593", isSupportPasswordLogin)
                // extra is written only when it has text, so an earlier stored 0058 value is kept
                // when null or empty is passed.
                if(extra != null && !extra.isNullOrEmpty()) {
                    put("0058", extra)
                }
                ConfigFlag.saveValues(this)
            }

            //阿里云一键登录预初始化
            WelderexLogApi.nLog("initAliyunOneKeyLogin()")
            // This is the same 0018 key read by openWelderexAccountModule. The flag object is handed
            // to both listeners, and setup runs only while it reads false.
            val preInitFlag = ConfigFlag("0018", false)
            val preInitStatus by preInitFlag
            if (!preInitStatus) {
                runCatching {
                    // The holder is created before the helper exists so AuthTokenListener can be
                    // built with it; the helper is placed in it right after getInstance returns.
                    val helperRef = ValueHolder<PhoneNumberAuthHelper>()
                    val helper = PhoneNumberAuthHelper.getInstance(
                        AppBaseApplication.application,
                        AuthTokenListener(helperRef, preInitFlag)
                    )
                    helperRef.value = helper
                    // The remaining setup calls go through helperRef.value with safe calls, so a
                    // null helper skips them without throwing.
                    helper?.checkEnvAvailable(1)
                    helperRef.value?.reporter?.setLoggerEnable(AccountSignInHelper.loggerEnable)
                    helperRef.value?.setAuthSDKInfo(AppNativeApi.getAliAuthToken(WelderexAppEnvApi.getAtypeId()))
                    // The 5000 argument is passed straight to the SDK; LoginPreloadListener
                    // receives the same flag object.
                    helperRef.value?.accelerateLoginPage(5000, LoginPreloadListener(preInitFlag))
                }.onFailure {
                    // Any exception during setup is logged and swallowed, so the config sync below
                    // still runs.
                    WelderexLogApi.exception(AccountSignInHelper.tag, it)
                }
            }

            //同步账号服务配置
            WelderexAppThreadApi.executeUniqueTask(AppAccountServerConfigWorker::class.java)

            // Logs the elapsed milliseconds since start, measured on the calling thread.
            WelderexLogApi.nLog("[MT] initWelderexAccountModule(${System.currentTimeMillis() - start}) isSupportOtherLogin=$isSupportOtherLogin isSupportAccountLogin=$isSupportAccountLogin")
        }

        /**
         * 退出账户登陆
         * finishOnSuccess 退出成功是否finish
         */
        fun loginOutWelderexAccount(activity: Activity?, finishOnSuccess: Boolean = true) {
            activity ?: run {
                WelderexLogApi.eLog("loginOutWelderexAccount failed: context is null")
                return
            }

            // When no user info is available, the flow goes straight to the normal confirmation
            // dialog.
            WelderexAppAccountApi.getLoginUserInfo()?.apply {
                //未设置密码，跳转设置密码页
                if (haspwd != null && haspwd.equals("0", false)) {
                    val i = Intent(activity, WelderexSetPasswordActivity::class.java).apply {
                        putExtra(
                            "extra_force_setting",
                            false
                        )
                        putExtra(
                            "extra_exit_account",
                            true
                        )
                    }
                    activity.startActivity(i)
                    return
                }
            }

            //正常退出
            showLoginOutConfirmDialog(activity,finishOnSuccess)
        }

        /**
         * 显示退出登陆二次确认弹框
         */
        fun showLoginOutConfirmDialog(activity: Activity?, isFinish: Boolean = true) {
            activity ?: run {
                WelderexLogApi.eLog("showLoginOutConfirmDialog failed: context is null")
                return
            }

            // Tapping confirm closes this dialog first, then shows a loading dialog that stays up
            // until the background work is done.
            WelderexAppUiApi.showNativeCommonDialog(activity,
                title = activity.getString(R.string.login_out_account),
                msg = activity.getString(R.string.login_out_account_tip),
                positiveText = activity.getString(R.string.title_confirm),
                onPositiveClick = { d, _ ->
                    d?.dismiss()
                    val loadingDialog = WelderexAppUiApi.showLoadingDialog(activity, R.string.loading, true)
                    WelderexAppThreadApi.executeTask {
                        //执行退出登陆
                        WelderexAppAccountApi.quitCurrentAccount()

                        // auth() is requested after quitCurrentAccount(), so it runs with the
                        // account already cleared.
                        WelderexAppRequestApi.auth()

                        // Dismissing the loading dialog, the toast and finish() all run on the
                        // main thread after the requests return.
                        activity.runOnUiThread {
                            loadingDialog?.dismiss()

                            WelderexAppUiApi.showToast(R.string.account_exit_success)

                            if (isFinish) {
                                //退出成功
                                activity.finish()
                            }
                        }
                    }
                }, negtiveText = activity.getString(R.string.title_cancel)
            )
        }

        /**
         *  用来设置展示给用户的数据
         *  判断用户名是手机号还是邮箱
         *  是手机号 -> 前三位 + **** + 第八位起的部分
         *  是邮箱->大于等于8位(邮箱长度) 前3后三中间加上四个: ****
         *        ->小于8位(邮箱长度), @之前的部分 + **** + 第八位起的部分
         */
        fun userShowName(userName: String?): String? {
            // Null, empty and names that are neither all digits nor a valid email are returned
            // unchanged.
            userName?.run {
                if (isNotEmpty()) {
                    if (Validator.FormValidator.isDigits(this)) {
                        // Digits keep the first three and everything from index 7: "13812345678"
                        // becomes "138****5678"; a short "12345" becomes "123****".
                        return "${substring(0, minOf(3, length))}****${
                            substring(
                                minOf(7, length),
                                length
                            )
                        }"
                    } else if (Validator.FormValidator.isValidEmail(this)) {
                        return if (length >= 8) {
                            "${substring(0, 3)}****${
                                substring(
                                    length - 3,
                                    this.length
                                )
                            }"
                        } else {
                            "${substring(0, indexOf("@"))}****${
                                substring(
                                    minOf(7, length),
                                    length
                                )
                            }"
                        }
                    }
                }
            }
            return userName
        }

        fun openWelderexAccountModule(
            context: Activity?,
            pageTitle: String?,
            defaultUserId: String?,
            nextStepIntent: Intent?,
            isPasserby: Boolean = false
        ) {
            // The action is built first and only invoked if the throttle below lets it through.
            val openAction = {
                AccountSignInHelper.isPasserby = isPasserby
                val shanYanPreInitStatus by ConfigFlag("0018", false)
                val lastLoginType by ConfigFlag("0019", 2)
                val shanyanAuthDeadLine by ConfigFlag("0017", 0L)
                WelderexLogApi.nLog("openWelderexAccountModule lastLoginType=$lastLoginType shanYanPreIntStatus=$shanYanPreInitStatus shanyanAuthDeadLine=$shanyanAuthDeadLine")
                if (shanYanPreInitStatus && AccountSignInHelper.isEnvAvailable
                    && shanyanAuthDeadLine > WelderexAppEnvApi.getServertime() / 1000
                ) {
                    //一键登录可用
                    AccountSignInHelper.isOneKeyLoginShowing = true
                    AccountSignInHelper.openOneKeyLoginPage(context, pageTitle, defaultUserId, nextStepIntent, false)
                } else {
                    AccountSignInHelper.openLoginPage(context, pageTitle, defaultUserId, nextStepIntent)
                }
            }

            //500毫秒内不重复打开
            val now = System.currentTimeMillis()
            // Example: lastSpanTime 1000 and now 1400 is dropped; now 1500 opens the page and sets
            // lastSpanTime to 1500.
            val result = if (now < lastSpanTime + 500L) {
                WelderexLogApi.dLog("throttle() too frequent!")
                false
            } else {
                openAction()
                // The timestamp is updated only after openAction returns, so an exception thrown
                // from it leaves the previous time in place.
                lastSpanTime = now
                true
            }
            if (!result) {
                WelderexLogApi.uLog("openWelderexAccountModule() failed too frequent!")
            }
        }
    }
}
