/*
 * Sends the mobile number and verification code to the passport update endpoint and returns the
 * reply bean. The request body is a JSON object with the logged-in user's fields, the cid, a
 * signature and the two codes. It must pass a call-limit check and a privacy-agreement check
 * before it is sent. A missing cid or URL, a refused check, a network or parse failure, or a reply
 * with state -1 all produce a fallback bean with state -17 and the no-network prompt.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import org.json.JSONObject

internal class VerifyMobileRequest(
    private val mobile: String,
    private val verifyCode: String
) {

    fun run(): AppBaseRequestBean {
        // The endpoint is built from the environment, a host prefix and a path; a null or empty
        // URL leads requestBean to the -17 fallback.
        val url = ApiUrlBuilder.build(WelderexAppEnvApi, ApiSigner, "passport.", "update.php?")
        // This lambda runs after sign(), and JSONObject.put replaces keys, so this mob overwrites
        // any mob taken from the logged-in user.
        val bean = requestBean(url, ApiSigner) {
            it.put("mob", mobile)
            it.put("vcode", verifyCode)
        }
        // A success reply is rebuilt as AppBaseRequestBean(1, null); any other bean, including the
        // -17 fallback, is returned unchanged.
        return if (bean.state == 1) AppBaseRequestBean(1, null) else bean
    }

    /**
     * Posts the cdata to [url] and parses the answer; any failure ends in a bean
     * with state -17 and the no-network prompt.
     */
    private fun requestBean(
        url: String?,
        signer: ApiSigner.Companion?,
        cdataBuilder: (JSONObject) -> Unit
    ): AppBaseRequestBean {
        try {
            WelderexLogApi.debug(
                ApiRequestGuard.tag,
                "jsonBeanRequest() T::class.java=${AppBaseRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
            )
            val loginUserInfo = WelderexAppAccountApi.loginUserInfo
            val cdataJson = JSONObject()
            if (loginUserInfo != null) {
                val uid = loginUserInfo.uid
                // User fields are added only when the uid is non-empty and not "0"; otherwise the
                // request carries just the cid, signature and codes.
                if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                    cdataJson.put("uid", loginUserInfo.uid)
                    cdataJson.put("auth", loginUserInfo.auth)
                    cdataJson.put("mob", loginUserInfo.mobile)
                }
            }
            val cid = ApiRequestGuard.cid
            // Without a cid nothing is sent, and control falls through to the -17 fallback.
            if (!cid.isNullOrEmpty()) {
                cdataJson.put("cid", cid)
                // A null signer throws here; the outer catch logs it and the fallback bean is
                // returned.
                signer!!.sign(cdataJson)
                cdataBuilder(cdataJson)
                val cdata = cdataJson.toString()
                val beanClass: Class<*> = AppBaseRequestBean::class.java
                val result: Any? = if (!url.isNullOrEmpty()) {
                    // A URL refused by the call-limit check yields a null result, which ends in
                    // the fallback bean.
                    if (!ApiRequestGuard.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        val response: Any? = if (beanClass == ByteArray::class.java) {
                            val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                            buffer as? AppBaseRequestBean
                        } else {
                            // The reply is fetched as text and, when it is not empty, parsed with
                            // a null-safe Moshi adapter.
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!sdata.isNullOrEmpty()) {
                                if (beanClass == String::class.java) {
                                    sdata as? AppBaseRequestBean
                                } else {
                                    try {
                                        if (!sdata.isNullOrEmpty()) {
                                            // runCatching keeps parse errors away from the catch
                                            // below; they are logged and turn into null.
                                            val parsed = runCatching {
                                                val adapter = WelderexAppJsonApi.moshi
                                                    .adapter(AppBaseRequestBean::class.java)
                                                    .nullSafe()
                                                adapter.fromJson(sdata)
                                            }
                                            val error = parsed.exceptionOrNull()
                                            if (error != null) {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi",
                                                    error,
                                                    "fromJson() jsonStr=$sdata type=${AppBaseRequestBean::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.eLog("${ApiRequestGuard.tag}->requestServerData() url=$url sdata=$sdata")
                                        WelderexLogApi.exception(ApiRequestGuard.tag, e)
                                        null
                                    }
                                }
                            } else {
                                null
                            }
                        }
                        // Only a non-null response is recorded against the call limit, so empty or
                        // unparsable replies are not counted.
                        if (response != null) {
                            ApiRequestGuard.onApiCalled(url)
                        }
                        response
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        null
                    }
                } else {
                    null
                }
                val resultBean = result as? AppBaseRequestBean
                if (resultBean != null) {
                    // Any state other than -1, errors included, is returned as is, so the caller
                    // sees the server's own state.
                    if (resultBean.state != -1) {
                        return resultBean
                    }
                    // state -1: the local clock is off, take the server time
                    val servertime = resultBean.servertime
                    // A missing or non-numeric servertime is stored as 0, while "12345" is stored
                    // as 12345L; there is no retry, so the caller still gets the -17 fallback.
                    WelderexAppEnvApi.servertime = servertime?.toLongOrNull() ?: 0L
                    WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                }
            }
        } catch (e: Exception) {
            // All exceptions in the try block are logged here, and execution continues to the
            // fallback bean.
            RequestErrorLogger.log(ApiRequestGuard, WelderexLogApi, e)
        }
        // Class.newInstance needs an accessible no-argument constructor on AppBaseRequestBean.
        val bean = AppBaseRequestBean::class.java.newInstance()
        bean.state = -17
        BeanPrompts.applyPrompt(AppBaseApplication.instance, R.string.hub_prompt_no_network, bean)
        return bean
    }
}
