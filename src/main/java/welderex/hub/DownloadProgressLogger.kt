/*
 * Function object that logs each download URL and progress value at debug level under RequestHub's
 * tag.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

object DownloadProgressLogger : (String?, Int) -> Unit {
    override fun invoke(url: String?, progress: Int) {
        WelderexLogApi.debug(
            RequestHub.logTag,
            "combineUpdate() downloadProgressCallback url=" + url + " progress=" + progress
        )
    }
}
