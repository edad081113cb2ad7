/*
 * Marks a request body as coming from the app webview, adding md5 only when it is present and
 * always setting q.
 */
package cn.telleto.android.digitize.repo.network

import org.json.JSONObject

class WebViewParamsWriter(
    private val md5: String?,
    private val q: String?
) :
    (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("env", "appwebview")
        if (!md5.isNullOrEmpty()) {
            cdata.put("md5", md5)
        }
        // q is put even when it is null.
        cdata.put("q", q)
    }
}
