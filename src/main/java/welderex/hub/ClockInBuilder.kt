/*
 * Fills a request JSON for a clock-in, adding nid only when it is non-empty, then action and
 * checkInCount, which replace any existing values under those keys.
 */
package welderex.hub

import org.json.JSONObject

class ClockInBuilder(private val nid: String?, private val checkInCount: Int) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        if (!nid.isNullOrEmpty()) {
            cdata.put("nid", nid)
        }
        cdata.put("action", "clockin")
        cdata.put("checkInCount", checkInCount)
    }
}
