package welderex.hub

import android.os.MessageQueue

/** 线程空闲时执行一次任务，执行后即移除 */
class IdleTaskHandler(private val task: () -> Unit) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        task()
        return false
    }
}
