package com.welderex.plugin.vivo.util

import android.app.Activity
import android.app.Application
import com.vivo.unionsdk.open.VivoPayInfo
import com.welderex.log.api.WelderexLogApi

/**
 * vivo 联运 SDK。SDK 不在本构建中：初始化只记日志，支付回调非 0（未支付）。
 */
object VivoUnionHelper {
    private const val TAG = "VivoUnionHelper"

    /** 支付未完成的结果码（0 表示支付成功） */
    const val PAY_RESULT_FAILED = -1

    fun initSdk(app: Application) {
        WelderexLogApi.nLog("$TAG->initSdk() app=$app vivo union sdk not available")
    }

    /**
     * @param payModel 1 微信支付, 2 支付宝支付
     */
    fun payNowV2(activity: Activity, info: VivoPayInfo, callback: (Int) -> Unit, payModel: Int) {
        WelderexLogApi.nLog("$TAG->payNowV2() cpOrderNo=${info.cpOrderNo} payModel=$payModel vivo union sdk not available")
        callback(PAY_RESULT_FAILED)
    }
}
