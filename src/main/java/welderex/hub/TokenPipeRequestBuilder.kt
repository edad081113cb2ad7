/*
 * Puts token and pipe into a request JSON; org.json removes a key whose value is null.
 */
package welderex.hub

import org.json.JSONObject

class TokenPipeRequestBuilder(
    val token: String?,
    val pipe: String?,
) : Function1<JSONObject, Unit> {

    override fun invoke(jsonObject: JSONObject): Unit = with(jsonObject) {
        put("token", token)
        put("pipe", pipe)
    }
}
