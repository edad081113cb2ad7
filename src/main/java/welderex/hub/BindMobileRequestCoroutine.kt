/*
 * Returns the bind result as an AppBaseRequestBean. For account type 4 it builds a JSON body from
 * the login user, a cid, the common params and the new mobile and code. It sends the body after
 * the call-limit and protocol checks and parses the reply with Moshi. On state 1 it stores the new
 * mobile in the saved user. A missing response, state -1 or an exception gives a state -17 bean
 * with the no-network message. Other account types are sent to LoginRepository.loginAccountShort.
 */
package welderex.hub

import android.text.TextUtils
import com.welderex.account.ui.WelderexBindMobileActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject

/**
 * Account type 4 sends the mobile number and code to passport update.php and stores the
 * number on success; other account types log in with the mobile number and code.
 */
suspend fun WelderexBindMobileActivity.BindMobileRequestCoroutine(
  activity: WelderexBindMobileActivity, mobile: String, vcode: String,
): AppBaseRequestBean {
  val response = if (activity.accountType == 4) {
    // 绑定的手机号和验证码
    val paramsBuilder: (JSONObject) -> Unit = { cdata ->
      cdata.put("mob", mobile)
      cdata.put("vcode", vcode)
    }
    val url = buildApiUrl(WelderexAppEnvApi, CommonParams, "passport.", "update.php?")
    val beanType: Class<*> = AppBaseRequestBean::class.java
    val bindResponse = run request@{
      try {
        WelderexLogApi.debug(
          RequestHelper.getTag(),
          "jsonBeanRequest() T::class.java=$beanType must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
        )
        // uid, auth and the stored mobile are sent only for a user whose uid is non-empty and not
        // "0". Otherwise the body has none of them.
        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
        val cdataJson = JSONObject()
        if (loginUserInfo != null) {
          val uid = loginUserInfo.uid
          if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
            cdataJson.put("uid", loginUserInfo.uid)
            cdataJson.put("auth", loginUserInfo.auth)
            cdataJson.put("mob", loginUserInfo.mobile)
          }
        }
        val cid = RequestHelper.getCid()
        // Without a cid no request is sent, and the block falls through to the state -17 failure
        // bean.
        if (!cid.isNullOrEmpty()) {
          cdataJson.put("cid", cid)
          CommonParams.appendTo(cdataJson)
          // paramsBuilder runs after the user fields, so its "mob" replaces the stored mobile put
          // above. For example, a stored "111" is sent as the new number.
          paramsBuilder.invoke(cdataJson)
          val cdata = cdataJson.toString()
          val result: AppBaseRequestBean? = if (!url.isNullOrEmpty()) {
            // A failed call-limit check makes the result null, which ends in the -17 bean.
            if (!RequestHelper.onApiCallLimitedCheck(url)) {
              WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
              null
            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
              val bean: AppBaseRequestBean? = if (beanType == ByteArray::class.java) {
                val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                buffer as? AppBaseRequestBean
              } else {
                val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                if (!sdata.isNullOrEmpty()) {
                  if (beanType == String::class.java) {
                    sdata as? AppBaseRequestBean
                  } else {
                    try {
                      if (!sdata.isNullOrEmpty()) {
                        // Moshi parse errors are logged and turned into null instead of being
                        // thrown out of the request.
                        val parsed = runCatching {
                          WelderexAppJsonApi.moshi.adapter(AppBaseRequestBean::class.java).nullSafe().fromJson(sdata)
                        }
                        parsed.exceptionOrNull()?.let {
                          WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=$beanType")
                        }
                        parsed.getOrNull()
                      } else {
                        null
                      }
                    } catch (e: Exception) {
                      WelderexLogApi.eLog("${RequestHelper.getTag()}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                      WelderexLogApi.exception(RequestHelper.getTag(), e)
                      null
                    }
                  }
                } else {
                  null
                }
              }
              if (bean != null) {
                // Only a non-null parsed bean counts as a successful call for the limit tracking.
                RequestHelper.onApiCallSucceeded(url)
              }
              bean
            } else {
              WelderexLogApi.wLog("[protocol] user has not agreed to the examplesoft privacy policy. url=$url")
              null
            }
          } else {
            null
          }
          if (result != null) {
            if (result.state != -1) {
              return@request result
            }
            // state -1: the local clock is off, calibrate it with the server time
            WelderexAppEnvApi.setServertime(result.servertime?.toLongOrNull() ?: 0L)
            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
          }
        }
      } catch (e: Exception) {
        logRequestException(RequestHelper, WelderexLogApi, e)
      }
      // This failure bean is the block's result whenever it did not return a response with a state
      // other than -1.
      val failure = AppBaseRequestBean::class.java.newInstance()
      failure.state = -17
      failure.msg = AppBaseApplication.instance.getString(
        cn.telleto.android.digitize.oxford_learnerdict_17204.R.string.hub_prompt_no_network
      )
      failure
    }
    // Any state other than 1, including a server error such as 0, is passed back unchanged.
    if (bindResponse.state == 1) {
      WelderexAppAccountApi.apply {
        val userInfo = getLoginUserInfo()
        // set phone number
        userInfo?.let { info -> info.mobile = mobile }
        userInfo?.let { info ->
          info.username = if (!TextUtils.isEmpty(info.mobile)) info.mobile else info.email
        }
        saveUserInfo(userInfo)
      }
      // A new bean with state 1 and no message is returned instead of the server's bean.
      AppBaseRequestBean(1, null)
    } else {
      bindResponse
    }
  } else {
    // For other account types the number and code go through a short login, together with the
    // activity's openId and account type.
    LoginRepository.loginAccountShort(
      mobile, activity.openId, null, null, null,
      activity.accountType,
      vcode
    )
  }
  return response
}
