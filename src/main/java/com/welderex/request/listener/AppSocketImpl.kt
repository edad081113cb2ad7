/*
 * Declares the WebSocket client contract: connecting, closing with a code that defaults to 1000
 * (normal closure), sending raw bytes, and request exchanges whose callback gets a nullable
 * success payload and a nullable RequestError.
 */
package com.welderex.request.listener

import com.welderex.request.pojo.WebSocketResult

interface AppSocketImpl {
    /**
     * 重新连接WebSocket
     */
    fun startConnecting(connect: Boolean = false)

    /**
     * 客户端主动断开WebSocket连接
     */
    fun disconnect(code: Int = 1000, reason: String? = null)

    /**
     * 发送消息
     */
    fun sendMessage(data: ByteArray)

    /**
     * 处理请求
     *
     * [data]: 请发送内容（byte数组）
     * [callback]: 接收反馈回调
     */
    fun request(
        data: ByteArray,
        callback: (result: WebSocketResult.RequestSuccess<ByteArray>?, err: WebSocketResult.RequestError?) -> Unit
    )

    /**
     * 是否允许连接WebSocket
     */
    fun isConnectingEnable(): Boolean
}
