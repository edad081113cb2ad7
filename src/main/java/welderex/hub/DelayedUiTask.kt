package welderex.hub

/** 延时投递到主线程执行的任务 */
class DelayedUiTask(private val task: () -> Unit) : Runnable {
    override fun run() {
        task()
    }
}
