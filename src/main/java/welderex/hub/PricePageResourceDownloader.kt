/*
 * Makes sure one price page resource is stored: a copy that ListMerger already holds is used when
 * present, otherwise the file is downloaded and saved.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

internal suspend fun downloadPricePageResource(domain: String, resUrl: String) {
    val listMerger = ListMerger.instance
    var resBytes: ByteArray? = listMerger.getResource(domain, resUrl)
    if (resBytes == null) {
        resBytes = WelderexAppRequestApi.downloadFileRequest(resUrl)
        // A failed download is only logged, so nothing is saved for it.
        if (resBytes == null) {
            WelderexLogApi.error(ApiClient.logTag, "getPricePageResource() url=$resUrl download failed")
        } else {
            WelderexLogApi.debug(ApiClient.logTag, "getPricePageResource() url=$resUrl download success")
            listMerger.saveResource(domain, resUrl, resBytes)
        }
    }
}
