/*
 * Sets the "module" key of a JSON object to "app", replacing any earlier value.
 */
package welderex.hub

import org.json.JSONObject

internal object ModuleTagAppender : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("module", "app")
    }
}
