/*
 * Callable that writes the query into a JSONObject under key "q", replacing any existing value.
 */
package welderex.hub

import org.json.JSONObject

class JsonQueryInjector(private val query: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("q", query)
    }
}
