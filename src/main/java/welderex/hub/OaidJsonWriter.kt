/*
 * Puts the captured oaid into the JSON object under "oaid". org.json removes that key when oaid is
 * null.
 */
package welderex.hub

import org.json.JSONObject

internal class OaidJsonWriter(private val oaid: String?) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("oaid", oaid)
    }
}
