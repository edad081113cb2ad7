package welderex.hub

import org.json.JSONObject

/** 绑定邮箱请求（passport update.php）的参数：要绑定的邮箱 */
class BindEmailParams(private val email: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("email", email)
    }
}
