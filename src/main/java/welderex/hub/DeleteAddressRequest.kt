/*
 * Function object that puts the address id and the deladdress action into a given request body.
 */
package welderex.hub

import org.json.JSONObject

class DeleteAddressRequest(private val addressId: String) : (JSONObject) -> Unit {
    override fun invoke(requestBody: JSONObject) {
        requestBody.put("address_id", addressId)
        requestBody.put("action", "deladdress")
    }
}
