/*
 * Writes the unbind action into a request JSON, using the voice variant when isVoice is set,
 * together with the trimmed mobile number.
 */
package welderex.hub

import org.json.JSONObject

class MobileUnbindAction(val isVoice: Boolean, val mobile: String) :
    (JSONObject) -> Unit {

    override fun invoke(cdata: JSONObject) {
        cdata.put("action", if (isVoice) "voicevunbindmob" else "unbindmob")
        cdata.put("mob", mobile.trim())
    }
}
