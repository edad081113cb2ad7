/*
 * Adds the track id under a key chosen by channel: hwtrackId for zhy and honourtrackId for honour.
 * Any other channel leaves the JSON unchanged.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

class TrackIdPayload constructor(private val trackId: String?) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject): Unit {
        if (WelderexAppEnvApi.channel == "zhy") {
            cdata.put("hwtrackId", trackId)
        } else if (WelderexAppEnvApi.channel == "honour") {
            cdata.put("honourtrackId", trackId)
        }
        return Unit
    }
}
