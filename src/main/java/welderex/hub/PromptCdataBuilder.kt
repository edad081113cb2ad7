package welderex.hub

import org.json.JSONObject

/**
 * Fills the request data with a prompt and an optional language.
 */
class PromptCdataBuilder(
    private val prompt: String?,
    private val language: String?
                        ) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // A null prompt removes the "prompt" key, because org.json's put drops null values.
        cdata.put("prompt", prompt)
        // An empty language is left out.
        if (!language.isNullOrEmpty()) {
            cdata.put("language", language)
        }
    }
}
