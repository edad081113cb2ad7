/*
 * Listener contract that adds callbacks to RequestTarget.Listener and re-declares onInit, onStart,
 * onCancel and onSuccess. Each callback is marked MainThread or WorkerThread to document which
 * thread it is expected on; lint checks these annotations, not the runtime. NO_OP supplies a
 * do-nothing implementation, and Constants2 holds one shared LogKt.
 */
package welderex.hub

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

interface TaskListener : RequestTarget.Listener {
    @MainThread
    override fun onInit()

    @WorkerThread
    fun onBackgroundPrepare()

    @MainThread
    fun onMainPrepared()

    @WorkerThread
    fun onBackgroundProcess()

    @WorkerThread
    fun onBackgroundFinish()

    @MainThread
    fun onMainReady()

    @MainThread
    fun onMainUpdate()

    @MainThread
    fun onMainRefresh()

    @MainThread
    override fun onCancel()

    @WorkerThread
    fun onBackgroundRetry()

    @MainThread
    override fun onStart()

    @WorkerThread
    fun onBackgroundSync()

    @MainThread
    fun onMainSync()

    @WorkerThread
    fun onBackgroundCleanup()

    @MainThread
    fun onMainShow()

    @MainThread
    override fun onSuccess()

    @MainThread
    fun onMainHide()

    @MainThread
    fun onMainDone()
    companion object {
        @JvmField
        val NO_OP: TaskListener = object : TaskListener {
            override fun onInit() {}
            override fun onBackgroundPrepare() {}
            override fun onMainPrepared() {}
            override fun onBackgroundProcess() {}
            override fun onBackgroundFinish() {}
            override fun onMainReady() {}
            override fun onMainUpdate() {}
            override fun onMainRefresh() {}
            override fun onCancel() {}
            override fun onBackgroundRetry() {}
            override fun onStart() {}
            override fun onBackgroundSync() {}
            override fun onMainSync() {}
            override fun onBackgroundCleanup() {}
            override fun onMainShow() {}
            override fun onSuccess() {}
            override fun onMainHide() {}
            override fun onMainDone() {}
        }
    }

    interface Constants2 {
        companion object {
            @JvmField
            val DEFAULT: LogKt = LogKt()
        }
    }
}
