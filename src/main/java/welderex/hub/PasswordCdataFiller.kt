package welderex.hub

import org.json.JSONObject

/** 修改/设置密码请求（updatepwd.php）的参数：新旧密码都经 UrlParams.hashPasswordSegment 处理，不传明文 */
class PasswordCdataFiller(
    private val oldPassword: String,
    private val newPassword: String,
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        if (oldPassword.isNotEmpty()) {
            cdata.put("oldpwdcode", UrlParams.hashPasswordSegment(oldPassword.trim()))
        }
        cdata.put("newpwdcode", UrlParams.hashPasswordSegment(newPassword.trim()))
    }
}
