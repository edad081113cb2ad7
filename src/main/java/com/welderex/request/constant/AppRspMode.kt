package com.welderex.request.constant

/**
 * 接口返回方式：value 作为 response_mode 参数发送
 */
enum class AppRspMode(val value: String) {
    RESPONSE_MODE_BLOCKING("blocking"),
    RESPONSE_MODE_STREAMING("streaming")
}
