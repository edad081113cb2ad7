/*
 * Worker that checks protocol consent and the server tag but only writes logs, returning success
 * on every path, so WorkManager never retries it.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class AppIpSpeedTestWorker(
    context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val api = WelderexLogApi
        // Without agreement to the privacy protocol it stops here with a warning log.
        if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
            api.wLog("[protocol] user has not agreed to the welderex privacy policy. startWelderexIpsSpeedTest()")
            return Result.success()
        }
        // The lifecycle log is written only when the server tag is null or empty.
        if (WelderexAppEnvApi.getServerTag().isNullOrEmpty()) {
            api.nLog("[LIFECYCLE]=execute AppIpSpeedTestWorker worker")
        }
        return Result.success()
    }

}
