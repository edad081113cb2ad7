/*
 * Fills a JSON object with a verification-code action and the target, sent under a phone or email
 * key.
 */
package welderex.hub

import org.json.JSONObject

class VerifyCodeRequest(
    private val target: String,
    private val voice: Boolean,
    private val usePhone: Boolean
) : Function1<JSONObject, Unit> {

    override fun invoke(cdata: JSONObject): Unit {
        cdata.put(
            "action",
            when {
                voice -> "voiceverify"
                usePhone -> "getvcode"
                else -> "emailverify"
            }
        )
        if (usePhone) cdata.put("mob", target.trim())
        else cdata.put("email", target)
        return Unit
    }
}
