/*
 * JSON result callback that ignores its argument and does nothing.
 */
package welderex.hub

import org.json.JSONObject

object NoopJsonCallback : (JSONObject) -> Unit {
	override fun invoke(result: JSONObject) {
	}
}
