/*
 * Shows the signed-in account's email, mobile number, password state and third-party bindings, and
 * lets the user bind, unbind or change each of them, or cancel the account. initViews fills the
 * rows from the stored account through refreshAccountFields and refreshBindingTexts, then starts a
 * server refresh when the device is online. Row clicks go through onClick, either to child
 * activities started for a result or to onThirdPartyBindingClick, which shows an unbind dialog or
 * starts a provider sign-in whose callback runs ThirdPartBindTask. WeChat sign-in results come
 * back through a local broadcast receiver that initData4 registers and onDestroy removes, and
 * loginUserInfo is the account snapshot these paths share.
 */
package com.welderex.account.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.databinding.ActivityWelderexUserInfoBinding
import com.welderex.account.repo.network.pojo.AccountWeiXinLoginEvent
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.listener.OnWelderexAccountCancellationListener
import com.welderex.request.api.WelderexRequestClient
import welderex.hub.ActionClickListener2
import welderex.hub.AppIdResolver
import welderex.hub.ConfigFlag
import welderex.hub.LoginRepository
import welderex.hub.ProviderAttacher
import welderex.hub.RequestHub
import welderex.hub.ResultMessageHelper
import welderex.hub.SignInHelper
import welderex.hub.ThirdPartBindTask
import welderex.hub.ApiUrlBuilder
import welderex.hub.UrlParams
import welderex.hub.UserInfoUpdateTask
import welderex.hub.WxLoginCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Serves as the click listener for every row that initViews wires up, and onClick dispatches on
 * the clicked view's id.
 */
class WelderexUserInfoActivity : AppBaseViewBindingActivity<ActivityWelderexUserInfoBinding>(),
    View.OnClickListener {

    /**
     * Snapshot of the stored account, or null when nobody is signed in; most handlers re-read it
     * from WelderexAppAccountApi before using it, so it may lag behind the stored data between
     * reads.
     */
    private var loginUserInfo: AppAccountInfo? = null

    // 进入页面时置 1
    private var exitAccount = 0
    /**
     * Provider key from the latest startThirdPartyLogin call; the sign-in callback reads it only
     * when it fires later, so a second click before that callback changes which bind task runs.
     */
    private var thirdPartyType: String? = null

    /**
     * The action string is built from the app id the same way onReceive builds it, so the two must
     * stay identical or WeChat events are never delivered; the receiver is unregistered in
     * onDestroy.
     */
    override fun initData4() {
        val filter = IntentFilter()
        filter.addAction(String.format("%s.wx.event.receiver", AppIdResolver.getAppId(AppBaseApplication.instance)))
        LocalBroadcastManager.getInstance(this).registerReceiver(wxEventReceiver, filter)
    }

    override fun initViews() {
        exitAccount = 1
        binding.titleBar.titleText.text = getString(R.string.welderex_account_info_setting)

        // Each provider row is hidden when the platform or share channel it relies on is not
        // available.
        binding.huaweiRow.visibility =
            if (WelderexAppEnvApi.isSupportHuaweiHms()) View.VISIBLE else View.GONE
        binding.honorRow.visibility =
            if (WelderexAppEnvApi.isSupportHonorHms()) View.VISIBLE else View.GONE
        // Delegated ConfigFlag property with a default of false; note that refreshAccountFields,
        // called below, makes the email section visible whenever an account is stored, so this
        // hide only holds when nobody is signed in.
        val isSupportEmailAccount by ConfigFlag("0016", false)
        binding.emailSection.visibility = if (isSupportEmailAccount) View.VISIBLE else View.GONE
        binding.sinaShareStatus.visibility =
            if (WelderexAppShareApi.isShareChannelAvailable("sina_weibo")) View.VISIBLE else View.GONE
        binding.qqShareStatus.visibility =
            if (WelderexAppShareApi.isShareChannelAvailable("qq")) View.VISIBLE else View.GONE
        // The WeChat row needs both a non-empty WeChat app id and an available share channel.
        binding.wechatShareStatus.visibility =
            if (SignInHelper.wxAppId.isNotEmpty() && WelderexAppShareApi.isShareChannelAvailable("wechat_friends")) View.VISIBLE else View.GONE
        binding.cancellationText.text = WelderexAppStringApi.text2Html(getString(R.string.welderex_account_cancellation_request))

        // Local values are filled first so the page has content at once; the network task below
        // runs afterwards.
        refreshAccountFields()
        refreshBindingTexts()

        // Offline, no update task is started and the page keeps the locally stored values.
        if (WelderexAppRequestApi.isNetworkAvailable(this@WelderexUserInfoActivity)) {
            launch { with(UserInfoUpdateTask(this@WelderexUserInfoActivity)) { execute() } }
        }

        binding.emailRow.setOnClickListener(this)
        binding.mobileRow.setOnClickListener(this)
        binding.huaweiRow.setOnClickListener(this)
        binding.honorRow.setOnClickListener(this)
        binding.sinaRow.setOnClickListener(this)
        binding.qqRow.setOnClickListener(this)
        binding.wechatRow.setOnClickListener(this)
        binding.passwordRow.setOnClickListener(this)
        binding.cancellationRow.setOnClickListener(this)
        binding.titleBar.back.setOnClickListener(ActionClickListener2(this@WelderexUserInfoActivity, 1))
    }

    /**
     * With no stored account it returns early and leaves the views as the layout and initViews set
     * them; an empty email or mobile shows the matching bind prompt instead of a value.
     */
    fun refreshAccountFields() {
        loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
        val user = loginUserInfo ?: return

        binding.emailSection.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(user.email)) {
            binding.emailValue.text = user.email
        } else {
            binding.emailValue.text = getString(R.string.login_bind_email)
        }
        if (!TextUtils.isEmpty(user.mobile)) {
            binding.mobileValue.text = user.mobile
        } else {
            binding.mobileValue.text = getString(R.string.login_bind_mob)
        }
        binding.passwordValue.text = getString(R.string.change_password)
        // Only haspwd equal to "0" clears the text; null or any other value keeps the
        // change-password label, and onActivityResult and onClick apply the same rule.
        if (user.haspwd != null) {
            if (user.haspwd == "0") {
                binding.passwordValue.text = null
            }
        }
    }

    /**
     * Hides the whole third-party section when flag "0023" is off; otherwise it resets every
     * status to the prompt and then marks entries whose key in the thirdpart JSON is 1, e.g.
     * {"wechat":1,"qq":0} shows has_bind for WeChat only.
     */
    fun refreshBindingTexts() {
        val isSupportOtherLogin by ConfigFlag("0023", false)
        if (!isSupportOtherLogin) {
            binding.otherLoginSection.visibility = View.GONE
            return
        }
        try {
            loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            if (loginUserInfo != null) {
                val hintText = getString(R.string.login_bind_email)
                binding.emailStatusText.text = hintText
                binding.honorStatusText.text = hintText
                binding.sinaStatusText.text = hintText
                binding.qqStatusText.text = hintText
                binding.wechatStatusText.text = hintText
                if (!TextUtils.isEmpty(loginUserInfo!!.thirdpart)) {
                    // optInt returns 0 for a missing key, so providers absent from the JSON keep
                    // the prompt; malformed JSON throws into the catch below, which logs it and
                    // leaves the prompts in place.
                    val bindings = JSONObject(loginUserInfo!!.thirdpart!!)
                    // The "huawei" key's state is written to emailStatusText.
                    if (bindings.optInt("huawei") == 1) {
                        binding.emailStatusText.text = getString(R.string.has_bind)
                    }
                    if (bindings.optInt(" honor") == 1) {
                        binding.honorStatusText.text = getString(R.string.has_bind)
                    }
                    if (bindings.optInt("wechat") == 1) {
                        binding.wechatStatusText.text = getString(R.string.has_bind)
                    }
                    if (bindings.optInt("weibo") == 1) {
                        binding.sinaStatusText.text = getString(R.string.has_bind)
                    }
                    if (bindings.optInt("qq") == 1) {
                        binding.qqStatusText.text = getString(R.string.has_bind)
                    }
                }
            }
        } catch (ex: Exception) {
            WelderexLogApi.exception(logTag, ex)
        }
    }

    /**
     * Offline, it shows a snackbar and stops. With no account or an empty thirdpart string it
     * starts sign-in; a value of 1 for the provider key opens the unbind dialog, and 0, a missing
     * key or a non-integer value starts sign-in.
     */
    fun onThirdPartyBindingClick(provider: String?) {
        if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexUserInfoActivity)) {
            WelderexAppUiApi.showSnackbar(getWindow(), getString(R.string.no_network))
            return
        }
        if (loginUserInfo == null) {
            loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
        }
        try {
            if (loginUserInfo == null || TextUtils.isEmpty(loginUserInfo!!.thirdpart)) {
                startThirdPartyLogin(provider)
                return
            }
            val thirdpart = loginUserInfo!!.thirdpart
            val bindings = JSONObject(thirdpart!!)
            if (bindings.optInt(provider) == 1) {
                showUnbindDialog(provider)
            } else {
                startThirdPartyLogin(provider)
            }
        } catch (ex: Exception) {
            // A JSON parse error is only logged, so the click has no visible effect.
            WelderexLogApi.exception(logTag, ex)
        }
    }

    fun showUnbindDialog(provider: String?) {
        // For a type not listed below, message stays empty and the dialog shows no text.
        var message: String? = ""
        // The keys must match those used in onClick and startThirdPartyLogin, including the
        // leading space in " honor".
        when (provider) {
            "huawei" -> {
                message = getString(R.string.unbind_huawei_account)
            }

            "wechat" -> {
                message = getString(R.string.unbind_weixin_account)
            }

            "qq" -> {
                message = getString(R.string.unbind_qq_account)
            }

            "weibo" -> {
                message = getString(R.string.unbind_weibo_account)
            }

            " honor" -> {
                message = getString(R.string.unbind_honor_account)
            }
        }
        // The positive button starts the unbind on the main dispatcher; the negative button does
        // nothing beyond closing the dialog.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.unbind_account)
            .setMessage(WelderexAppStringApi.text2Html(message))
            .setPositiveButton(R.string.unbind_account) { dialog, which ->
                launch(Dispatchers.Main) { unbindAccount(this@WelderexUserInfoActivity, provider) }
            }
            .setNegativeButton(R.string.title_cancel) { dialog, whichButton -> }
            .show()
        // Runs after show() because AlertDialog creates its buttons only when shown; before that,
        // getButton returns null.
        val nbtn = dialog
            .getButton(DialogInterface.BUTTON_NEGATIVE)
        nbtn.setTextColor(WelderexAppUiApi.getCompatColor(R.color.account_font_color_hint))
    }

    /**
     * Declared as a CoroutineScope extension so the async children belong to the caller's
     * coroutine. The loading dialog is dismissed on both outcomes. On state 1 it refetches user
     * info on IO before refreshBindingTexts, so the unbound provider goes back to the prompt; any
     * other state shows the bean's message.
     */
    private suspend fun CoroutineScope.unbindAccount(activity: WelderexUserInfoActivity?, provider: String?) {
        // A null activity throws here, before any request is made.
        activity!!.showLoadingDialogById(R.string.unbind_account_loading)
        val bean =
            this.async(Dispatchers.IO) { activity.requestUnbind(provider) }.await()
        if (bean.state != 1) {
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(activity.window, bean.msg)
        } else {
            this.async(Dispatchers.IO) {
                LoginRepository.fetchUserInfo()
            }.await()
            activity.dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(activity.window, R.string.unbind_account_success)
            activity.refreshBindingTexts()
        }
    }

    /**
     * Posts the account credentials, client id, common parameters and the provider (added by
     * ProviderAttacher) to the passport unbind endpoint. It never returns null: a parsed bean, or
     * a fallback with state -17 and the no-network message when nothing usable came back.
     */
    private fun requestUnbind(provider: String?): AppBaseRequestBean {
        val attacher = ProviderAttacher(provider.orEmpty())
        val url = ApiUrlBuilder.build(WelderexAppEnvApi, UrlParams, "passport.", "unbind.php?")
        var bean: AppBaseRequestBean? = null
        try {
            // Debug log only; it does not affect the request.
            WelderexLogApi.debug(
                RequestHub.logTag,
                "jsonBeanRequest() T::class.java=" + AppBaseRequestBean::class.java +
                    " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
            )
            val user = WelderexAppAccountApi.getLoginUserInfo()
            val params = JSONObject()
            if (user != null) {
                // Credentials are sent only for a real uid, meaning non-empty and not "0";
                // otherwise the body goes out without uid, auth and mob.
                if (!user.uid.isNullOrEmpty() && user.uid != "0") {
                    params.put("uid", user.uid)
                    params.put("auth", user.auth)
                    params.put("mob", user.mobile)
                }
            }
            val did = RequestHub.requestClientId()
            // Without a client id nothing is sent, bean stays null, and the caller gets the -17
            // fallback.
            if (!did.isNullOrEmpty()) {
                params.put("cid", did)
                ApiUrlBuilder.appendCommonParams(params)
                attacher.invoke(params)
                val body = params.toString()
                var parsed: AppBaseRequestBean? = null
                if (!url.isNullOrEmpty()) {
                    // When the call-limit check fails, the request is skipped and only a warning
                    // is logged.
                    if (!RequestHub.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + url)
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val response = WelderexRequestClient.requestNetData(url, body, true, true)
                        if (!response.isNullOrEmpty()) {
                            // runCatching turns a JSON parse failure into a null result and logs
                            // the response; the surrounding catch handles anything thrown outside
                            // it.
                            parsed = try {
                                val result = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java)
                                        .nullSafe().fromJson(response)
                                }
                                val error = result.exceptionOrNull()
                                if (error != null) {
                                    WelderexLogApi.exception(
                                        "WelderexAppJsonApi", error,
                                        "fromJson() jsonStr=" + response + " type=" + AppBaseRequestBean::class.java
                                    )
                                }
                                result.getOrNull()
                            } catch (ex: Exception) {
                                WelderexLogApi.eLog(
                                    RequestHub.logTag + "->requestServerData() url=" + url + " sdata=" + response
                                )
                                WelderexLogApi.exception(RequestHub.logTag, ex)
                                null
                            }
                        }
                        // The call is counted for rate limiting only after a response parsed
                        // successfully.
                        if (parsed != null) {
                            RequestHub.onApiCalled(url)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=" + url)
                    }
                }
                if (parsed != null) {
                    if (parsed.state != -1) {
                        bean = parsed
                    } else {
                        // State -1 means the local clock is off; calibrate with the server time
                        WelderexAppEnvApi.setServertime(parsed.servertime?.toLongOrNull() ?: 0L)
                        WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=" + url + ").")
                    }
                }
            }
        } catch (ex: Exception) {
            WelderexLogApi.exception(RequestHub.logTag, ex)
        }
        // Built through the no-argument constructor, then given state -17 and the no-network
        // message through ResultMessageHelper.
        val result = bean ?: AppBaseRequestBean::class.java.newInstance().apply {
            state = -17
            ResultMessageHelper.applyMessage(
                AppBaseApplication.instance,
                R.string.hub_prompt_no_network, this
            )
        }
        // On success it returns a new bean built from 1 and null instead of the parsed one; any
        // other state returns the parsed or fallback bean unchanged.
        return if (result.state == 1) AppBaseRequestBean(1, null) else result
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        // Passed to SignInHelper first, whatever the result code, so SDK sign-in results are
        // handled even when the child screen was cancelled.
        SignInHelper.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK re-reads the account and updates the row that belongs to the request
        // code; other results leave the page as it is.
        if (resultCode == RESULT_OK) {
            loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
            if (loginUserInfo != null) {
                when (requestCode) {
                    BIND_EMAIL_REQUEST -> {
                        binding.emailSection.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(loginUserInfo!!.email)) {
                            binding.emailValue.text = loginUserInfo!!.email
                        } else {
                            binding.emailValue.text = getString(R.string.login_bind_email)
                        }
                    }

                    BIND_MOBILE_REQUEST -> {
                        if (!TextUtils.isEmpty(loginUserInfo!!.mobile)) {
                            binding.mobileValue.text = loginUserInfo!!.mobile
                            // Reports RESULT_OK to this screen's own caller only when a mobile
                            // number is now stored.
                            setResult(RESULT_OK)
                        } else {
                            binding.mobileValue.text = getString(R.string.login_bind_mob)
                        }
                    }

                    UPDATE_PWD_REQUEST -> {
                        binding.passwordValue.text = getString(R.string.change_password)
                        if (loginUserInfo!!.haspwd != null) {
                            if (loginUserInfo!!.haspwd == "0") {
                                binding.passwordValue.text = null
                            }
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // Always opens the bind-email screen, even when an email is already set.
            R.id.ll_bind_email -> {
                val intent = Intent(this@WelderexUserInfoActivity, WelderexBindEmailActivity::class.java)
                startActivityForResult(intent, BIND_EMAIL_REQUEST)
                return
            }

            R.id.ll_bind_mob -> {
                if (loginUserInfo == null) {
                    loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                }
                val intent: Intent
                // With no stored mobile it opens the bind screen; otherwise it opens the unbind
                // screen with the current number. Both use BIND_MOBILE_REQUEST, so
                // onActivityResult updates the mobile row either way.
                if (loginUserInfo == null || TextUtils.isEmpty(loginUserInfo!!.mobile)) {
                    intent = Intent(this@WelderexUserInfoActivity, WelderexBindMobileActivity::class.java)
                } else {
                    intent = Intent(this@WelderexUserInfoActivity, WelderexUnBindMobileActivity::class.java)
                    intent.putExtra("extra_old_mobile", loginUserInfo!!.mobile)
                }
                startActivityForResult(intent, BIND_MOBILE_REQUEST)
                return
            }

            R.id.ll_bind_huawei -> {
                onThirdPartyBindingClick("huawei")
                return
            }

            R.id.ll_bind_honor -> {
                onThirdPartyBindingClick(" honor")
                return
            }

            R.id.ll_pwd_status -> {
                if (loginUserInfo == null) {
                    loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                }
                if (loginUserInfo != null) {
                    // haspwd "0" opens the forced set-password screen for a result; any other
                    // value opens the reset screen with plain startActivity, so onActivityResult
                    // does not refresh the row afterwards. With no account the click does nothing.
                    if (loginUserInfo!!.haspwd != null) {
                        if (loginUserInfo!!.haspwd == "0") {
                            val intent =
                                Intent(this@WelderexUserInfoActivity, WelderexSetPasswordActivity::class.java)
                            intent.putExtra(INPUT_FORCE_SETTING, true)
                            startActivityForResult(intent, UPDATE_PWD_REQUEST)
                            return
                        }
                    }
                    startActivity(Intent(this@WelderexUserInfoActivity, WelderexResetPasswordActivity::class.java))
                    return
                }
                return
            }

            R.id.ll_bind_weixin_status -> onThirdPartyBindingClick("wechat")
            R.id.ll_bind_qq_status -> onThirdPartyBindingClick("qq")
            R.id.ll_bind_sina_status -> onThirdPartyBindingClick("weibo")
            // The listener runs quitAccount on the main dispatcher only when the cancellation page
            // reports that the account was cancelled.
            R.id.tv_account_cancellation -> {
                WelderexUserPolicyApi.showAppAccountCancellationPage(
                    this@WelderexUserInfoActivity,
                    object : OnWelderexAccountCancellationListener {
                        override fun onAccountCancellation() {
                            launch(Dispatchers.Main) { quitAccount() }
                        }
                    },
                )
                return
            }
        }
    }

    /**
     * Deletes the order info and quits the account on IO, and only then sets RESULT_OK and
     * finishes, so the caller resumes after the local account data is gone.
     */
    private suspend fun quitAccount() {
        withContext(Dispatchers.IO) {
            WelderexAppAuthApi.deleteOrderInfo()
            WelderexAppAccountApi.quitCurrentAccount()
        }
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Replaces the shared SignInHelper callback on each call. The callback maps thirdPartyType to
     * a sign-in type code and launches ThirdPartBindTask with the openId; accessToken is unused.
     * It has no "wechat" branch, because WeChat results arrive through wxEventReceiver.
     */
    fun startThirdPartyLogin(provider: String?) {
        thirdPartyType = provider
        SignInHelper.weiXinLoginCallBack = { openId, accessToken, lang, countryCode ->
            when (thirdPartyType) {
                "qq" -> {
                    launch(Dispatchers.Main) {
                        ThirdPartBindTask(
                            this@WelderexUserInfoActivity, countryCode, lang, SIGN_TYPE_QQ, openId, false
                        )
                    }
                }

                "huawei" -> {
                    launch(Dispatchers.Main) {
                        ThirdPartBindTask(
                            this@WelderexUserInfoActivity, countryCode, lang, SIGN_TYPE_HUAWEI, openId, false
                        )
                    }
                }

                "weibo" -> {
                    launch(Dispatchers.Main) {
                        ThirdPartBindTask(
                            this@WelderexUserInfoActivity, countryCode, lang, SIGN_TYPE_SINA, openId, false
                        )
                    }
                }

                " honor" -> {
                    launch(Dispatchers.Main) {
                        ThirdPartBindTask(
                            this@WelderexUserInfoActivity, countryCode, lang, SIGN_TYPE_HONOR, openId, false
                        )
                    }
                }
            }
        }
        // Starts the provider's sign-in flow; Weibo opens SinaWeiboActivity without a result. For
        // an unknown key the callback is installed but no flow starts.
        when (provider) {
            "wechat" -> {
                SignInHelper.signInWithWeChat(this@WelderexUserInfoActivity)
            }
            "weibo" -> {
                WelderexLogApi.uLog("signInWithSinaWeibo()")
                startActivity(Intent(this@WelderexUserInfoActivity, SinaWeiboActivity::class.java))
            }
            "qq" -> {
                SignInHelper.signInWithQQ(this@WelderexUserInfoActivity)
            }
            "huawei" -> {
                SignInHelper.signInWithHuaweiId(this@WelderexUserInfoActivity)
            }
            " honor" -> {
                SignInHelper.signInWithHonorId(this@WelderexUserInfoActivity)
            }
        }
    }

    /**
     * Ignores a null intent or any other action. A WeChat login event is forwarded to
     * WxLoginCoroutine on the main dispatcher, with null ids replaced by empty strings.
     */
    private val wxEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            val action = intent.action
            if (action.equals(String.format("%s.wx.event.receiver", AppIdResolver.getAppId(AppBaseApplication.instance)))) {
                val event = intent.getParcelableExtra<AccountWeiXinLoginEvent?>("wx_login_event")
                if (event != null) {
                    val openId = event.openId
                    val accessToken = event.access_token
                    launch(Dispatchers.Main) {
                        WxLoginCoroutine(
                            this@WelderexUserInfoActivity, openId.orEmpty(), accessToken.orEmpty()
                        )
                    }
                }
            }
        }
    }

    /**
     * Pads follow the sensor orientation; on other devices requestedOrientation is left unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in initData4, so the receiver cannot fire after the activity
        // is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxEventReceiver)
        super.onDestroy()
    }

    /**
     * The request codes tell child results apart in onActivityResult; INPUT_FORCE_SETTING is the
     * extra key that asks the set-password screen for forced setting.
     */
    companion object {
        private const val BIND_EMAIL_REQUEST = 10001
        private const val BIND_MOBILE_REQUEST = 10002
        private const val UPDATE_PWD_REQUEST = 10004
        private const val INPUT_FORCE_SETTING = "extra_force_setting"

        // Sign-in type codes passed to the third-party bind task
        private const val SIGN_TYPE_QQ = 0
        private const val SIGN_TYPE_SINA = 1
        private const val SIGN_TYPE_HUAWEI = 3
        private const val SIGN_TYPE_HONOR = 7
    }
}
