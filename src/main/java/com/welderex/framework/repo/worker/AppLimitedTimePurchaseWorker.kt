/*
 * Worker that logs and hands a new LimitedTimePurchaseTask to WelderexAppThreadApi.executeTask,
 * then reports success once that call returns, so the task's own outcome never reaches
 * WorkManager.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.LimitedTimePurchaseTask

class AppLimitedTimePurchaseWorker(
    context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val api = WelderexLogApi
        // 处理限时购买推广
        api.dLog("[EVENT] [limit-time] delay show task")
        WelderexAppThreadApi.executeTask(LimitedTimePurchaseTask())
        return Result.success()
    }

}
