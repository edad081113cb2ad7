/*
 * Writes the address's name, mob, province, city, area and details into a caller's JSONObject, and
 * sets action to addaddress. JSONObject.put replaces any keys of those names that are already
 * there.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopAddressInfo
import org.json.JSONObject

class AddressJsonBuilder(private val address: ShopAddressInfo) : (JSONObject) -> Unit {
    override fun invoke(jsonObject: JSONObject) {
        jsonObject.put("name", address.name)
        jsonObject.put("mob", address.mob)
        jsonObject.put("province", address.province)
        jsonObject.put("city", address.city)
        jsonObject.put("area", address.area)
        jsonObject.put("details", address.details)
        jsonObject.put("action", "addaddress")
    }
}
