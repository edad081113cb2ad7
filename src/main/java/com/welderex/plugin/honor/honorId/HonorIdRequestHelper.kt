package com.welderex.plugin.honor.honorId

import android.content.Intent
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

/**
 * 荣耀帐号登录。荣耀帐号 SDK 不在本构建中：登录一律失败（解析结果为 null，静默登录回调全 null）。
 */
object HonorIdRequestHelper {
    private const val TAG = "HonorIdRequestHelper"

    /**
     * 从授权页返回的 Intent 取 (openId, photoUrl, account)；没有 SDK 无法解析，返回 null
     */
    fun parseAuthResultFromIntent(data: Intent?): Triple<String?, String?, String?>? {
        WelderexLogApi.nLog("$TAG->parseAuthResultFromIntent() data=$data honor id sdk not available")
        return null
    }

    /**
     * 静默登录，回调 (openId, uid, photoUrl, account)；失败时全为 null
     */
    fun silentSignIn(activity: AppBaseActivity?, callback: (String?, String?, String?, String?) -> Unit) {
        WelderexLogApi.nLog("$TAG->silentSignIn() activity=$activity honor id sdk not available")
        callback(null, null, null, null)
    }
}
