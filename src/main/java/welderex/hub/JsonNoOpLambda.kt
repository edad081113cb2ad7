/*
 * A shared JSONObject callback that ignores its argument and does nothing.
 */
package welderex.hub

import org.json.JSONObject

object JsonNoOpLambda : (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {}
}
