/*
 * Writes the provider name into a JSON object under "provider", replacing any existing value.
 */
package welderex.hub

import org.json.JSONObject

internal class ProviderAttacher(
    private val provider: String,
) : Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        cdata.put("provider", provider)
    }
}
