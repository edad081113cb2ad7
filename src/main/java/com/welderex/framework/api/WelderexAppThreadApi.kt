/*
 * Offers three ways to run work: immediate background or main-thread execution through
 * DispatchPool, idle-time execution on the calling thread's message queue, and deferred or
 * periodic jobs through WorkManager. The periodic and cancel calls key unique work by the worker
 * class's simple name, and the group and periodic enqueues use REPLACE, so a new request under the
 * same name supersedes the earlier one. WorkManager calls go through AppBaseApplication.instance,
 * so the application must exist before they are made.
 */
package com.welderex.framework.api

import android.os.Looper

import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DelayedUiTask
import welderex.hub.DispatchPool
import welderex.hub.IdleTaskHandler
import welderex.hub.UiTask
import welderex.hub.ViewActionRunnable

import java.util.Calendar
import java.util.concurrent.TimeUnit

class WelderexAppThreadApi {
    companion object {
        fun executeTask(task: () -> Unit) {
            DispatchPool.dispatchExecutor.execute(ViewActionRunnable(task, 1))
        }

        /**
         * Looper.myQueue needs the calling thread to have a Looper; the handler goes on that
         * thread's queue, not the main one, and the task runs when that queue goes idle.
         */
        fun executeTaskWhenIdle(task: () -> Unit) {
            val queue = Looper.myQueue()
            queue.addIdleHandler(IdleTaskHandler(task))
        }

        fun executeUiTask(task: () -> Unit) {
            // Tasks are posted to the shared main handler, so they run later on the main thread
            // even when this is called from the main thread.
            val handler = DispatchPool.mainHandler
            handler.post(UiTask(task))
        }

        fun executeUiDelayTask(interval: Long, task: () -> Unit) {
            val handler = DispatchPool.mainHandler
            // interval is in milliseconds, as Handler.postDelayed expects.
            handler.postDelayed(DelayedUiTask(task), interval)
        }

        fun isMainThread(): Boolean {
            // A thread without a Looper has a null myLooper, so it reports false.
            return Looper.getMainLooper() == Looper.myLooper()
        }

        fun executeUniqueTask(workerClass: Class<out ListenableWorker>, block: ((Data.Builder) -> Unit)? = null) {
            // Same as the delayed form with a delay of zero milliseconds.
            DispatchPool.enqueueUniqueWork(workerClass, 0L, TimeUnit.MILLISECONDS, block)
        }

        fun executeDelayUniqueTask(workerClass: Class<out ListenableWorker>, intervalFromNow: Long, timeUnit: TimeUnit, block: ((Data.Builder) -> Unit)? = null) {
            DispatchPool.enqueueUniqueWork(workerClass, intervalFromNow, timeUnit, block)
        }

        fun executeDelayUniqueTaskGroup(workGroupName: String, workerClasses: List<Class<out ListenableWorker>>, intervalFromNow: Long, timeUnit: TimeUnit) {
            val builderList = ArrayList<OneTimeWorkRequest>()
            workerClasses.forEach {
                val builder = OneTimeWorkRequest.Builder(it)
                // A negative interval skips setInitialDelay, so those requests get no initial
                // delay; zero sets an explicit zero delay.
                if (intervalFromNow >= 0) {
                    builder.setInitialDelay(intervalFromNow, timeUnit)
                }
                builderList.add(builder.build())
            }
            WelderexLogApi.nLog("[LIFECYCLE]=executeDelayUniqueTaskList($workGroupName) delay=$intervalFromNow")
            AppBaseApplication.instance.let {
                // REPLACE cancels any unfinished work already queued under workGroupName before
                // this list is enqueued.
                WorkManager.getInstance(it).enqueueUniqueWork(
                    workGroupName, ExistingWorkPolicy.REPLACE, builderList
                )
            }
        }

        fun cancelDelayUniqueTask(workerClass: Class<out ListenableWorker>) {
            WelderexLogApi.nLog("[LIFECYCLE]=cancleDelayUniqueTask(${workerClass.simpleName})")
            AppBaseApplication.instance.let {
                // The unique name is the class's simple name, the same key
                // executeDailyUniquePeriodicTask enqueues under.
                WorkManager.getInstance(it).cancelUniqueWork(workerClass.simpleName)
            }
        }

        fun executeDailyUniquePeriodicTask(workerClass: Class<out ListenableWorker>, timeHourOfDay: Int, intervalDay: Int, block: ((Data.Builder) -> Unit)? = null) {
            // Build the desired [executionTime]
            val executionTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, timeHourOfDay)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            // Flex interval: gap between [now] and [executionTime], at least five minutes
            val now = Calendar.getInstance().apply {
                // Example with timeHourOfDay 3 and intervalDay 1: at 01:00, now is before 03:00,
                // so it moves to 01:00 the next day and the gap is 22 hours; at 10:00 the gap is 7
                // hours; at 03:02 the two-minute gap is raised to five minutes.
                if (timeInMillis < executionTime.timeInMillis) {
                    timeInMillis += TimeUnit.DAYS.toMillis(intervalDay.toLong())
                }
            }
            val delay = (now.timeInMillis - executionTime.timeInMillis).let { if (it > 5 * 60 * 1000L) it else 5 * 60 * 1000L }
            // The gap is passed as the flex interval, with a repeat interval of intervalDay days.
            val builder = PeriodicWorkRequest.Builder(workerClass, intervalDay.toLong(), TimeUnit.DAYS, delay, TimeUnit.MILLISECONDS)
            // When block is given, it fills a fresh Data.Builder whose result becomes the worker's
            // input data; without it, no input data is set.
            block?.let {
                val data = Data.Builder().let { data ->
                    block.invoke(data)
                    data.build()
                }
                builder.setInputData(data)
            }
            val request = builder.build()
            WelderexLogApi.nLog("[LIFECYCLE]=executeDailyUniquePeriodicTask(${workerClass.simpleName}) repeatInterval=$intervalDay")
            AppBaseApplication.instance.let {
                // REPLACE swaps out any periodic work already registered under the class's simple
                // name, so calling again reschedules rather than duplicates.
                WorkManager.getInstance(it).enqueueUniquePeriodicWork(
                    workerClass.simpleName, ExistingPeriodicWorkPolicy.REPLACE, request
                )
            }
        }

        fun cancelDailyUniquePeriodicTask(workerClass: Class<out ListenableWorker>) {
            WelderexLogApi.nLog("[LIFECYCLE]=cancleDailyUniquePeriodicTask(${workerClass.simpleName})")
            AppBaseApplication.instance.let {
                // Uses the same simple-name key as the periodic enqueue.
                WorkManager.getInstance(it).cancelUniqueWork(workerClass.simpleName)
            }
        }

        /**
         * Cancels all the work submitted to [WorkManager].
         */
        fun cancelAllWork() {
            WelderexLogApi.nLog("[LIFECYCLE]=cancleAllGloabWork()")
            AppBaseApplication.instance.let {
                // This cancels every WorkManager job of the app, including groups enqueued under
                // any name, not only the class-name keys used here.
                WorkManager.getInstance(it).cancelAllWork()
            }
        }
    }
}
