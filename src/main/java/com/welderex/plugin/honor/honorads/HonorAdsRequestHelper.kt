package com.welderex.plugin.honor.honorads

import com.welderex.log.api.WelderexLogApi

/**
 * 荣耀广告标识符（OAID）。荣耀广告 SDK 不在本构建中，取不到标识符，返回 null。在子线程调用。
 */
object HonorAdsRequestHelper {
    private const val TAG = "HonorAdsRequestHelper"

    fun getIdentifier(): String? {
        WelderexLogApi.nLog("$TAG->getIdentifier() honor ads sdk not available")
        return null
    }
}
