/*
 * Writes the stored prompt into a JSONObject under key "prompt", replacing any earlier value.
 */
package welderex.hub

import org.json.JSONObject

class JsonPromptSetter(val prompt: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("prompt", prompt)
    }
}
