package com.welderex.framework.api

import android.app.Activity
import android.content.ContentValues
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welderex.hub.ConfigFlag
import welderex.hub.FileHelper
import welderex.hub.PreferenceDelegate

/**
 * description: 框架启动 api（应用参数初始化、教育设备授权）
 */
class WelderexAppLaunchApi {

    companion object {
        private const val TAG = "WelderexAppLaunchApi"

        /**
         * 初始化框架模块，保存应用参数
         *
         * @param atypeId 应用类型ID
         * @param atypeName 应用类型名称
         * @param grant 产品授权值
         * @param themeColor 主题色
         * @param isShangdi 是否为Shangdi
         * @param serverTag 服务器标志
         * @param isDict 是否为词典
         * @param launchCallback 初始化完成回调
         * @param appType 应用形态
         */
        fun initAppFrameworkModule(
            atypeId: Int,
            atypeName: String,
            grant: String,
            themeColor: String?,
            isShangdi: Boolean,
            serverTag: String?,
            isDict: Boolean,
            wxAppId: String? = null,
            wxAppSecret: String? = null,
            launchCallback: (() -> Unit)? = null,
            appType: Int = 0
        ) {
            val start = System.currentTimeMillis()
            // 框架初始化完成：此后 hub 数据库可以创建，下面的应用参数才写得进去
            AppBaseApplication.markFrameworkInitialized()
            // 建好应用的工作目录（download/、data/、database/ 等）
            FileHelper.createAppDirectories(AppBaseApplication.getInstance())
            ContentValues().apply {
                put("0004", atypeId)
                put("0005", atypeName)
                put("0006", grant)
                put("0008", isShangdi)
                put("0009", serverTag ?: "")
                put("0014", isDict)
                if (!themeColor.isNullOrEmpty()) {
                    put("0028", themeColor)
                }
                ConfigFlag.saveValues(this)
            }
            if (!wxAppId.isNullOrEmpty()) {
                PreferenceDelegate.write(1, wxAppId, "1000")
            }
            if (!wxAppSecret.isNullOrEmpty()) {
                PreferenceDelegate.write(1, wxAppSecret, "1001")
            }
            WelderexLogApi.nLog("initAppFrameworkModule() atypeId=$atypeId atypeName=$atypeName appType=$appType cost=${System.currentTimeMillis() - start}")
            launchCallback?.invoke()
        }

        /**
         * 教育设备授权：授权期内直接回调，否则请求设备授权，成功后回调
         */
        fun educationalDeviceAuth(activity: Activity, onAuthSuccess: () -> Unit) {
            if (WelderexAppEnvApi.isEducationalDevicesAuthSuccess()) {
                onAuthSuccess()
                return
            }
            val owner = activity as? LifecycleOwner ?: return
            owner.lifecycleScope.launch {
                val bean = withContext(Dispatchers.IO) { WelderexAppRequestApi.deviceAuth() }
                WelderexLogApi.nLog("educationalDeviceAuth() state=${bean.state} deviceAuthStatus=${bean.deviceAuthStatus}")
                if (bean.state == 1 && bean.deviceAuthStatus) {
                    onAuthSuccess()
                } else {
                    WelderexAppUiApi.showToast(bean.msg)
                }
            }
        }
    }
}
