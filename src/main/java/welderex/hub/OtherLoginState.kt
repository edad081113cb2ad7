/*
 * Runs one-key phone-number sign-in and third-party sign-in from one shared singleton, which holds
 * the pending third-party account (openId, type, name, icon), the result callback, the
 * phone-number auth helper with its token listener, and soft references to the one-key page views.
 * signInWithShanYan gets a PhoneNumberAuthHelper, styles its page through showShanYanLoginPage and
 * requests a token. On success that token goes to OneKeyLoginTask; on failure the flow falls back
 * to the Welderex sign-on page, or to mobile binding when an openId is pending. Huawei, Honor and
 * QQ results end in signInCallback. resetLoginState tears the helper state down again.
 */
package welderex.hub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.account.ui.WelderexBindMobileActivity
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.account.ui.WelderexUserCenterActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.plugin.honor.honorId.HonorIdRequestHelper
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI

import java.lang.ref.SoftReference

import org.json.JSONObject

object OtherLoginState {
    val enabled: Boolean = true
    val tag: String get() = OtherLoginState::class.java.simpleName
    /**
     * A non-empty openId switches the one-key flow from login to binding. It changes the button
     * text in showShanYanLoginPage and sends failures in onTokenFailed and handleShanYanToken to
     * bindMobileWithWelderex. That method forwards it as an extra together with accountType,
     * accountName and accountIcon.
     */
    var openId: String? = null
    var accountType: Int? = null
    var accountName: String? = null
    var accountIcon: String? = null
    /**
     * Takes openId, uid, photo or avatar URL, and display name, in that order. The Huawei, Honor
     * and QQ paths fill only the slots their SDK supplies. onActivityResult passes four nulls when
     * Huawei or Honor sign-in fails.
     */
    var signInCallback: ((String?, String?, String?, String?) -> Unit)? = null
    /**
     * Cleared by signInWithWelderex2 and resetLoginState; nothing in this object sets it to true.
     */
    var loginInProgress = false
    /** 从登录页切换到一键登录页时置 true */
    var isSwitchingLogin = false
    var preInitDone = false
    /**
     * Handed to QqApi.handleActivityResult on every onActivityResult call, whatever the request
     * code.
     */
    var qqListener: SelectionCallback? = null
    val logTag: String by lazy { OtherLoginState::class.java.simpleName }
    /**
     * Both WeChat credentials are read from WelderexAppEnvApi once, on first access, and then
     * cached for the life of the process.
     */
    val wxAppId by lazy { WelderexAppEnvApi.getWxAppId() }
    val wxAppSecret by lazy { WelderexAppEnvApi.getWxAppSecret() }
    /**
     * Replaced on each signInWithShanYan call by PhoneNumberAuthHelper.getInstance. Every use goes
     * through a safe call, so each SDK call is skipped while it is null.
     */
    var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Soft references let the one-key page's custom views be collected while the object still
     * points at them. setOtherLoginVisible posts to whatever is still reachable, and
     * resetLoginState clears both references and sets them to null.
     */
    var loginViewRef: SoftReference<ViewGroup>? = null
    var otherLoginViewRef: SoftReference<ViewGroup>? = null
    /**
     * Holds a strong reference to the latest token listener, the same object that was passed to
     * getInstance.
     */
    var tokenListener: TokenResultListener? = null
    /**
     * Read through EncryptedPref with a default of false. It only switches the auth SDK reporter's
     * logging in signInWithShanYan.
     */
    private val isDebug: Boolean by EncryptedPref("0050", false)
    /**
     * The single helper instance. The companion functions of OneKeyLoginHelper forward to it, so
     * Java callers and Kotlin callers share the same state.
     */
    val signInActions = OneKeyLoginHelper()

    /**
     * Holds every sign-in entry point. All state lives in the enclosing object, so any instance
     * acts on the same openId, authHelper and view references.
     */
    class OneKeyLoginHelper {

        companion object {
            /** 打开一键登录页（同 signInActions.signInWithShanYan） */
            @JvmStatic
            fun openLoginPage(context: Activity?, pageTitle: String?, defaultUserId: String?, nextIntent: Intent?, mobileBinding: Boolean) =
                signInActions.signInWithShanYan(context, pageTitle, defaultUserId, nextIntent, mobileBinding)

            /** 同 signInActions.resetLoginState */
            fun resetLoginState() = signInActions.resetLoginState()
        }

        // The local delegated property makes the assignment call the pref's setter, so value is
        // written through EncryptedPref rather than kept in a local variable.
        fun setShanYanPreIntStatus(pref: EncryptedPref<Boolean>, value: Boolean) {
            var shanYanPreIntStatus by pref
            shanYanPreIntStatus = value
        }

        // Posts a ViewUpdateTask2 with the title to each page view that is still reachable when
        // show is true, and a LoginBindRunnable otherwise, always with mode 1. Posting runs the
        // change on the view's UI thread after any pending layout. A view whose soft reference has
        // been cleared is skipped.
        fun setOtherLoginVisible(title: String?, show: Boolean) {
            WelderexLogApi.debug(logTag, "showOtherLoginComponentWithShanyanPage() show=$show")
            if (show) {
                loginViewRef?.get()?.let { ref ->
                    ref.post(ViewUpdateTask2(1, ref, title))
                }
                otherLoginViewRef?.get()?.let { ref ->
                    ref.post(ViewUpdateTask2(1, ref, title))
                }
            } else {
                loginViewRef?.get()?.let { ref ->
                    ref.post(LoginBindRunnable(ref, 1))
                }
                otherLoginViewRef?.get()?.let { ref ->
                    ref.post(LoginBindRunnable(ref, 1))
                }
            }
        }

        // Does nothing unless authHelper is already set, so it must run after signInWithShanYan
        // has assigned the helper. It swaps in the custom XML layout, then builds and applies the
        // AuthUIConfig with orientation-dependent offsets.
        fun showShanYanLoginPage(
            context: Activity,
            pageTitle: String?,
            defaultUserId: String?,
            nextIntent: Intent?,
            mobileBinding: Boolean
        ) {
            val screenWidth = WelderexAppUiApi.getScreenWidth(context, true)
            // Three fifths of the screen width feeds the landscape offsets. For example, a 1080
            // width gives 648, so offsetX later becomes (648 - 168) / 2 = 240.
            val shanYanWidth = ((screenWidth.toFloat() * 3.0f) / 5.0f).toInt()

            val helper = authHelper
            if (helper != null) {
                // Removing the previous XML config first keeps repeated calls from stacking a
                // second custom layout on the page.
                helper.removeAuthRegisterXmlConfig()
                helper.addAuthRegisterXmlConfig(
                    AuthRegisterXmlConfig.Builder().setLayout(
                        R.layout.layout_shanyan_auth,
                        object : AbstractPnsViewDelegate() {
                            // Called by the SDK each time the custom layout is inflated. It wires
                            // this page's views and records the root view in loginViewRef.
                            override fun onViewCreated(view: View) {
                                // The app logo resource id comes from EncryptedPref with a default
                                // of 0.
                                val logoResId: Int by EncryptedPref("0024", 0)
                                val titleTv: TextView = view.findViewById(R.id.tv_title)
                                val appIcon: ImageView = view.findViewById(R.id.iv_app_icon)
                                val navBack: ImageView = view.findViewById(R.id.iv_back)
                                val llOtherLogin: FrameLayout = view.findViewById(R.id.fl_other_login_root)
                                val tvBind: TextView = view.findViewById(R.id.tv_switch_mobile_bind)
                                val tvLogin: TextView = view.findViewById(R.id.tv_switch_mobile_login)

                                (tvLogin.layoutParams as LinearLayout.LayoutParams).let { lp ->
                                    lp.topMargin = WelderexAppUiApi.dip2px(24.0f)
                                    tvLogin.layoutParams = lp
                                }

                                // The old reference is cleared before the new root is stored, so
                                // setOtherLoginVisible only ever posts to the current page.
                                loginViewRef?.clear()
                                loginViewRef = SoftReference(view as ViewGroup)

                                (view as ViewGroup).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                // A null or empty title shows as an empty string.
                                titleTv.text = if (pageTitle.isNullOrEmpty()) "" else pageTitle
                                appIcon.setImageResource(logoResId)
                                appIcon.visibility = View.VISIBLE

                                navBack.setImageResource(R.drawable.account_ic_title_close)
                                navBack.setOnClickListener(
                                    ShanYanBackClickListener(
                                        mobileBinding, nextIntent, context,
                                        titleTv, pageTitle, navBack, llOtherLogin, tvBind
                                    )
                                )

                                // Blocks login while the SDK's privacy checkbox, read by reflection, is unchecked
                                val protocolCheck: () -> Boolean = {
                                    val authActivity = AppBaseApplication.getInstance().currentActivity as? LoginAuthActivity
                                    val notChecked = if (authActivity != null) {
                                        // checked stays null when reflection fails or the field is
                                        // not a CheckBox. The null then counts as not unchecked,
                                        // so login is allowed rather than blocked.
                                        var checked: Boolean? = null
                                        try {
                                            val declaredField = LoginAuthActivity::class.java.getDeclaredField("mProtocolSelectCB")
                                            declaredField.isAccessible = true
                                            checked = (declaredField.get(authActivity) as? CheckBox)?.isChecked
                                        } catch (e: Exception) {
                                            WelderexLogApi.exception(getLogTag(), e)
                                        }
                                        // True only when the checkbox was read and is unchecked. A
                                        // missing LoginAuthActivity in the else branch also allows
                                        // login.
                                        checked == false
                                    } else {
                                        false
                                    }
                                    if (notChecked) {
                                        WelderexAppUiApi.showToast(R.string.copy_right_check_and_agree_before_logging_in)
                                    }
                                    !notChecked
                                }

                                // protocolCheck is passed as the last argument, so the channel
                                // view can consult the same privacy rule the SDK page uses.
                                val loginChannel = LoginChannelView(
                                    false, context, pageTitle, defaultUserId,
                                    nextIntent, null, null, true, protocolCheck
                                )
                                llOtherLogin.addView(loginChannel)

                                // The cast holds because FrameLayout.addView turns the child's
                                // params into FrameLayout.LayoutParams. The view is then stretched
                                // to the container width while keeping its own height.
                                val llLp = loginChannel.layoutParams as FrameLayout.LayoutParams
                                llLp.width = ViewGroup.LayoutParams.MATCH_PARENT
                                llLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                loginChannel.layoutParams = llLp

                                // tvLogin switches to the mobile login page, and tvBind goes
                                // straight to bindMobileWithWelderex with the same next intent.
                                tvLogin.setOnClickListener(SwitchMobileLoginClickListener(context, pageTitle, defaultUserId, nextIntent))
                                tvBind.setOnClickListener { bindMobileWithWelderex(context, nextIntent) }

                                // The channel view's privacy row is hidden in both orientations.
                                // Landscape also shifts tvLogin, and portrait gives it 8px side
                                // padding instead.
                                val privacyLayout = loginChannel.findViewById<LinearLayout>(R.id.ll_welderex_privacy)
                                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    privacyLayout?.visibility = View.GONE
                                    val tvLp = tvLogin.layoutParams
                                    if (tvLp is LinearLayout.LayoutParams) {
                                        // With a 1080 width, shanYanWidth is 648, so (648 - 168) /
                                        // 2 + 148 = 388, which is passed to dip2px as the left
                                        // margin.
                                        tvLp.leftMargin = WelderexAppUiApi.dip2px((shanYanWidth.toFloat() - 168.0f) / 2 + 148.0f)
                                    }
                                } else {
                                    privacyLayout?.visibility = View.GONE
                                    tvLogin.setPadding(8, 0, 8, 0)
                                }
                                // The other-login entries are shown for normal login and hidden
                                // when the page is used for mobile binding.
                                signInActions.setOtherLoginVisible(pageTitle, !mobileBinding)
                            }
                        }
                    ).build()
                )

                // Landscape pages move the number field and login button up
                val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                // In portrait, the number field sits at 180 - 32 = 148 and the button at 230 - 32
                // = 198. Landscape would give 60 and 110, but the block below overrides both.
                val sloganOffset = if (isLandscape) 120 else 32
                // 0 and 1 match Android's ActivityInfo landscape and portrait orientation
                // constants.
                val screenOrientation = if (isLandscape) 0 else 1

                // Builds a filled rectangle with 5dp corners in the account theme color. If the
                // color string cannot be parsed, or anything else throws, the drawable resource is
                // used instead.
                val buttonDrawable = try {
                    val radius = WelderexAppUiApi.dip2px(5.0f).toFloat()
                    val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                    val shape = RoundRectShape(radii, null, null)
                    val shapeDrawable = ShapeDrawable(shape)
                    shapeDrawable.paint.color = Color.parseColor(WelderexAppEnvApi.getAccountThemeColor())
                    shapeDrawable.paint.style = android.graphics.Paint.Style.FILL
                    // The cast gives the try branch the same nullable Drawable type as the
                    // ContextCompat fallback.
                    shapeDrawable as Drawable?
                } catch (e: Throwable) {
                    WelderexLogApi.exception(logTag, e)
                    ContextCompat.getDrawable(context, R.drawable.authentication_button)
                }

                // The two privacy links are built from the server tag, the host part from
                // UrlParams.resolveHostUrl, the atype id and the channel. Each link is paired with
                // its localized title.
                val config = AuthUIConfig.Builder()
                    .setPageBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shanyan_color_auth_bg))
                    .setNavHidden(true)
                    .setSloganHidden(true)
                    .setNumberColor(WelderexAppUiApi.getCompatColor(R.color.account_font_color_main))
                    .setNumberSizeDp(22)
                    .setNumFieldOffsetY(180 - sloganOffset)
                    .setSwitchAccHidden(true)
                    // the button binds the mobile number when a third-party openId is already known
                    .setLogBtnText(context.getString(if (openId.isNullOrEmpty()) R.string.shanyan_login else R.string.shanyan_login_bind))
                    .setLogBtnTextColor(WelderexAppUiApi.getCompatColor(R.color.shanyan_color_white))
                    .setLogBtnBackgroundDrawable(buttonDrawable)
                    .setLogBtnOffsetY(230 - sloganOffset)
                    .setLogBtnTextSizeDp(16)
                    .setLogBtnHeight(45)
                    .setLogBtnWidth(WelderexAppUiApi.getScreenWidth(context, true) - 80)
                    .setAppPrivacyOne(
                        context.getString(R.string.copy_right_user_protocol),
                        String.format(
                            "https://about.%s%sterms?f=%s&chn=%s",
                            WelderexAppEnvApi.getServerTag(),
                            UrlParams.resolveHostUrl("about.", WelderexAppEnvApi.getServerTag() ?: ""),
                            WelderexAppEnvApi.getAtypeId().toString(),
                            WelderexAppEnvApi.getChannel()
                        )
                    )
                    .setAppPrivacyTwo(
                        context.getString(R.string.copy_right_secret_protocol),
                        String.format(
                            "https://about.%s%sprivacy?f=%s&chn=%s",
                            WelderexAppEnvApi.getServerTag(),
                            UrlParams.resolveHostUrl("about.", WelderexAppEnvApi.getServerTag() ?: ""),
                            WelderexAppEnvApi.getAtypeId().toString(),
                            WelderexAppEnvApi.getChannel()
                        )
                    )
                    .setPrivacyConectTexts(
                        arrayOf(
                            context.getString(R.string.copy_right_and),
                            context.getString(R.string.copy_right_as_well_as)
                        )
                    )
                    .setAppPrivacyColor(
                        WelderexAppUiApi.getCompatColor(R.color.color_privacy_nomal),
                        WelderexAppUiApi.getCompatColor(R.color.color_privacy_special)
                    )
                    .setNavColor(WelderexAppUiApi.getCompatColor(R.color.shanyan_color_auth_bg))
                    .setPrivacyTextSize(12)
                    .setPrivacyOffsetY(258)
                    .setPrivacyState(false)
                    .setLogBtnToastHidden(true)
                    .setNavTextSizeDp(17)
                    .setWebViewStatusBarColor(ContextCompat.getColor(context, R.color.shanyan_color_auth_bg))
                    .setStatusBarColor(ContextCompat.getColor(context, R.color.shanyan_color_auth_bg))
                    .setWebNavTextColor(WelderexAppUiApi.getCompatColor(R.color.account_font_color_main))
                    .setWebNavTextSizeDp(20)
                    .setWebNavReturnImgDrawable(ContextCompat.getDrawable(context, R.drawable.ic_account_back))
                    .setLightColor(true)
                    .setWebNavColor(WelderexAppUiApi.getCompatColor(R.color.shanyan_color_auth_bg))
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setAuthPageActIn("in_activity", "out_activity")
                    .setAuthPageActOut("in_activity", "out_activity")
                    .setScreenOrientation(screenOrientation)
                    .setPrivacyOperatorIndex(2)
                // Landscape overrides the shared values. For a 1080 width, the number field and
                // button both start 240 from the left. The button is 432 wide and sits at Y 55,
                // and the privacy text shifts -270 horizontally. The second connector gets a
                // leading newline so the text breaks onto two lines.
                if (isLandscape) {
                    val offsetX = (shanYanWidth - 168) / 2
                    config.setNumberFieldOffsetX(offsetX)
                        .setNumFieldOffsetY(10)
                        .setLogBtnWidth((screenWidth.toFloat() * 2.0f / 5.0f).toInt())
                        .setLogBtnOffsetY(55)
                        .setLogBtnOffsetX(offsetX)
                        .setPrivacyOffsetX(-screenWidth / 4)
                        .setPrivacyConectTexts(
                            arrayOf(
                                context.getString(R.string.copy_right_and),
                                "\n" + context.getString(R.string.copy_right_as_well_as)
                            )
                        )
                        .setPrivacyOffsetY(-1)
                }

                // The config is applied only after the landscape overrides, because create() takes
                // the builder's state at that moment. The UI click listener only logs each click
                // code and its JSON.
                helper.setAuthUIConfig(config.create())
                helper.setUIClickListener { code, _, jsonString ->
                    WelderexLogApi.nLog("${getLogTag()}->onAuthUiClick() code=$code json=$jsonString")
                }
            }
        }

        // A null account produces no callback at all. Otherwise openId, uid, avatar URI and
        // display name fill the four callback slots.
        fun onHuaweiSignInSuccess(authAccount: AuthAccount?) {
            authAccount?.let {
                WelderexLogApi.nLog("signIn with huawei success signInResult.openId=${it.openId}")
                signInCallback?.invoke(it.openId, it.uid, it.avatarUriString, it.displayName)
            }
        }

        // Nothing is reported when openId is null. The uid argument is dropped, and null goes in
        // the uid slot.
        fun onHonorSignInSuccess(openId: String?, uid: String?, photoUrl: String?, account: String?) {
            if (openId != null) {
                WelderexLogApi.nLog("signIn with honor success openId=$openId uid=$uid photoUrl=$photoUrl account=$account")
                signInCallback?.invoke(openId, null, photoUrl, account)
            }
        }

        // Receives the QQ login result for the given activity. It finishes the activity only when
        // it is a WelderexOtherLoginActivity, and on success it stores the token and then fetches
        // the user profile.
        class QqLoginListener(
            private val activity: AppBaseActivity,
            private val tencentApi: QqApi
        ) : SelectionCallback {

            /**
             * Error path: the error message is logged, a failure toast is shown, and
             * signInCallback is not invoked.
             */
            override fun onSelected(error: NamedColorSpaceEntry?) {
                WelderexLogApi.eLog("signInWithQQ login onError errorMessage=${error?.errorMessage}")
                WelderexAppUiApi.showToast(R.string.qq_auth_failed)
                if (activity is WelderexOtherLoginActivity) {
                    activity.finish()
                }
            }

            /**
             * Only logs; the login flow continues.
             */
            override fun onConfirm() {
                WelderexLogApi.nLog("signInWithQQ login onWarning() state=${-19}")
            }

            /**
             * A non-null result must be a JSONObject, because the cast throws otherwise. A null
             * result does nothing beyond the success toast.
             */
            override fun onChanged(result: Any?) {
                WelderexAppUiApi.showToast(R.string.qq_auth_success)
                if (result != null) {
                    val response = result as JSONObject
                    val openId = response.optString("openid")
                    val accessToken = response.optString("access_token")
                    val expiresIn = response.optString("expires_in")
                    // optString returns an empty string for a missing key, so this check also
                    // catches a response without "openid".
                    if (openId.isNullOrEmpty()) {
                        WelderexAppUiApi.showSnackbar(activity.window, R.string.qq_auth_failed)
                        if (activity is WelderexOtherLoginActivity) {
                            activity.finish()
                        }
                        return
                    }
                    OpenSdkLog.info("openSDK_LOG.Tencent", "setOpenId() --start")
                    QqApi.traceCall("setOpenId")
                    val context = AppContextHolder.context
                    val qqAuth = tencentApi.qqAuth
                    OpenSdkLog.info("openSDK_LOG.QQAuth", "setOpenId() --start")
                    // The openId is set on the shared token and the session is saved before the
                    // access token is set. expires_in is passed on as the raw string.
                    val token = qqAuth.token
                    token.setOpenId(openId)
                    QqSessionStore.save(context, token)
                    OpenSdkLog.info("openSDK_LOG.QQAuth", "setOpenId() --end")
                    OpenSdkLog.info("openSDK_LOG.Tencent", "setOpenId() --end")
                    OpenSdkLog.info("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = $expiresIn")
                    QqApi.traceCall("setAccessToken")
                    OpenSdkLog.info("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = $expiresIn")
                    qqAuth.token.setAccessToken(accessToken, expiresIn)
                    OpenSdkLog.info("openSDK_LOG.Tencent", "getQQToken()")
                    QqApi.traceCall("getQQToken")
                    // If no token is available at this point, the caller gets only the openId and
                    // no profile request is made.
                    if (qqAuth.token == null) {
                        signInCallback?.invoke(openId, null, null, null)
                        return
                    }
                    OpenSdkLog.info("openSDK_LOG.Tencent", "getQQToken()")
                    QqApi.traceCall("getQQToken")
                    val qqToken = qqAuth.token
                    // Builds the token-based parameters and sends a GET for the simple user info.
                    // The response reaches QqUserInfoListener through HttpApi.ContextAdapter.
                    val userInfoApi: HttpApi = QqUserInfoApi(qqToken)
                    val listener = QqUserInfoListener(openId)
                    val params = userInfoApi.buildParams()
                    val requestListener = HttpApi.ContextAdapter(listener)
                    HttpApiExt.request(qqToken, AppContextHolder.context, "user/get_simple_userinfo", params, "GET", requestListener)
                }
            }

            /**
             * Cancel finishes a WelderexOtherLoginActivity without invoking signInCallback.
             */
            override fun onCancel() {
                WelderexLogApi.nLog("signInWithQQ login onCancel()")
                if (activity is WelderexOtherLoginActivity) {
                    activity.finish()
                }
            }

            /**
             * Each outcome except onConfirm ends in signInCallback with the openId, so a failed
             * profile fetch still completes sign-in without a name or photo.
             */
            class QqUserInfoListener(private val openId: String) : SelectionCallback {
                override fun onSelected(error: NamedColorSpaceEntry?) {
                    WelderexLogApi.eLog("signInWithQQ getUserInfo onError errorMessage=${error?.errorMessage}")
                    signInCallback?.invoke(openId, null, null, null)
                }

                override fun onConfirm() {
                    WelderexLogApi.nLog("signInWithQQ login onWarning() state=${-19}")
                }

                override fun onChanged(result: Any?) {
                    WelderexLogApi.nLog("signInWithQQ getUserInfo onComplete()：$result")
                    if (result != null) {
                        // optString yields empty strings for missing fields, so the callback can
                        // receive "" rather than null for the photo or nickname.
                        val json = result as JSONObject
                        val nickName = json.optString("nickname")
                        val photoUrl = json.optString("figureurl_qq_2")
                        signInCallback?.invoke(openId, null, photoUrl, nickName)
                    } else {
                        signInCallback?.invoke(openId, null, null, null)
                    }
                }

                override fun onCancel() {
                    WelderexLogApi.nLog("signInWithQQ getUserInfo onCancel()")
                    signInCallback?.invoke(openId, null, null, null)
                }
            }
        }

        // Returns the same lazily computed logTag that is used across this object.
        fun getLogTag(): String = logTag

        // A logged-in user is sent to the user center. A null context is only logged. Otherwise
        // the method installs a new token listener, creates the helper, sets the SDK info,
        // configures the page and requests a login token.
        fun signInWithShanYan(
            context: Activity?,
            pageTitle: String?,
            defaultUserId: String?,
            nextIntent: Intent?,
            mobileBinding: Boolean
        ) {
            WelderexLogApi.uLog("signInWithAliyun context=$context pageTitle=$pageTitle defaultUserId=$defaultUserId isMobileBinding=$mobileBinding")

            if (WelderexAppAccountApi.isLogin()) {
                val ctx: Context = context ?: AppBaseApplication.getInstance().applicationContext
                val intent = Intent(ctx, WelderexUserCenterActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity
                // from the application context.
                if (context == null) { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                ctx.startActivity(intent)
            } else if (context == null) {
                WelderexLogApi.eLog("signInWithShanYan failed: context is null.")
            } else {
                // The previous helper is detached first, so a stale listener cannot react while
                // the new instance is being set up.
                authHelper?.setAuthListener(null)
                val listener = object : TokenResultListener {
                    override fun onTokenFailed(error: String?) {
                        // The loading indicator is hidden before parsing, so it goes away even
                        // when TokenRet.fromJson throws.
                        authHelper?.hideLoginLoading()
                        try {
                            val token = TokenRet.fromJson(error)
                            WelderexLogApi.eLog("${getLogTag()}->onTokenFailed() code=${token.code} msg=${token.msg}")
                            // Every failure code quits the login page. Only codes other than
                            // 700000 and 700001 also show the toast. All three paths then open the
                            // Welderex sign-on page, or mobile binding when an openId is pending.
                            if ("700000" == token.code) {
                                authHelper?.quitLoginPage()
                            } else if ("700001" == token.code) {
                                authHelper?.quitLoginPage()
                            } else {
                                authHelper?.quitLoginPage()
                                WelderexAppUiApi.showToast(R.string.account_module_shanyan_status_disable)
                            }
                            // Reached only after the failure JSON parsed; a parse exception skips
                            // both fallbacks and is just logged.
                            if (openId.isNullOrEmpty()) {
                                retrySignInWithWelderex(context, pageTitle, defaultUserId, nextIntent)
                            } else {
                                bindMobileWithWelderex(context, nextIntent)
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(getLogTag(), e)
                        } finally {
                            // The listener is detached after any failure, including a parse error,
                            // so one request yields at most one failure fallback.
                            authHelper?.setAuthListener(null)
                        }
                    }

                    override fun onTokenSuccess(data: String?) {
                        try {
                            val token = TokenRet.fromJson(data)
                            WelderexLogApi.nLog("${getLogTag()}->onTokenSuccess() code=${token.code} msg=${token.msg}")
                            // Only code 600000 is acted on. The listener is detached only inside
                            // this branch, so other success codes are logged and the listener
                            // stays attached for later callbacks.
                            if ("600000" == token.code) {
                                // With 600000 but an empty token, handleShanYanToken is skipped
                                // and no fallback page opens, yet the listener is still detached.
                                if (!token.token.isNullOrEmpty()) {
                                    handleShanYanToken(context, nextIntent, pageTitle, defaultUserId, token.token, null, null)
                                }
                                authHelper?.setAuthListener(null)
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(getLogTag(), e)
                        }
                    }
                }
                tokenListener = listener
                try {
                    // getInstance receives the new listener, and the result replaces authHelper.
                    // The later calls tolerate a null helper.
                    val helper = PhoneNumberAuthHelper.getInstance(context, listener)
                    authHelper = helper
                    helper?.reporter?.setLoggerEnable(isDebug)
                    // The SDK secret comes from AppNativeApi, keyed by the atype id.
                    authHelper?.setAuthSDKInfo(AppNativeApi.getAliAuthToken(WelderexAppEnvApi.getAtypeId()))
                    // The page is configured before getLoginToken so the custom layout and UI
                    // config are in place when the SDK shows the page. getLoginToken is given 5000
                    // as its timeout.
                    signInActions.showShanYanLoginPage(context, pageTitle, defaultUserId, nextIntent, mobileBinding)
                    authHelper?.getLoginToken(context, 5000)
                } catch (t: Throwable) {
                    WelderexLogApi.exception(getLogTag(), t)
                }
            }
        }

        // Proceeds when a token is present, or when both gatewayId and accessToken are present.
        // For example, a null token with gatewayId "g" and a null accessToken fails. From
        // signInWithShanYan both extra ids are null, so the token alone decides.
        fun handleShanYanToken(
            context: Activity?,
            nextIntent: Intent?,
            pageTitle: String?,
            defaultUserId: String?,
            token: String?,
            gatewayId: String?,
            accessToken: String?
        ) {
            if (token.isNullOrEmpty() && (gatewayId.isNullOrEmpty() || accessToken.isNullOrEmpty())) {
                WelderexLogApi.eLog("shanyan login failed. token is null!")
                WelderexAppUiApi.showToast(R.string.shanyan_mobile_login_exception)
                if (openId.isNullOrEmpty()) {
                    retrySignInWithWelderex(context, pageTitle, defaultUserId, nextIntent)
                } else {
                    // a third-party account is waiting for a mobile number
                    bindMobileWithWelderex(context, nextIntent)
                }
            } else {
                // The actual login request runs as OneKeyLoginTask on the app's task executor,
                // with all the page arguments passed along.
                WelderexAppThreadApi.executeTask(
                    OneKeyLoginTask(context, nextIntent, token, gatewayId, accessToken, pageTitle, defaultUserId)
                )
            }
        }

        // QQ always sees the result first. Request code 10501 is handled as Huawei only when HMS
        // is supported. Request code 10502 is handled as Honor only when HMS is not supported and
        // Honor is.
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            QqApi.handleActivityResult(requestCode, resultCode, data, qqListener)
            if (WelderexAppEnvApi.isSupportHuaweiHms()) {
                if (requestCode == 10501) {
                    val task = AccountAuthManager.parseAuthResultFromIntent(data)
                    // When task.e() is true, task.d() is passed on as the account. Otherwise the
                    // status code of task.c() is logged when it is an ApiException, and the
                    // callback gets four nulls.
                    if (task.e()) {
                        WelderexLogApi.nLog("signIn with huawei auth success")
                        onHuaweiSignInSuccess(task.d())
                    } else {
                        val exception = task.c()
                        WelderexLogApi.eLog("signIn with huawei failed  status code=${(exception as? ApiException)?.statusCode}")
                        signInCallback?.invoke(null, null, null, null)
                    }
                }
            } else if (WelderexAppEnvApi.isSupportHonorHms() && requestCode == 10502) {
                val result = HonorIdRequestHelper.parseAuthResultFromIntent(data)
                // A null parse result counts as failure and reports four nulls. Otherwise the
                // triple's first, second and third values become openId, photo URL and account.
                if (result != null) {
                    WelderexLogApi.nLog("signIn with honor auth success")
                    onHonorSignInSuccess(result.first, null, result.second, result.third)
                } else {
                    signInCallback?.invoke(null, null, null, null)
                }
            }
        }

        // The helper's result lambda is forwarded to onHonorSignInSuccess, so a null openId there
        // produces no callback.
        fun signInWithHonor(activity: AppBaseActivity?) {
            WelderexLogApi.uLog("signInWithHonor()")
            HonorIdRequestHelper.silentSignIn(activity) { openId, uid, photoUrl, account ->
                onHonorSignInSuccess(openId, uid, photoUrl, account)
            }
        }

        // Builds default auth params and starts a silent sign-in. A null service or task skips
        // everything. CallbackAdapter4 is attached through task.b and the fallback through task.a.
        fun signInWithHuawei2(activity: AppBaseActivity?) {
            WelderexLogApi.uLog("signInWithHuawei()")
            val params = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams()
            val authService = AccountAuthManager.getService(activity, params)
            val task = authService?.silentSignIn()
            task?.b(CallbackAdapter4())
            // silent sign-in failed, fall back to the interactive sign-in page
            task?.a { exception ->
                if (exception is ApiException) {
                    // Only an ApiException leads to the sign-in intent. Its result comes back
                    // through onActivityResult with request code 10501, and nothing starts when
                    // activity is null.
                    val intent = authService.signInIntent
                    if (activity != null) {
                        activity.startActivityForResult(intent, 10501)
                    }
                }
            }
        }

        // Checks run in order: activity present, tencentApi available, QQ installed. Each failure
        // logs or shows a message and returns before QqLoginStartTask is posted to the UI thread.
        fun signInWithQQ(activity: AppBaseActivity?) {
            WelderexLogApi.uLog("signInWithQQ()")
            if (activity == null) {
                WelderexLogApi.eLog("signInWithQQ failed: context is null")
                return
            }
            val tencentApi = SocialSdkManager.instance.tencentApi
            if (tencentApi == null) {
                WelderexLogApi.eLog("signInWithWeixin failed: tencentApi is null")
                WelderexAppUiApi.showToast(R.string.login_failed)
                return
            }
            val installed = QqInstallChecker.isQqInstalled(AppBaseApplication.getInstance())
            OpenSdkLog.info("openSDK_LOG.Tencent", "isQQInstalled() installed=$installed")
            // The install check result is reported through OpenApiReporter before the
            // not-installed branch returns.
            OpenApiReporter.getInstance().report(installed, "isQQInstalled", "")
            if (!installed) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.share_qq_none)
                return
            }
            activity.runOnUiThread(QqLoginStartTask(activity, tencentApi))
        }

        // Needs the activity, the shared wechatApi and an installed WeChat app. Any failure logs
        // or shows a message and returns without a request.
        fun signInWithWeixin(activity: AppBaseActivity?) {
            WelderexLogApi.uLog("signInWithWeixin()")
            if (activity == null) {
                WelderexLogApi.eLog("signInWithWeixin failed: context is null")
                return
            }
            val wechatApi: IWXAPI? = SocialSdkManager.instance.wechatApi
            if (wechatApi == null) {
                WelderexLogApi.eLog("signInWithWeixin failed: wechatApi is null")
                WelderexAppUiApi.showToast(R.string.login_failed)
                return
            }
            if (!wechatApi.isWXAppInstalled) {
                WelderexAppUiApi.showToast(R.string.share_weixin_none)
                return
            }
            try {
                // The request asks for the user-info scope with a fixed state string. Any
                // exception from sendReq is only logged.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "diandi_wx_login"
                wechatApi.sendReq(req)
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }

        // Delegates with no flashmob or flashticket tokens.
        fun retrySignInWithWelderex(context: Activity?, pageTitle: String?, defaultUserId: String?, nextIntent: Intent?) {
            signInWithWelderex2(context, pageTitle, defaultUserId, nextIntent, null, null)
        }

        // Clears loginInProgress, then sends a logged-in user to the user center. Otherwise it
        // resets the one-key state and opens WelderexSignOnActivity with the title, account id,
        // next intent and both tokens as extras.
        fun signInWithWelderex2(context: Activity?, pageTitle: String?, defaultUserId: String?, nextIntent: Intent?, flashmobToken: String?, flashticketToken: String?) {
            loginInProgress = false
            val logMessage = StringBuilder()
                .append("signInWithWelderex() activity=").append(context)
                .append(" pageTitle=").append(pageTitle)
                .append(" defaultUserId=").append("%").append(defaultUserId)
                .append(" flashmob=").append(flashmobToken)
                .append(" flashticket=").append(flashticketToken)
                .toString()
            WelderexLogApi.uLog(logMessage)

            if (context == null) {
                WelderexLogApi.eLog("signInWithWelderex failed: context is null use application.")
            }

            if (WelderexAppAccountApi.isLogin()) {
                val ctx: Context = context ?: AppBaseApplication.getInstance().applicationContext
                val intent = Intent(ctx, WelderexUserCenterActivity::class.java)
                if (context == null) { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                ctx.startActivity(intent)
            } else {
                // Tears down any open one-key page and its listener before the sign-on page opens.
                resetLoginState()
                val ctx: Context = context ?: AppBaseApplication.getInstance().applicationContext
                val intent = Intent(ctx, WelderexSignOnActivity::class.java)
                intent.putExtra("extra_page_title", pageTitle)
                intent.putExtra("extra_account_id", defaultUserId)
                intent.putExtra("action_next_intent", nextIntent)
                intent.putExtra("action_flashmob", flashmobToken)
                intent.putExtra("action_flashticket", flashticketToken)
                if (context == null) { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                ctx.startActivity(intent)
            }
        }

        // The listener is detached before the loading indicator is hidden and the page is quit.
        // Each helper call is skipped when authHelper is null. Both view references are cleared
        // and set to null, so later setOtherLoginVisible calls have nothing to post to.
        fun resetLoginState() {
            loginInProgress = false
            authHelper?.setAuthListener(null)
            authHelper?.hideLoginLoading()
            authHelper?.removeAuthRegisterXmlConfig()
            authHelper?.quitLoginPage()
            loginViewRef?.clear()
            otherLoginViewRef?.clear()
            loginViewRef = null
            otherLoginViewRef = null
        }

        // A null context only logs, leaving the one-key state untouched. Otherwise it opens
        // WelderexBindMobileActivity with the pending third-party account fields, using request
        // code 10002.
        fun bindMobileWithWelderex(context: Activity?, nextIntent: Intent?) {
            WelderexLogApi.debug(getLogTag(), "bindMobileWithWelderex()")
            if (context == null) {
                WelderexLogApi.eLog("bindMobileWithWelderex failed: context is null.")
            } else {
                val intent = Intent(context, WelderexBindMobileActivity::class.java)
                intent.putExtra("extra_openid", openId)
                intent.putExtra("extra_account_type", accountType)
                intent.putExtra("extra_account_name", accountName)
                intent.putExtra("extra_account_icon", accountIcon)
                intent.putExtra("action_next_intent", nextIntent)
                context.startActivityForResult(intent, 10002)
                // The one-key state is reset on the UI thread after the binding page has been
                // started.
                context.runOnUiThread { resetLoginState() }
            }
        }
    }
}
