/*
 * Runs a third-party account bind for the user-info screen: it shows a loading dialog, sends the
 * bind request on the IO dispatcher and turns the reply into a single state that the caller's
 * context then acts on. The IO block builds the request JSON from the logged-in account, the
 * client id, the shared request params and the bind params, and posts it only after the call-limit
 * and privacy-consent checks pass. A failure, a missing client id or an unparsed reply gives state
 * -17 with a no-network message, and state 4 with an original account becomes -9999, which opens a
 * dialog offering to unbind that account. State 1 fills in a missing nickname or avatar and starts
 * BindUserInfoTask, and any other state shows its message in a snackbar.
 */
package welderex.hub

import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.repo.network.pojo.AccountThirdPartBindBean
import com.welderex.account.ui.WelderexUserInfoActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 三方绑定任务
 *
 * @param activity       宿主 [WelderexUserInfoActivity]
 * @param nickname       本地昵称为空时写入的昵称
 * @param iconUrl        本地头像为空时写入的头像 URL
 * @param bindType       绑定类型
 * @param openId         第三方 openId
 * @param needAuth       随绑定请求一起提交的标记
 */
internal class ThirdPartBindTask(
    private val activity: WelderexUserInfoActivity,
    private val nickname: String?,
    private val iconUrl: String?,
    private val bindType: Int,
    private val openId: String?,
    private val needAuth: Boolean
) {

    /**
     * Only the code inside async runs on IO. The dialog calls before await and the when branches
     * after it run in the caller's coroutine context, and each branch dismisses the loading
     * dialog.
     */
    suspend fun execute(scope: CoroutineScope) {
        activity.showLoadingDialogById(R.string.loading)
        // 网络请求放在 IO 线程
        val bean = scope.async(Dispatchers.IO) {
            // If the URL comes back null or empty, nothing is sent, the response stays null and
            // the result becomes state -17.
            val url = ApiUrlBuilder.build(WelderexAppEnvApi, RequestParams, "passport.", "thirdpart_bind.php?")
            var tmpBean: AccountThirdPartBindBean? = null
            try {
                WelderexLogApi.debug(
                    RequestHub.helper.logTag,
                    "jsonBeanRequest() T::class.java=${AccountThirdPartBindBean::class.java}" +
                        " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val userInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val reqParam = JSONObject()
                // uid, auth and mob are added only for a user whose uid is neither empty nor "0".
                // Without a logged-in user the request still goes out, just without these keys.
                if (userInfo != null && !userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
                    reqParam.put("uid", userInfo.uid)
                    reqParam.put("auth", userInfo.auth)
                    reqParam.put("mob", userInfo.mobile)
                }
                // With no client id nothing is sent at all, so tmpBean stays null and the fallback
                // -17 bean is used.
                val cid = RequestHub.helper.fetchCid()
                if (!cid.isNullOrEmpty()) {
                    reqParam.put("cid", cid)
                    // The order is cid, then the shared params, then the bind params.
                    // JSONObject.put replaces an existing key, so a key set again by a later step
                    // keeps the later value.
                    RequestParams.append(reqParam)
                    // A null openId is sent as an empty string.
                    BindParamsBuilder(bindType, openId ?: "", needAuth).invoke(reqParam)
                    val param = reqParam.toString()
                    var response: AccountThirdPartBindBean? = null
                    if (!url.isNullOrEmpty()) {
                        // When the call-limit check fails, the call is only logged and the result
                        // falls back to -17.
                        if (!RequestHub.helper.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        } else {
                            val msg = WelderexRequestClient.requestNetData(url, param, true, true)
                            if (!msg.isNullOrEmpty()) {
                                try {
                                    response = runCatching {
                                        val bindApi = WelderexAppJsonApi.getMoshi()
                                        // nullSafe turns a literal JSON null body into a null bean
                                        // instead of an exception. Parse errors are logged by
                                        // onFailure and become null through getOrNull.
                                        bindApi.adapter(AccountThirdPartBindBean::class.java)
                                            .nullSafe().fromJson(msg)
                                    }.onFailure {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            it,
                                            "fromJson() jsonStr=$msg type=${AccountThirdPartBindBean::class.java}"
                                        )
                                    }.getOrNull()
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog(
                                        "${RequestHub.helper.logTag}->requestServerData() url=$url cdata=$param sdata=$msg"
                                    )
                                    WelderexLogApi.exception(RequestHub.helper.logTag, e)
                                }
                            }
                            // Only calls whose reply parsed into a bean are passed to
                            // recordApiCall.
                            if (response != null) {
                                RequestHub.helper.recordApiCall(url)
                            }
                        }
                    }
                    if (response != null) {
                        // A state of -1 makes the code drop the reply and calibrate the clock from
                        // servertime; an unparsable servertime gives 0. Since tmpBean stays null,
                        // the caller sees -17.
                        if (response.state != -1) {
                            tmpBean = response
                        } else {
                            // 本地时间异常时用服务端时间校准
                            WelderexAppEnvApi.setServertime(response.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown before tmpBean is set leaves it null, so the result is the
                // -17 fallback.
                WelderexLogApi.exception(RequestHub.helper.logTag, e)
            }
            var resultBean: AccountThirdPartBindBean
            if (tmpBean != null) {
                resultBean = tmpBean
            } else {
                resultBean = AccountThirdPartBindBean().apply {
                    state = -17
                }
                resultBean.msg = AppBaseApplication.getInstance()
                    .getString(R.string.hub_prompt_no_network)
            }
            // 绑定成功
            if (resultBean.state == 1) {
                // A successful reply is replaced by a fresh bean carrying only state 1, because
                // the state-1 branch reads nothing else.
                resultBean = AccountThirdPartBindBean().apply {
                    state = 1
                }
            } else if (resultBean.state == 4) {
                // State 4 with no original account is treated as a network failure, using the
                // no_network string rather than hub_prompt_no_network.
                if (resultBean.org_acc.isNullOrEmpty()) {
                    resultBean = AccountThirdPartBindBean().apply {
                        state = -17
                        msg = AppBaseApplication.getInstance().getString(R.string.no_network)
                    }
                } else {
                    // The same bean is kept so org_acc reaches the -9999 branch. For example, a
                    // reply with state 4 and org_acc "abc" becomes -9999 and shows the unbind
                    // dialog for "abc".
                    resultBean.state = -9999
                }
            }
            resultBean
        }.await()
        when (bean.state) {
            // 服务端返回 4 且带有原绑定账号
            -9999 -> {
                activity.dismissLoadingDialog()
                // -9999 is set only when org_acc is non-empty, so the dialog is shown.
                if (!bean.org_acc.isNullOrEmpty()) {
                    val org = bean.org_acc!!
                    // bindType picks the message string, with 0, 1, 2, 3 and 7 each using their
                    // own resource. Any other type gives an empty message, but the dialog is still
                    // shown.
                    val showStr: String = when (bindType) {
                        0 -> activity.getString(R.string.has_bind_qq_account, org)
                        1 -> activity.getString(R.string.has_bind_weibo_account, org)
                        2 -> activity.getString(R.string.has_bind_weixin_account, org)
                        3 -> activity.getString(R.string.has_bind_huawei_account, org)
                        7 -> activity.getString(R.string.has_bind_honor_account, org)
                        else -> ""
                    }
                    // Cancel only closes the dialog. The positive button passes the original
                    // account, openId, nickname and icon URL to UnbindConfirmListener.
                    AlertDialog.Builder(activity)
                        .setMessage(WelderexAppStringApi.text2Html(showStr))
                        .setPositiveButton(
                            R.string.unbind_old_account,
                            UnbindConfirmListener(activity, bindType, org, openId, nickname, iconUrl)
                        )
                        .setNegativeButton(R.string.title_cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
            1 -> {
                activity.dismissLoadingDialog()
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                // 本地昵称、头像为空时用传入的值补上
                if (!nickname.isNullOrEmpty()) {
                    if (userInfo != null && userInfo.nickname.isNullOrEmpty()) {
                        userInfo.nickname = nickname
                    }
                }
                if (!iconUrl.isNullOrEmpty()) {
                    if (userInfo != null && userInfo.iconUrl.isNullOrEmpty()) {
                        userInfo.iconUrl = iconUrl
                    }
                }
                // The account info is saved before BindUserInfoTask is launched.
                WelderexAppAccountApi.saveUserInfo(userInfo)
                val bindUserInfoTask = BindUserInfoTask(activity)
                // Launched in the activity's own scope on Main rather than in the scope passed to
                // execute, so it runs on its own once execute returns.
                activity.launch(Dispatchers.Main) {
                    bindUserInfoTask.run(this)
                }
            }
            else -> {
                activity.dismissLoadingDialog()
                // This covers the -17 fallbacks, which carry a no-network message, and any other
                // server state, which shows the server's msg.
                WelderexAppUiApi.showSnackbar(activity.window, bean.msg)
            }
        }
    }
}

/**
 * Runs the bind task in this scope: the call form `ThirdPartBindTask(...)` used inside
 * `launch { }` blocks (WelderexUserInfoActivity, DialogClickListener) starts the bind.
 */
internal suspend fun CoroutineScope.ThirdPartBindTask(
    activity: WelderexUserInfoActivity,
    nickname: String?,
    iconUrl: String?,
    bindType: Int,
    openId: String?,
    needAuth: Boolean
) = ThirdPartBindTaskRunner(activity, nickname, iconUrl, bindType, openId, needAuth).execute(this)

/** Names the class (not the launcher function above) so the constructor is called. */
private typealias ThirdPartBindTaskRunner = ThirdPartBindTask
