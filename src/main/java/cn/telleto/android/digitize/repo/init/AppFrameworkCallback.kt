package cn.telleto.android.digitize.repo.init

import com.welderex.log.api.WelderexLogApi

/**
 * 框架模块初始化完成回调
 */
class AppFrameworkCallback : () -> Unit {
    override fun invoke() {
        WelderexLogApi.nLog("AppFrameworkCallback() framework module initialized")
    }
}
