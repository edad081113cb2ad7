package com.welderex.request.pojo

/**
 * WebSocket反馈结果
 */
sealed class WebSocketResult<R> {
    /**
     * 请求成功
     *
     * [data]: 请求结果数据
     */
    data class RequestSuccess<T>(val data: T) : WebSocketResult<T>()

    /**
     * 请求错误
     *
     * [code]: 错误类型
     * [msg]: 错误信息
     */
    data class RequestError(val code: Int?, val msg: String?) : WebSocketResult<Nothing>()
}
