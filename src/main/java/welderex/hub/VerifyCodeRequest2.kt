/*
 * Fills a JSON request with action "verifycode", the trimmed account under "mob" or "email"
 * depending on isMobile, and the trimmed code under "vcode".
 */
package welderex.hub

import org.json.JSONObject

class VerifyCodeRequest2(
    private val account: String,
    private val code: String,
    private val isMobile: Boolean
) : (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.run {
            put("action", "verifycode")
            if (isMobile) put("mob", account.trim())
            else put("email", account.trim())
            put("vcode", code.trim())
        }
    }
}
