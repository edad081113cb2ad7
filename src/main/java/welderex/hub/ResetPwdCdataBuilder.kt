package welderex.hub

import org.json.JSONObject

/**
 * 忘记密码第一步（校验账号与验证码）的请求参数：手机号放 mob，其余放 email（同 VerifyCodeParams），验证码放 vcode。
 */
class ResetPwdCdataBuilder(
    private val account: String,
    private val vcode: String,
    private val isMobile: Boolean
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put(if (isMobile) "mob" else "email", account.trim())
        cdata.put("vcode", vcode.trim())
    }
}
