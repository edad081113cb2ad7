/*
 * Fills a caller-supplied JSONObject in place with an optional action, every params entry and,
 * when it is non-empty, the ConfigFlag value stored as "last".
 */
package welderex.hub

import org.json.JSONObject

class ActionJsonBuilder(
    private val action: String?,
    private val params: HashMap<String, String>?
) : Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        if (!action.isNullOrEmpty()) {
            cdata.put("action", action)
        }
        // JSONObject.put replaces existing keys, so params can overwrite "action", and a non-empty
        // "last" value overwrites a params key with that name.
        if (!params.isNullOrEmpty()) {
            params.forEach { (key, value) ->
                cdata.put(key, value)
            }
        }
        val lastSid by ConfigFlag("0045", "")
        if (lastSid.isNotEmpty()) {
            cdata.put("last", lastSid)
        }
    }
}
