/*
 * Copies the listed URI query parameters into a JSON object and then adds a ts value.
 */
package welderex.hub

import android.net.Uri
import com.welderex.framework.api.WelderexAppEnvApi
import org.json.JSONObject

class QueryParamsJsonBuilder constructor(private val keys: Set<String>, private val uri: Uri) : Function1<JSONObject, Unit> {
    override fun invoke(cdata: JSONObject) {
        for (key in keys) {
            // An absent parameter gives null, and JSONObject.put with null removes the key.
            cdata.put(key, uri.getQueryParameter(key))
        }
        cdata.put("ts", WelderexAppEnvApi.ts)
    }
}
