/*
 * Fills a JSONObject, passed as Any?, with a purchase's token data, order id and optional grant
 * fields; any other argument type throws ClassCastException.
 */
package welderex.hub

import org.json.JSONArray
import org.json.JSONObject

internal class PurchaseDataWriter(
    private val purchaseTokenJson: String,
    private val orderId: String,
    private val grant: String?,
    private val grants: List<String>?,
) : (Any?) -> Unit {
    override fun invoke(cdata: Any?) {
        (cdata as JSONObject).apply {
            // purchaseTokenJson is parsed here, so malformed JSON throws JSONException.
            put("purchaseTokenData", JSONObject(purchaseTokenJson))
            put("order_id", orderId)
            // A null or empty grant or grants list is left out entirely rather than written empty.
            if(!grant.isNullOrEmpty()) {
                put("grant", grant)
            }
            grants?.takeIf { it.isNotEmpty() }?.let {
                val appGrants = JSONArray()
                it.forEach { grantType -> appGrants.put(grantType) }
                put("grants", appGrants)
            }
        }
    }
}
