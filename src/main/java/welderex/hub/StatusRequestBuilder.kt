/*
 * Adds action "getstatus" to a request JSON, plus "nid" only when networkId is non-empty.
 */
package welderex.hub

import org.json.JSONObject

class StatusRequestBuilder(
    val networkId: String?,
) : Function1<JSONObject, Unit> {

    override fun invoke(jsonObject: JSONObject): Unit = with(jsonObject) {
        if (!networkId.isNullOrEmpty()) put("nid", networkId)
        put("action", "getstatus")
    }
}
