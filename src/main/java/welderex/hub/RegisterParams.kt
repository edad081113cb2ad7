package welderex.hub

import org.json.JSONObject

/**
 * 邮箱注册（passport reg.php）的请求参数：邮箱放 email，密码只放加盐摘要 pwdcode（同登录参数 LoginParamsBuilder）。
 */
class RegisterParams(
    private val email: String,
    private val pwd: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("email", email.trim())
        cdata.put("pwdcode", UrlParams.hashPasswordSegment(pwd.trim()))
    }
}
