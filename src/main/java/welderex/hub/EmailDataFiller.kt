/*
 * When invoked, stamps a JSON object in place with the item name and the fixed type "email".
 */
package welderex.hub

import org.json.JSONObject

class EmailDataFiller(val itemName: String) : (JSONObject) -> Unit {
    val type = "email"
    override fun invoke(cdata: JSONObject) {
        cdata.put("item", itemName)
        cdata.put("type", type)
    }
}
