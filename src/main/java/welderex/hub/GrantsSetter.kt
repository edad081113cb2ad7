/*
 * Writes the held grants array into the given JSON object's grants field.
 */
package welderex.hub

import org.json.JSONArray
import org.json.JSONObject

private class GrantsSetter(val grants: JSONArray) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("grants", grants)
    }
}
