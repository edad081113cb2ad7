/*
 * Holds app-wide background execution: a lazily built thread pool, a main-thread handler and a
 * helper that schedules a unique WorkManager job. The pool pairs a SynchronousQueue with an
 * unbounded maximum size. Once the core threads exist, a task that finds no idle thread starts a
 * new thread instead of waiting in a queue. Threads beyond the core count exit after 60 seconds
 * idle.
 */
package welderex.hub

import android.os.Handler
import android.os.Looper
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object DispatchPool {
    val logTag: String by lazy { DispatchPool::class.java.simpleName }

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * One more than the CPU count, so 8 processors give 9 core threads, and these are kept even
     * when idle.
     */
    val poolCoreSize = Runtime.getRuntime().availableProcessors() + 1

    val threadFactory: ThreadFactory = object : ThreadFactory {

        private val counter = AtomicInteger()

        override fun newThread(runnable: Runnable?): Thread {
            counter.getAndIncrement()
            // The first thread is named app-dispatcher1, the next app-dispatcher2, and so on in
            // creation order.
            val threadName = "app-dispatcher${counter.get()}"
            // Wrapped in runCatching so that a logging failure cannot stop the thread from being
            // created.
            runCatching {
                WelderexLogApi.nLog("$logTag->newThread() thread=$threadName poolSize=${dispatchExecutor.poolSize} activeCount=${dispatchExecutor.activeCount} taskCount=${dispatchExecutor.taskCount}")
            }
            val thread = Thread(runnable, threadName)
            // Set explicitly because a new Thread otherwise inherits the daemon flag of the thread
            // that creates it.
            thread.isDaemon = false
            return thread
        }
    }

    val handoffQueue: SynchronousQueue<Runnable> by lazy { SynchronousQueue() }

    /**
     * PUBLICATION mode lets concurrent first callers each run the initializer, but only one
     * executor is published and kept.
     */
    val dispatchExecutor: ThreadPoolExecutor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ThreadPoolExecutor(
            poolCoreSize,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            handoffQueue,
            threadFactory
        )
    }

    /**
     * The unique work name is the worker's simple class name and the policy is REPLACE, so
     * enqueuing the same class again replaces any pending or running request of that class. A
     * negative delay skips setInitialDelay, while zero or more sets it. The input data is attached
     * only when inputReceiver is given.
     */
    fun enqueueUniqueWork(workerClass: Class<out ListenableWorker>, delay: Long, timeUnit: TimeUnit, inputReceiver: ((Data.Builder) -> Unit)?) {
        val requestBuilder = OneTimeWorkRequest.Builder(workerClass)
        if (inputReceiver != null) {
            val dataBuilder = Data.Builder()
            inputReceiver.invoke(dataBuilder)
            val dataObj = dataBuilder.build()
            requestBuilder.setInputData(dataObj)
        }
        if (delay >= 0) requestBuilder.setInitialDelay(delay, timeUnit)
        val request = requestBuilder.build()
        WelderexLogApi.nLog("[LIFECYCLE]=executeDelayUniqueTask(${workerClass.simpleName}) delay=$delay")
        WorkManager.getInstance(AppBaseApplication.instance).enqueueUniqueWork(
            workerClass.simpleName, ExistingWorkPolicy.REPLACE, request
        )
    }
}
