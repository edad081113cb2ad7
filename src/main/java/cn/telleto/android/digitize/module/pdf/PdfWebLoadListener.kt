/*
 * Restores a saved reading position in a web view, once. When the page whose file name matches the
 * activity's initial page finishes loading, the listener reads the activity's stored ratios and
 * works out a top and an offset from them. After a one-second delay it sends them to the JS
 * bridge's jumpPosition. The activity's hasInitialized flag is set before the jump is posted, so
 * later page loads skip the restore. The other callbacks only log or do nothing, and onRequest
 * returns null.
 */
package cn.telleto.android.digitize.module.pdf

import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.hub.LogHelper2
import welderex.hub.StringUtils4
import welderex.hub.ValueHolder3
import welderex.hub.WebJsBridge2
import java.io.InputStream
import org.json.JSONObject

class PdfWebLoadListener(
        private val webViewRef: ValueHolder3<WelderexWebView?>,
        private val viewerActivity: PdfViewerActivity,
        private val callback: WebJsBridge2
) :
        OnWelderexWebLoadListener {
    override fun onPageStarted(url: String?) {
        LogHelper2.logWithPrefix("onPageStarted() url=", url, WelderexLogApi, "PdfPageAdapter")
    }

    override fun onPageFinished(url: String?) {
        WelderexLogApi.error("PdfPageAdapter", "onPageFinished() url=" + url + " webView=" + webViewRef.value?.getContentHeight())
        // Once the position has been restored, or when there is no url to match, the method does
        // nothing more.
        if (viewerActivity.hasInitialized || url == null) {
            return
        }
        // File name between the last "/" and the last "."
        val start = url.lastIndexOf("/") + 1
        val end = url.lastIndexOf(".")
        val filename = url.substring(start, if (end < start) url.length else end)
        // Once the initial page has loaded, scroll to the stored coordinate
        if (StringUtils4.replaceText(filename, viewerActivity.filePrefix, "") == viewerActivity.initialPage.toString()) {
            // At least four entries are needed, and index 2 is not read. The top moves up by 1 but
            // not below 0. The offset is the midpoint between bodyOffset and contentSize, so 100
            // and 300 give 200.
            if (!viewerActivity.pageRatios.isEmpty() && viewerActivity.pageRatios.size >= 4) {
                viewerActivity.hasInitialized = true
                val bodyTop: Double = viewerActivity.pageRatios.get(0).toDouble()
                val bodyOffset: Double = viewerActivity.pageRatios.get(1).toDouble()
                val contentSize: Double = viewerActivity.pageRatios.get(3).toDouble()
                val finalBodyTop = Math.max(bodyTop - 1, 0.0)
                val finalOffset = bodyOffset + (contentSize - bodyOffset) / 2

                // The jump is posted on the web view, so nothing is scheduled if the reference
                // holds null.
                webViewRef.value?.postDelayed(
                        {
                            // 让网页定位到该坐标
                            callback.jumpPosition(JSONObject().put("top", finalBodyTop).put("offset", finalOffset))
                        },
                        1000
                )
            }
        }
    }

    override fun onRequest(url: String?): InputStream? {
        LogHelper2.logWithPrefix("onRequest() url=", url, WelderexLogApi, "PdfPageAdapter")
        return null
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
    }

    override fun onScaleChanged(newScale: Float, oldScale: Float) {
    }
}
