/*
 * Turns each raw chunk of a streamed reply into callbacks. The bytes are decoded and parsed as
 * JSON, and the seq_id picks one of three paths: report an error, signal the end, or pass on the
 * data text.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

private class StreamResponseHandler(
    val onError: (Throwable) -> Unit,
    val onMessage: (Boolean, String) -> Unit
) : (ByteArray?) -> Unit {
    override fun invoke(it: ByteArray?) {
        val response = it?.let { String(it) }
        // A chunk that is not JSON is treated like a null chunk.
        val json = response?.let { text -> runCatching { org.json.JSONObject(text) }.getOrNull() }
        val data = json?.optString("data")
        val state = json?.optString("state")
        val msg = json?.optString("msg")
        val messageCode = json?.optInt("seq_id")

        // A seq_id of -1 reports a no-network error, and -2 calls onMessage(true, "") to mark the
        // end. A null or non-JSON chunk, or a missing seq_id (read as 0), falls to else, which
        // sends only non-empty data.
        when (messageCode) {
            -1 -> {
                WelderexLogApi.eLog(
                    "[AI] aiStreamRequest() failed state=$state msg=$msg"
                )

                val prompt =
                    AppBaseApplication.getInstance()
                        .getString(R.string.hub_prompt_no_network)
                onError.invoke(IllegalStateException(prompt))
            }
            -2 -> {
                onMessage(true, "")
            }
            else -> {
                if (!data.isNullOrEmpty()) {
                    onMessage(false, data)
                }
            }
        }
    }
}
