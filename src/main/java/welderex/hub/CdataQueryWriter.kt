/*
 * Copies each listed query parameter of the URI into the JSON object, then writes
 * WelderexAppEnvApi.ts under "ts".
 */
package welderex.hub

import android.net.Uri
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

class CdataQueryWriter(
    private val queryKeys: Set<String>,
    private val uri: Uri
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // A parameter missing from the URI yields null, and JSONObject.put with a null value
        // removes that key.
        for (key in queryKeys) cdata.put(key, uri.getQueryParameter(key))
        cdata.put("ts", WelderexAppEnvApi.ts)
    }
}
