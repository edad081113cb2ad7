/*
 * Runs a fixed sequence on each run. It uploads the app log, records the usage duration for the
 * last recorded date as a label at most once per date, and adds a launch-time label. It then
 * issues DNS, update, auth, feedback, data-sync and token requests, depending on device type and
 * channel, and reports success.
 */
package com.welderex.framework.repo.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.KeyValueStore2
import welderex.hub.LabelLogWriter
import welderex.hub.PageDuringDb
import welderex.hub.TaskLogger

/**
 * @desc 拉取服务器配置文件
 */
class AppServerConfigWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val api = WelderexLogApi
        api.nLog("[LIFECYCLE]=execute AppServerConfigWorker worker")
        val ts = System.currentTimeMillis()
        api.uploadAppLog()
        // A failure inside this block is logged and skips the block's remaining steps, including
        // message 103, but the requests below still run.
        runCatching {
            // A thread can be started only once, so it is started only when it is not alive.
            if (!TaskLogger.handlerThread.isAlive) {
                TaskLogger.handlerThread.start()
            }
            TaskLogger.handler.sendEmptyMessage(1031)
            val date = KeyValueStore2.lastRecordDate()
            if (date > 0L) {
                val recorded = PageDuringDb.query(date.toString(), WelderexAppAccountApi.getCurrentLoginUserUid())
                // 该日期还没有记录使用时长时才添加标签
                if (recorded.isNullOrEmpty()) {
                    // The duration is divided by 1000; for example, 90500 becomes 90 and gives the
                    // label "app_40_90", while 0 is only logged.
                    val appUseDuring = WelderexAppEnvApi.getTotalPageDurationForDate(0, date) / 1000
                    if (appUseDuring > 0L) {
                        val label = "app_40_$appUseDuring"
                        if (TaskLogger.debugLog) {
                            api.error(TaskLogger.tag, "addLabel() label=$label")
                        }
                        LabelLogWriter.saveLabel(1000 * date, label)
                    } else {
                        api.nLog("${TaskLogger.tag}->addLabel() date=$date appUseDuring=$appUseDuring <=0 ignore record!")
                    }
                    // The date is stored even when the duration was zero, so the empty-record
                    // check above skips it next time.
                    PageDuringDb.insert(date.toString(), appUseDuring.toString(), WelderexAppAccountApi.getCurrentLoginUserUid())
                }
            }
            TaskLogger.handler.sendEmptyMessage(103)
        }.exceptionOrNull()?.let {
            api.exception(TaskLogger.tag, it)
        }
        TaskLogger.instance.addLabel(WelderexAppEnvApi.getAppLaunchTime() / 1000, "app_014_")
        WelderexAppRequestApi.dns()
        WelderexAppRequestApi.update()
        // Educational free-app builds skip all three requests; auth goes out for every device type
        // but "pen", and feedback and sync go out only for "phone" and "tablet".
        if (!WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
            val deviceType = WelderexAppUiApi.getDeviceType()
            if (deviceType != "pen") {
                WelderexAppRequestApi.auth(WelderexAppEnvApi.getAppGrant())
            }
            if (deviceType == "phone" || deviceType == "tablet") {
                WelderexAppRequestApi.feedback()
                WelderexAppRequestApi.appDataSync()
            }
        }
        // The flag is true only for the channel "ydt".
        WelderexAppRequestApi.initAliyunToken("ydt" == WelderexAppEnvApi.getChannel())
        api.nLog("[MT] server config request(${System.currentTimeMillis() - ts})")
        return Result.success()
    }

}
