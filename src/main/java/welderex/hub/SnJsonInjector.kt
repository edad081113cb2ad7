/*
 * Writes the stored serial number into a JSON object under the "sn" key.
 */
package welderex.hub

import org.json.JSONObject

class SnJsonInjector(val serialNumber: String) : Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        cdata.put("sn", serialNumber)
        return
    }
}
