package welderex.hub

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welderex.request.pojo.WebSocketResult

@SuppressLint("HandlerLeak")
class PendingRequestHandler(private val owner: AbstractWebSocketClient, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Only timeout messages are acted on; if the request's callback has already been removed,
        // a late timeout does nothing.
        if (msg.what == owner.timeoutWhat) {
            val requestId = msg.obj as? String
            if (!requestId.isNullOrEmpty() && owner.callbackMap.containsKey(requestId)) {
                owner.callbackMap[requestId]?.let { func ->
                    owner.onConnectionReset()
                    // The pending callback receives no response, only a RequestError with code
                    // -18, and the entry is then removed.
                    func(null, WebSocketResult.RequestError(-18, null))
                }
                owner.callbackMap.remove(requestId)
            }
        }
    }
}
