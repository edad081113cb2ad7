/*
 * OkHttp callback for a file download. It logs the protocol, client IP, elapsed time and status,
 * then reports the url together with the body bytes, or with null when the request fails, the
 * status is not 2xx or the body is empty.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class NetFileCallback(
    private val url: String,
    private val onResult: (String?, ByteArray?) -> Unit,
    private val startTime: Long,
    private val isDsdJpeg: Boolean,
) : Callback {
    /**
     * A transport failure with no response reports the same (url, null) as an empty or
     * unsuccessful response.
     */
    override fun onFailure(call: Call, e: IOException) {
        WelderexLogApi.error(NetworkHelper.requestHelper.tagName,
            "requestNetFile()->$url onFailure() error=${e.message}")
        onResult.invoke(url, null)
    }

    override fun onResponse(call: Call, response: Response) {


        WelderexLogApi.debug(NetworkHelper.requestHelper.tagName,
            "requestNetFile() url=$url response protocol=${response.protocol} contentType=${response.body?.contentType()}")
        NetworkHelper.requestHelper.logClientIp(response)

        // bytes() reads the whole body into memory. With no body, len falls back to 0.
        val rspData: ByteArray? = response.body?.bytes()
        val len = rspData?.size ?: 0


        // This difference is in milliseconds only if startTime came from System.currentTimeMillis.
        val tmCost = System.currentTimeMillis() - startTime
        WelderexLogApi.uLog("requestNetFile($tmCost)->$url " +
                "isDsdJpeg=$isDsdJpeg " +
                "response=${response.code} rsp len=$len")
        // An empty body or a non-2xx code reports (url, null) to the caller.
        if (len > 0 && response.isSuccessful) {
            var value = rspData
            if (isDsdJpeg) {
                // The !! holds because len > 0 means rspData is non-null. For isDsdJpeg, the bytes
                // are narrowed from offset 2 before delivery.
                value = ByteUtils.copyRange(value!!, 2, len - 2)

            }
            onResult.invoke(url, value)
        } else {
            onResult.invoke(url, null)
        }
    }

}
