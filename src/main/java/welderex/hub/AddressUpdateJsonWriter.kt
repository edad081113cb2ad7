/*
 * Writes one shop address into a caller-supplied JSONObject as an address-update request, storing
 * the address fields and an action key set to "updateaddress".
 */
package welderex.hub

import com.welderex.shop.pojo.ShopAddressInfo

import org.json.JSONObject

class AddressUpdateJsonWriter(
	private val address: ShopAddressInfo,
) : (JSONObject) -> Unit {
	override fun invoke(jsonObject: JSONObject) {
		jsonObject.put("name", address.name)
		jsonObject.put("mob", address.mob)
		jsonObject.put("province", address.province)
		jsonObject.put("city", address.city)
		jsonObject.put("area", address.area)
		jsonObject.put("details", address.details)
		jsonObject.put("address_id", address.address_id)
		// The action key is written after the address fields, so this request type replaces any
		// action value the object held before.
		jsonObject.put("action", "updateaddress")
	}
}
