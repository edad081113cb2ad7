/*
 * Fills a JSON object with the grant, video id, kc and dtype, plus the cert from the order info
 * that is looked up by grant.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi
import org.json.JSONObject

internal class PlaybackGrantJsonWriter(
    private val grant: String, private val videoId: String,
    private val kc: String, private val dtype: String?
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("grant", grant)
        cdata.put("videoid", videoId)
        cdata.put("kc", kc)
        val orderInfo = WelderexAppAuthApi.getOrderInfo(grant)
        // When no order info is found, cert is put as null, and org.json then removes the key.
        cdata.put("cert", orderInfo?.cert)
        cdata.put("dtype", dtype)
    }
}
