package com.welderex.plugin.zhy.huaweiads

import com.welderex.log.api.WelderexLogApi

/**
 * 华为广告标识符（OAID）。华为广告标识 SDK 不在本构建中，取不到标识符，返回 null。在子线程调用。
 */
object HuaweiAdsRequestHelper {
    private const val TAG = "HuaweiAdsRequestHelper"

    fun getIdentifier(): String? {
        WelderexLogApi.nLog("$TAG->getIdentifier() huawei ads identifier sdk not available")
        return null
    }
}
