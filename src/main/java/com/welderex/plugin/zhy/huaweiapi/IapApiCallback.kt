package com.welderex.plugin.zhy.huaweiapi

/**
 * 华为应用内支付接口回调
 */
interface IapApiCallback<T> {
    fun onSuccess(result: T) {}

    fun onFail(e: Exception) {}
}
