/*
 * Fills a request JSON with a voice or text verification action and the trimmed mobile number.
 */
package welderex.hub

import org.json.JSONObject

class VerificationCodeAction(
    private val voice: Boolean,
    private val mobile: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", if (voice) "voiceverify" else "getvcode")
        cdata.put("mob", mobile.trim())
    }
}
