/*
 * Fills a JSONObject with login request fields. Exactly one credential branch runs, checked in
 * order: openId, then password, then vcode. The flash-login fields are then added on their own
 * checks, whatever branch ran. Two settings are read through ConfigDelegate.
 */
package welderex.hub

import android.text.TextUtils
import com.welderex.framework.api.WelderexAppAccountApi
import org.json.JSONObject

class LoginParamsBuilder(
    private val loginType: Int,
    private val openId: String?,
    private val mobile: String?,
    private val vcode: String?,
    private val password: String?,
    private val account: String?,
    private val email: String?,
    private val aliflashToken: String?,
    private val flashMobile: String?,
    private val flashTicket: String?
) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        if (!openId.isNullOrEmpty()) {
            // A mobile number together with an openId makes this a bind request; vcode may be null
            // here, and org.json's put with a null value removes the key instead of storing null.
            if (!mobile.isNullOrEmpty()) {
                cdata.put("mob", mobile.trim())
                cdata.put("vcode", vcode?.trim())
                cdata.put("action", "bind")
            }
            cdata.put("openId", openId)

            // Any loginType not listed adds no provider key.
            when (loginType) {
                0 -> {
                    cdata.put("provider", "qq")
                }
                1 -> {
                    cdata.put("provider", "weibo")
                }
                2 -> {
                    cdata.put("provider", "wechat")

                    val wxOpenId: String by ConfigDelegate("0063", "")
                    // The stored WeChat id is sent only when the setting holds a non-empty value;
                    // its default is "".
                    if (wxOpenId.isNotEmpty()) {
                        cdata.put("wx_openId", wxOpenId)
                    }
                }
                3 -> {
                    cdata.put("provider", "huawei");
                }
                7 -> {
                    cdata.put("provider", " honor");
                }
            }
        } else if (!password.isNullOrEmpty()) {
            // mobile and email may be null here, in which case put leaves those keys out.
            cdata.put("mob", mobile?.trim())
            val isSupportAccountLogin: Boolean by ConfigDelegate("0020", false)
            // account is added only when the setting is true and account is non-empty.
            if (isSupportAccountLogin) {
                if (!TextUtils.isEmpty(account)) {
                    cdata.put("account", account)
                }
            }
            cdata.put("email", email?.trim())
            // Only the hash of the trimmed password goes into the request; the password itself is
            // never put.
            val hash = UrlParams.hashPasswordSegment(password.trim())
            cdata.put("pwdcode", hash)
        } else if (!vcode.isNullOrEmpty()) {
            cdata.put("mob", mobile?.trim())
            cdata.put("vcode", vcode.trim())
            cdata.put("action", "bind")
        }

        if (!aliflashToken.isNullOrEmpty()) {
            cdata.put("aliflashtoken", aliflashToken)

            // The fallback to mobile_binding happens only when mobile is null; an empty mobile is
            // kept and then skipped by the check below.
            val oldMob = WelderexAppAccountApi.lastLoginUserInfo?.mobile
                ?: WelderexAppAccountApi.lastLoginUserInfo?.mobile_binding

            if (!oldMob.isNullOrEmpty()) {
                cdata.put("oldmob", oldMob)
            }

            // put replaces an existing key, so with openId, mobile and aliflashToken all set, the
            // action becomes "aliflashbind" instead of "bind".
            if (!openId.isNullOrEmpty()) {
                cdata.put("action", "aliflashbind")
            }
        }
        if (!flashMobile.isNullOrEmpty()) {
            cdata.put("flashmob", flashMobile)
        }
        if (!flashTicket.isNullOrEmpty()) {
            cdata.put("flashticket", flashTicket)
        }

    }


}
