/*
 * Keeps a camera refocusing in a loop as long as its focus mode is auto or macro. The constructor
 * starts the first autoFocus. Each onAutoFocus callback schedules an AsyncTask that sleeps
 * delayMillis (5000 ms) and then calls startAutoFocus again, until stop ends the loop. Every
 * public method is synchronized on the manager, so the flags and pendingTask change on one thread
 * at a time.
 */
package welderex.hub

import android.hardware.Camera
import android.os.AsyncTask
import com.welderex.log.api.WelderexLogApi
import java.util.concurrent.RejectedExecutionException

class AutoFocusManager(private val camera: Camera) : Camera.AutoFocusCallback {

    /**
     * An interrupt from cancel(true) is swallowed, so the task still calls startAutoFocus, which
     * does nothing once stopped is true.
     */
    inner class AutoFocusTask : AsyncTask<Any, Any, Any>() {
        override fun doInBackground(vararg params: Any?): Any? {
            try {
                Thread.sleep(delayMillis)
            } catch (ie: InterruptedException) {
            }
            startAutoFocus()
            return null
        }
    }

    companion object {
        private val tag: Lazy<String> = lazy { AutoFocusManager::class.java.simpleName }
        /**
         * Only these two modes enable the loop; any other current mode, such as a continuous one,
         * leaves autoFocusSupported false.
         */
        private val focusModes: ArrayList<String?>

        init {
            val tmpArray = ArrayList<String?>(2)
            tmpArray.add(Camera.Parameters.FOCUS_MODE_AUTO)
            tmpArray.add(Camera.Parameters.FOCUS_MODE_MACRO)
            focusModes = tmpArray
        }
    }

    /**
     * These initializers are declared above the init block, so they run before startAutoFocus
     * reads them there.
     */
    private var stopped: Boolean = false
    /**
     * True from a camera.autoFocus call until its callback, so two focus runs never overlap.
     */
    private var focusPending: Boolean = false
    private var delayMillis: Long = 5000L
    private var pendingTask: AutoFocusTask? = null
    private val autoFocusSupported: Boolean

    init {
        var currentFocusMode = camera.getParameters().getFocusMode()
        // The mode is read only once; changing it on the camera later does not update this flag.
        autoFocusSupported = focusModes.contains(currentFocusMode)
        startAutoFocus()
    }

    @Synchronized
    fun scheduleAutoFocus() {
        if (!stopped && pendingTask == null) {
            val newTask = AutoFocusTask()
            try {
                newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                pendingTask = newTask
            } catch (ree: RejectedExecutionException) {
                WelderexLogApi.exception(tag.value, ree)
            }
        }
    }

    @Synchronized
    fun cancelPendingTask() {
        var pendingTask = pendingTask
        if (pendingTask != null) {
            if (pendingTask.status != AsyncTask.Status.FINISHED) {
                pendingTask.cancel(true)
            }
            this.pendingTask = null
        }
    }

    @Synchronized
    fun startAutoFocus() {
        if (autoFocusSupported) {
            // Cleared even when focusing is skipped, because the task that led here has finished
            // its delay.
            pendingTask = null
            if (!stopped && !focusPending) {
                try {
                    camera.autoFocus(this)
                    focusPending = true
                } catch (rte: RuntimeException) {
                    WelderexLogApi.exception(tag.value, rte)
                    // A failed autoFocus becomes another delayed attempt, so retries repeat every
                    // delayMillis until stop.
                    scheduleAutoFocus()
                }
            }
        }
    }

    @Synchronized
    fun stop() {
        // Set first, so a task or callback that arrives later cannot restart focusing.
        stopped = true
        if (autoFocusSupported) {
            cancelPendingTask()
            try {
                camera.cancelAutoFocus()
            } catch (rte: RuntimeException) {
                WelderexLogApi.exception(tag.value, rte)
            }
        }
    }

    @Synchronized
    override fun onAutoFocus(success: Boolean, theCamera: Camera) {
        // success is ignored; the next attempt is always scheduled.
        focusPending = false
        scheduleAutoFocus()
    }
}
