package com.welderex.request.api

/**
 * 异步请求结果回调
 */
interface WelderexRequestCallback<T> {
    fun onSuccess(data: T)

    fun onFailure(errorMsg: String?, throwable: Throwable?)
}
