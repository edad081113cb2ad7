/*
 * Exposes one process-wide WebSocket client through static calls for checking the connection,
 * sending messages, sending requests with a result callback, connecting and disconnecting. A
 * synchronized getter creates the client as an AsrWebSocketClient on first use, so every call
 * below goes through that getter and shares the one instance.
 */
package com.welderex.framework.api

import com.welderex.request.listener.AppSocketImpl
import com.welderex.request.pojo.WebSocketResult
import welderex.hub.AsrWebSocketClient

class WelderexAppSocketApi {

    companion object {
        private val TAG by lazy { "WelderexAppSocketApi" }

        private var appSocketImpl: AppSocketImpl? = null
            @Synchronized get() {
                // Lazily created on first access, under the companion lock
                if (field == null) {
                    field = AsrWebSocketClient()
                }
                return field
            }

        fun isConnectingEnable(): Boolean {
            return appSocketImpl?.isConnectingEnable() ?: false
        }

        fun request(message: ByteArray, callback: (WebSocketResult.RequestSuccess<ByteArray>?, WebSocketResult.RequestError?) -> Unit) {
            appSocketImpl?.request(message, callback)
        }

        fun sendMessage(message: ByteArray) {
            appSocketImpl?.sendMessage(message)
        }

        /**
         * The connect call is submitted as a task to WelderexAppThreadApi.executeTask rather than
         * run inline on the caller's thread.
         */
        fun startConnecting(isReconnectionMode: Boolean = false) {
            WelderexAppThreadApi.executeTask {
                appSocketImpl?.startConnecting(isReconnectionMode)
            }
        }

        /**
         * The default code 1000 is the WebSocket normal-closure status; the reason is optional.
         */
        fun disconnect(code: Int = 1000, reason: String? = null) {
            appSocketImpl?.disconnect(code, reason)
        }

    }
}
