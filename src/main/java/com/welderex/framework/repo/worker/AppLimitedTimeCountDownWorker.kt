/*
 * Worker that logs a countdown event, asks PromotionManager to show the limited-time purchase
 * screen with null and true, and reports success once that call returns.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.log.api.WelderexLogApi
import welderex.hub.PromotionManager

class AppLimitedTimeCountDownWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val api = WelderexLogApi
        api.dLog("[EVENT] [limit-time] count down background task")
        PromotionManager.showLimitTimePurchaseActivity(null, true)
        return Result.success()
    }
}
