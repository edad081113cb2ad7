package com.welderex.request.listener

/**
 * 请求上传/下载进度回调
 */
interface WelderexRequestProgressListener {
    fun onRequestProgress(bytesRead: Long, contentLength: Long, done: Boolean)
}
