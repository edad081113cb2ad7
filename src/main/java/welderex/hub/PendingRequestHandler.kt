/*
 * Handles request-timeout messages for a web socket client on the given looper. A message whose
 * what matches the owner's timeoutWhat carries a request ID, and its callback is taken out of the
 * shared map under its lock. If one was waiting, the connection is reset and the callback receives
 * an error.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welderex.request.pojo.WebSocketResult

@SuppressLint("HandlerLeak")
class PendingRequestHandler(private val owner: AbstractWebSocketClient, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == owner.timeoutWhat) {
            val requestId = msg.obj as? String
            if (!requestId.isNullOrEmpty()) {
                synchronized(owner.callbackMap) { owner.callbackMap.remove(requestId) }?.let { func ->
                    owner.onConnectionReset()
                    // The entry is removed, and the pending callback receives no response, only a
                    // RequestError with code -18.
                    func(null, WebSocketResult.RequestError(-18, null))
                }
            }
        }
    }
}
