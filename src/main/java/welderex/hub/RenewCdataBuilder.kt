package welderex.hub

import org.json.JSONObject

/**
 * Fills the request data of a token renewal; a given [token] forces the renewal.
 */
class RenewCdataBuilder(
    private val token: String?,
    private val uid: String?,
    private val auth: String?
                       ) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // An empty token also counts as absent. uid and auth are sent only with a forced renewal.
        if (token.isNullOrEmpty()) {
            cdata.put("action", "renew")
        } else {
            cdata.put("action", "forcerenew")
            cdata.put("token", token)
            cdata.put("uid", uid)
            cdata.put("auth", auth)
        }
    }
}
