/*
 * Fills an upload JSON object with the given cdata array and, when a registration time is stored,
 * a "regtime" date. The key is per-uid for a logged-in user and fixed otherwise.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject

class AppStatisticsUploadBlock(private val cdata: JSONArray) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("cdata", cdata)
        val loginUserInfo = WelderexAppAccountApi.loginUserInfo
        val regTime = if (WelderexAppAccountApi.isLogin(loginUserInfo)) {
            val uidCreated: String by EncryptedPref("00682_${loginUserInfo!!.uid}", "")
            uidCreated
        } else {
            val cidCreated: String by EncryptedPref("00681", "")
            cidCreated
        }
        WelderexLogApi.debug(
            ApiClient.tag(),
            "uploadAppStatisticData() regTime=$regTime"
        )
        // The empty default means nothing was stored, so "regtime" is left out.
        if (regTime.isNotEmpty()) {
            // The stored value is taken as seconds, so 86400 becomes 86400000 ms before
            // formatting.
            json.put("regtime", WelderexAppEnvApi.getDateFormat(regTime.toLong() * 1000, "yyyy-MM-dd"))
        }
    }
}
