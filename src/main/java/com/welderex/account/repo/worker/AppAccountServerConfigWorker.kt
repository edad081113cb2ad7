/*
 * Refreshes account data from the server as a background WorkManager job. It fetches user info
 * only when someone is logged in, and it makes the experience request only on devices that are not
 * LiteOS and that support auto-getting an experience period. It logs the elapsed milliseconds and
 * returns success whatever those calls do, so WorkManager never schedules a retry.
 */
package com.welderex.account.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.LoginRepository

class AppAccountServerConfigWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        WelderexLogApi.nLog("[LIFECYCLE]=execute AppAccountServerConfigWorker worker")
        // 获取服务端配置
        val beg = System.currentTimeMillis()
        if (WelderexAppAccountApi.isLogin()) {
            LoginRepository.fetchUserInfo()
        }
        if (!WelderexAppEnvApi.isLiteOs() && WelderexAppEnvApi.isSupportAutoGetExperiencePeriod()) {
            WelderexAppRequestApi.experience(true, null, null)
        }
        WelderexLogApi.nLog("[MT] account server config request(${System.currentTimeMillis() - beg})")
        return Result.success()
    }
}
