/*
 * Puts the held sentence into the sentence field of the given JSON object.
 */
package welderex.hub

import org.json.JSONObject

private class SentenceFieldWriter(val sentence: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("sentence", sentence)
    }
}
