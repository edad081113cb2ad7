/*
 * Callback that fills a JSON request body with the grant, video id, key code and data type. It
 * also adds the certificate that WelderexAppAuthApi holds for that grant.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi
import org.json.JSONObject

class PlaybackParamsWriter(private val grant: String, private val videoId: String, private val keyCode: String, private val dataType: String) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("grant", grant)
        cdata.put("videoid", videoId)
        cdata.put("kc", keyCode)
        val orderInfo = WelderexAppAuthApi.getOrderInfo(grant)
        // With no order info the value is null, and JSONObject.put with null removes the "cert"
        // key rather than storing null.
        cdata.put("cert", orderInfo?.cert)
        cdata.put("dtype", dataType)
    }
}
