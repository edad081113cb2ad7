/*
 * Puts "gethomepage" under "action" in the given JSON, replacing any earlier value.
 */
package welderex.hub

import org.json.JSONObject

object HomepageActionSetter : Function1<JSONObject, Unit> {
    override fun invoke(params: JSONObject): Unit = with(params) {
        put("action", "gethomepage")
    }
}
