/*
 * Abstract OkHttp WebSocket client that opens a connection, sends encoded binary frames, matches
 * replies to per-request callbacks by message id, and retries failed connections with growing
 * delays. Subclasses supply the URI, cookie, codec and event hooks. startConnecting picks a URI
 * (falling back to the default), then createWebSocket appends the cookie and opens the socket with
 * this object as listener. request stores its callback in callbackMap under the encoded msgId,
 * sends the frame, and posts a delayed message to handler; onMessage removes and invokes that
 * callback when an "hwr" field arrives. onFailure may schedule a Timer retry that calls
 * startConnecting(true), and the isConnected and isConnecting flags are shared by these paths.
 */
package welderex.hub

import android.os.HandlerThread
import android.os.Message
import androidx.annotation.WorkerThread
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.listener.AppSocketImpl
import com.welderex.request.pojo.WebSocketResult
import com.welderex.tools.AppSocketMessageInfo
import java.net.ProtocolException
import java.util.Collections
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

abstract class AbstractWebSocketClient : WebSocketListener(), AppSocketImpl {
    val tag: String by lazy {
        AbstractWebSocketClient::class.java.simpleName
    }
    /**
     * Set only by onOpen and cleared by onClosed and onFailure; startConnecting stops early while
     * it is true, and isConnectingEnable reports it.
     */
    var isConnected: Boolean = false
    /**
     * While true, startConnecting returns at once. It stays true from startConnecting until
     * onOpen, onClosed, onFailure or an early failure return clears it.
     */
    var isConnecting: Boolean = false
    var retryTimer: Timer? = null
    /**
     * Retry budget, lowered before each retry. With decremented values 4, 3, 2, 1, 0 the delays
     * are 1, 4, 9, 16 and 25 seconds, after which no timer is started until resetRetryCount
     * restores 5.
     */
    var retryCount: Int = 5
    var retryInterval: Long = 0
    var webSocket: WebSocket? = null
    /**
     * Pending reply callbacks keyed by msgId. Every read and write is synchronized on the map
     * itself, because request and onMessage run on different threads.
     */
    val callbackMap: HashMap<String,
            (WebSocketResult.RequestSuccess<ByteArray>?, WebSocketResult.RequestError?) -> Unit> by lazy {
        HashMap()
    }
    val okHttpClient: OkHttpClient? by lazy {
        WelderexRequestClient.getAppOkHttpClient()
    }

    /**
     * Each request posts a message with what=timeoutWhat and obj=msgId to handler after this many
     * milliseconds.
     */
    val timeoutMillis: Long = 15000
    val timeoutWhat: Int = 101
    /**
     * A command entry whose key equals eventSeparator ends one event. An entry with key eventKey
     * also passes its value to onSessionIdReceived.
     */
    val eventSeparator: String = "\n"
    val eventKey: String = "2"
    /**
     * Created lazily but started only in request. handler reads its looper, and getLooper returns
     * null before start, so every access to handler is preceded by a start or an isAlive check.
     */
    val handlerThread: HandlerThread by lazy {
        HandlerThread(tag)
    }
    val handler: PendingRequestHandler by lazy {
        PendingRequestHandler(this, handlerThread.looper)
    }

    abstract val cookie: String?
    abstract val webSocketUri2: String?
    abstract val defaultWebSocketUri: String?
    abstract fun decodeMessage(data: ByteArray): AppSocketMessageInfo?
    abstract fun encodeMessage(data: ByteArray): AppSocketMessageInfo?
    abstract fun setWebSocketUri(uri: String?)
    abstract fun onConnectionReset()
    abstract fun onConnectFailed()

    abstract fun onEventReceived(data: HashMap<String, String>)
    abstract fun onSessionIdReceived(sessionId: String)

    /**
     * A successful handshake ends the connecting state and cancels any pending retry timer by
     * restoring the budget.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        WelderexLogApi.nLog("$tag->startConnecting()->onOpen() isConnecting=false")
        isConnected = true
        isConnecting = false
        resetRetryCount()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        WelderexLogApi.nLog("$tag->startConnecting()->onMessage() clear text=$text client no event handle")
    }

    /**
     * Decodes one binary frame. Command entries of the form "key=value" are grouped into events,
     * and the other fields are dispatched by key. Frames that fail to decode are logged and
     * dropped.
     */
    override fun onMessage(webSocket: WebSocket, cmdByteString: ByteString) {
        WelderexLogApi.nLog("$tag->startConnecting()->onMessage() cmdByteString=$cmdByteString")
        val cmdData: ByteArray = cmdByteString.toByteArray()
        WelderexLogApi.error(tag, "parserWebSocketMessage() cmdData=$cmdByteString")
        val decodeCmdData = decodeMessage(cmdData) // 解析单列数据
        if (decodeCmdData == null) {
            WelderexLogApi.eLog("$tag->parserWebSocketMessage() failed decodeCmdData=null")
            return
        }
        WelderexLogApi.error(tag, "parserWebSocketMessage() data=$decodeCmdData")
        // Collects fields until a separator entry arrives. For example, ["1=x", "2=abc", "\n=",
        // "3=y"] calls onSessionIdReceived("abc"), delivers {1=x, 2=abc}, and never delivers 3=y
        // because no separator follows it.
        var eventData: HashMap<String, String> = HashMap()
        decodeCmdData.cmdMsgList?.forEach { cmdStr ->
            WelderexLogApi.debug(tag, "parserWebSocketMessage() cmd event=$cmdStr")
            // A value that itself contains "=" splits into more than two parts, so the entry is
            // logged and skipped.
            val cmdEvents = cmdStr.split("=")
            if (cmdEvents.size == 2) {
                val key = cmdEvents[0]
                val value = cmdEvents[1]
                if (key == eventSeparator) { // 分割标识符，将同一个事件的多个字段合并为一个事件
                    WelderexLogApi.nLog("$tag->onEvent() event keys=${eventData.keys}")
                    if (eventData.isNotEmpty()) {
                        onEventReceived(eventData)
                        // onEventReceived gets this same map instance, so a subclass that keeps
                        // the reference will see it emptied here.
                        eventData.clear() // 处理完清除
                    }
                } else {
                    if (key == eventKey) {     // 特殊字段单独回调
                        onSessionIdReceived(value)
                    }
                    eventData[key] = value   // 更新下一个事件
                }
            } else {
                WelderexLogApi.eLog("$tag->parserWebSocketMessage() error cmdStr=$cmdStr")
            }
        }
        // A null msgId never matches, because request only registers callbacks under non-empty
        // ids.
        val messageId: String? = decodeCmdData.msgId
        WelderexLogApi.nLog("$tag->parserWebSocketMessage() messageId=$messageId \n" +
                "cmd message keys=${eventData.keys} \n" +
                "non cmd keys=${decodeCmdData.nonCmdMsgHashMap?.keys}")

        // 处理非 cmd 指令字段
        decodeCmdData.nonCmdMsgHashMap?.forEach {
            val key = it.key
            val value = it.value
            WelderexLogApi.debug(tag, "parserWebSocketMessage() non cmd key=$key")

            when (key) {
                "req" -> {}
                "status" -> {
                    // Among status values, only CLOSED has an effect: it restores the retry budget
                    // and cancels a pending retry timer.
                    when (value?.toString(Charsets.UTF_8).orEmpty()) {
                        "CLOSED" -> {
                            resetRetryCount()
                        }
                        "CONNECT" -> {}
                        "OK" -> { }
                        "QUIT" -> { }
                        "ERROR" -> { }
                        "PUSH" -> { }
                    }
                }
                "scheme" -> { }
                "hwr" -> {
                    // The callback is removed while the lock is held and invoked after it is
                    // released, so a reply delivers to a given id at most once. A second reply
                    // with the same id finds nothing.
                    val responseCallback = synchronized(callbackMap) {
                        if (callbackMap.containsKey(messageId)) callbackMap.remove(messageId) else null
                    }
                    // The raw field bytes, possibly null, are handed over as the success payload.
                    // No error value is passed on this path.
                    responseCallback?.invoke(WebSocketResult.RequestSuccess(value), null)
                }
                "mid" -> {  }
                "mime" -> {  } // 消息类型
                "err" -> {
                    when (value?.toString(Charsets.UTF_8).orEmpty()) {
                        "500" -> { }
                        "502" -> { }
                        "403" -> { }
                        "404" -> { }
                        "req_format" -> { } // 请求格式不正确
                        "unkown_format" -> { } // 未知请求格式
                        "connect(-1)" -> { }
                        else -> { }
                    }
                    // Error fields are only logged. No registered callback is invoked or removed
                    // here.
                    WelderexLogApi.eLog("$tag->parserWebSocketMessage() err=${(value ?: byteArrayOf()).toString(Charsets.UTF_8)}")
                }
                "fmt" -> { }
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        WelderexLogApi.eLog("$tag->startConnecting()->onClosing() code=$code reason=$reason")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        WelderexLogApi.nLog("$tag->startConnecting()->onClosed() code=$code reason=$reason isConnecting=false")
        // No retry is scheduled on a clean close; only onFailure schedules retries.
        isConnected = false
        isConnecting = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        isConnected = false
        isConnecting = false
        WelderexLogApi.nLog("$tag->startConnecting()->onFailure() " +
                "error=${t.message} response.code=${response?.code} response.message=${response?.message} isConnecting=false")
        // Retries depend on the handshake response code. No response or 1000, 403 and 404 stop;
        // 401 and every other code draw on the retry budget.
        when (response?.code) {
            null, 1000 -> {
                // normal close don't retry.
            }
            // A 401 clears the stored uri so the next startConnecting falls back to
            // defaultWebSocketUri. This retry draws on the same budget as other failures.
            401 -> {    // cookie error
                setWebSocketUri("")  // clear uri
                scheduleRetry()       // retry create uri
            }
            403, 404 -> {      // don't retry server close.
            }
            else -> {
                scheduleRetry()         // retry create uri
            }
        }
    }

    override fun isConnectingEnable(): Boolean {
        // Reports the established-connection flag, not the in-progress flag.
        return isConnected
    }

    /**
     * 强制断开连接，并清除待处理的超时消息。
     */
    override fun disconnect(code: Int, reason: String?) {
        try {
            // cancel drops the connection without a close handshake. Entries already in
            // callbackMap are left in place.
            webSocket?.cancel() // 强制关闭连接
            WelderexLogApi.nLog("$tag->onDisconnect()->cancel()")
            // The check keeps the lazy handler from being built on a thread that was never
            // started.
            if (handlerThread.isAlive) {   // 清除待处理消息
                handler.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * Opens a socket from the current URI and cookie. It is called only from startConnecting,
     * which has already set isConnecting.
     */
    fun createWebSocket() {
        val webSocketUri = webSocketUri2
        val ck = cookie
        // Logs the cookie as "***" when present and prints it unchanged only when it is null or
        // empty.
        WelderexLogApi.nLog("$tag->startConnecting() webSocketUri=$webSocketUri " +
                "ck=${if (ck.isNullOrEmpty()) ck else "***"} time=${System.currentTimeMillis()}")
        if (webSocketUri.isNullOrEmpty() || ck.isNullOrEmpty()) {
            isConnecting = false
            WelderexLogApi.eLog("$tag->startConnecting() failed " +
                    "webSocketUri=$webSocketUri ck is null isConnecting=false")
            return
        }
        // The cookie is appended directly to the URI string, so the stored URI must end exactly
        // where the cookie text belongs.
        val request = Request.Builder().url(webSocketUri + ck).build()
        // OkHttp 建立连接：只留 HTTP/1.1 做升级，带 permessage-deflate 扩展头，回调到本监听器
        webSocket = okHttpClient?.newWebSocket(request, this)
    }

    /**
     * @param data request body
     * @param callback 服务器响应结果回调
     */
    override fun request(
        data: ByteArray,
        callback: (WebSocketResult.RequestSuccess<ByteArray>?, WebSocketResult.RequestError?) -> Unit
    ) {
        // Failures are logged and swallowed. On the null-socket or encode-failure paths the
        // callback is never invoked.
        try {    // 及时捕获问题，不影响其他请求
            WelderexLogApi.nLog("$tag->sendMessage() data=${data.size}")
            if (webSocket != null) {
                val encodeData = encodeMessage(data)
                // A non-empty msgId is required because it keys both the callback and the timeout
                // message.
                if (encodeData?.data != null && !encodeData.msgId.isNullOrEmpty()) {
                    // Registering before send lets a fast reply find its callback. A repeated
                    // msgId overwrites the earlier callback.
                    synchronized(callbackMap) { callbackMap[encodeData.msgId] = callback }
                    webSocket!!.send(encodeData.data.toByteString())
                    WelderexLogApi.nLog("$tag->sendMessage() msgId=${encodeData.msgId}")
                    // The thread must be running before handler is first touched, since handler is
                    // built from its looper.
                    if (!handlerThread.isAlive) {
                        handlerThread.start() // 需提前启动线程
                    }
                    handler.sendMessageDelayed(
                        Message.obtain(handler, timeoutWhat, encodeData.msgId),
                        timeoutMillis
                    )
                } else {
                    WelderexLogApi.eLog(
                        "$tag->sendMessage() failed encodeData.data=${encodeData?.data?.size ?: 0} " +
                                "encodeData.msgId=${encodeData?.msgId}"
                    )
                }
            } else {
                WelderexLogApi.eLog("$tag->sendMessage() failed webSocket is null!")
            }
        } catch (ex: Exception) {
            WelderexLogApi.exception(tag, ex)
        }
    }

    /**
     * 发送数据，不等待服务器响应
     */
    override fun sendMessage(data: ByteArray) {
        try {
            WelderexLogApi.nLog("$tag->sendMessage() data=${data.size}")
            if (webSocket != null) {
                val encodeData = encodeMessage(data)
                // The same encode checks as in request apply, though no callback or timeout is
                // kept here.
                if (encodeData?.data != null && !encodeData.msgId.isNullOrEmpty()) {
                    webSocket!!.send(encodeData.data.toByteString())
                    WelderexLogApi.nLog("$tag->sendMessage() msgId=${encodeData.msgId}")
                } else {
                    WelderexLogApi.eLog(
                        "$tag->sendMessage() failed encodeData.data=${encodeData?.data?.size ?: 0} " +
                                "encodeData.msgId=${encodeData?.msgId}"
                    )
                }
            } else {
                WelderexLogApi.eLog("$tag->sendMessage() failed webSocket is null!")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * 开始连接服务器.
     * @param isReconnectionMode 是否是重连
     */
    @WorkerThread
    @Synchronized
    override fun startConnecting(isReconnectionMode: Boolean) {
        // Shares the instance lock with scheduleRetry and resetRetryCount, so timer-thread retries
        // and caller-thread connects do not interleave.
        WelderexLogApi.nLog("$tag->startConnecting() now isConnecting=$isConnecting isReconnectionMode=$isReconnectionMode")

        /* 正连接服务器时，不进行重复连接 */
        if (isConnecting) {
            return
        }

        isConnecting = true // 开始连接服务器
        // After a 401 the stored URI is cleared, so this falls back to defaultWebSocketUri and
        // stores it again.
        var webSocketUri = webSocketUri2
        if (webSocketUri.isNullOrEmpty()) {
            webSocketUri = defaultWebSocketUri
            setWebSocketUri(webSocketUri)
        }
        if (webSocketUri.isNullOrEmpty()) {
            WelderexLogApi.eLog("$tag->startConnecting() failed " +
                    "getWebSocketUri() webSocketUri is null isConnecting=false!")
            isConnecting = false
            // Only reached when neither the stored nor the default URI is available. Connection
            // failures go through onFailure instead.
            onConnectFailed()
            return
        }
        if (isConnected) {
            WelderexLogApi.nLog("$tag->startConnecting() websockets already connected isConnecting=false!")
            isConnecting = false
            return
        }
        // A fresh connect restores the budget, while retries pass true so the remaining count
        // keeps shrinking.
        if (!isReconnectionMode) {
            resetRetryCount()
        }
        createWebSocket()
    }

    /**
     * 定时器重试
     */
    @Synchronized
    fun scheduleRetry() {
        // The decrement happens even when the check fails, so repeated calls after exhaustion push
        // retryCount below zero until it is reset.
        if (--retryCount >= 0) {
            retryInterval = ((5 - retryCount) * (5 - retryCount) * 1000).toLong()
            // Each retry creates a new daemon Timer, and only the most recent one is kept for
            // resetRetryCount to cancel.
            retryTimer = Timer("welderex_web_socket", true)
            retryTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    WelderexLogApi.nLog("$tag->onRetryConnect()" +
                            "->createWebSocket() retryCount=$retryCount retryInterval=$retryInterval")
                    // Runs on the timer thread and reconnects in reconnection mode, which
                    // preserves the remaining retry count.
                    startConnecting(true)
                }
            }, retryInterval)
        }
    }

    @Synchronized
    fun resetRetryCount() {
        WelderexLogApi.nLog("$tag->resetRetryCount()")
        retryCount = 5
        retryInterval = 0
        if (retryTimer != null) {
            retryTimer!!.cancel()
        }
    }
}
