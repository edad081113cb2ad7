/*
 * Fills a JSON request object for a password reset with the trimmed mobile number, the trimmed
 * password passed through UrlParams.hashPasswordSegment, the token as given, the trimmed
 * verification code and action resetpwd.
 */
package welderex.hub

import org.json.JSONObject

class ResetPasswordFiller(
    private val mobile: String,
    private val password: String,
    private val token: String,
    private val verifyCode: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("mob", mobile.trim().toString())
        cdata.put("newpwdcode", UrlParams.hashPasswordSegment(password.trim()))
        cdata.put("token", token)
        cdata.put("vcode", verifyCode.trim())
        cdata.put("action", "resetpwd")
    }

}
