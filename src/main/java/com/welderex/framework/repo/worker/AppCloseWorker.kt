/*
 * Worker that logs its run and then asks the base application to close through closeApplication2;
 * doWork ends by throwing instead of returning a Result.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class AppCloseWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val api = WelderexLogApi
        api.nLog("[LIFECYCLE]=execute AppCloseWorker worker")
        AppBaseApplication.appApplication.closeApplication2()
        throw NullPointerException()
    }
}
