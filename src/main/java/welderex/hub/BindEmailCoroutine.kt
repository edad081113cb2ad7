/*
 * Binds an email to the logged-in account: a loading dialog is shown, the request runs on the IO
 * dispatcher, and the result is reported on the activity. The request JSON holds the login
 * credentials, a cid, environment params and the email params. It is sent only with a cid, a URL,
 * a passed call-limit check and protocol agreement. Every path with no usable bean ends in a state
 * -17 bean. State 1 saves the email to the local user info and finishes the activity with
 * RESULT_OK; any other state shows the bean's msg in a snackbar.
 */
package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.account.ui.WelderexBindEmailActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

internal class BindEmailCoroutine(
	private val activity: WelderexBindEmailActivity,
	private val email: String
) {
	/**
	 * The request and the local account update both run inside async on Dispatchers.IO, and await
	 * suspends until they finish, so the dialog is dismissed and the outcome shown only after all
	 * of that work is done.
	 */
	suspend fun run(scope: CoroutineScope) {
		activity.showLoadingDialogById(R.string.phone_binding)
		val result = scope.async(Dispatchers.IO) {
			val params = BindEmailParams(email)
			//jsonBeanRequest
			RequestHub.helper.run {
				val url = UrlBuilder.buildHostUrl(WelderexAppEnvApi.Companion, UrlParams.builder, "passport.", "update.php?")
				var result: AppBaseRequestBean? = null
				try {
					WelderexLogApi.debug(
						getTag(),
						"jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
					)
					val userInfo = WelderexAppAccountApi.loginUserInfo
					val cdata = JSONObject().apply {
						if (userInfo != null) {
							// An empty uid or a uid of "0" counts as not logged in, so no uid,
							// auth or mob keys are sent.
							if (!userInfo.uid.isNullOrEmpty() && userInfo.uid != "0") {
								put("uid", userInfo.uid)
								put("auth", userInfo.auth)
								put("mob", userInfo.mobile)
							}
						}
					}
					val cid = fetchCid()
					if (!cid.isNullOrEmpty()) {//cid 为空时拒绝访问服务器;
						cdata.put("cid", cid)

						UrlParams.builder.addEnvParams(cdata)
						params(cdata)
						val cdataJson = cdata.toString()

						if (!url.isNullOrEmpty()) {
							if (!onApiCallLimitedCheck(url)) {
								WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
							} else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
								result = if ((AppBaseRequestBean::class.java as Class<*>) == ByteArray::class.java) {
									WelderexRequestClient.requestNetBuffer(url, cdataJson, true, true) as? AppBaseRequestBean
								} else {
									val sdata = WelderexRequestClient.requestNetData(url, cdataJson, true, true)
									if (sdata.isNullOrEmpty()) {
										null
									} else if ((AppBaseRequestBean::class.java as Class<*>) == String::class.java) {
										sdata as? AppBaseRequestBean
									} else {
										try {
											if (sdata.isNullOrEmpty()) {
												null
											} else {
												val parsed = runCatching {
													WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().fromJson(sdata)
												}
												parsed.exceptionOrNull()?.let {
													WelderexLogApi.exception(
														"WelderexAppJsonApi",
														it,
														"fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
													)
												}
												parsed.getOrNull()
											}
										} catch (e: Exception) {
											WelderexLogApi.eLog("${getTag()}->requestServerData() url=$url cdata=$cdataJson sdata=$sdata")
											WelderexLogApi.exception(getTag(), e)
											null
										}
									}
								}
								// Only a parsed response is passed to recordApiCall; an empty or
								// unparsable reply is not recorded.
								if (result != null) {
									recordApiCall(url)
								}
							} else {
								WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
							}
						}

						if (result != null) {
							// Any state other than -1 returns straight out of the run block. State
							// -1 instead calibrates the server time and then falls through to the
							// -17 fallback below, so the caller sees a failure rather than the -1
							// bean.
							if (result.state != -1) {
								return@run result
							}
							// 本地时间异常时用服务器时间校准
							WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
							WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
						}
					}
				} catch (e: Exception) {
					// An exception while building or sending the request also ends in the fallback
					// bean.
					logRequestException(this, WelderexLogApi, e)
				}

				//上面都失败
				AppBaseRequestBean::class.java.newInstance().apply {
					// -17 marks a local failure; the bean is passed to ToastUtil2.setMessage
					// together with the no-network string.
					state = -17
					ToastUtil2.setMessage(
						AppBaseApplication,
						R.string.hub_prompt_no_network,
						this
					)
				}
			}.let { bean ->
				//修改数据库的 email 字段
				if (bean.state == 1) {
					val userInfo = WelderexAppAccountApi.loginUserInfo
					// The email is always overwritten; the username is set to the email only when
					// it is empty, so an existing name is kept.
					userInfo?.email = email
					if (userInfo?.username.isNullOrEmpty() && userInfo != null) {
						userInfo.username = email
					}
					WelderexAppAccountApi.saveUserInfo(userInfo)
					// A fresh bean with state 1 replaces the server's bean, so only the state
					// reaches the UI check.
					AppBaseRequestBean(1, null)
				} else {
					bean
				}
			}
		}.await()

		activity.dismissLoadingDialog()
		//result是AppBaseRequestBean
		if (result.state == 1) {
			//显示  绑定成功
			WelderexAppUiApi.showToast(activity.getString(R.string.bind_userinfo_success))
			activity.setResult(Activity.RESULT_OK)
			activity.finish()
		} else {
			//显示错误信息
			WelderexAppUiApi.showSnackbar(activity.window, result.msg)
		}
	}
}
