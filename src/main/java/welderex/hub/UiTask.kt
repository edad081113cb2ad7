package welderex.hub

/** 投递到主线程执行的任务 */
class UiTask(private val task: () -> Unit) : Runnable {
    override fun run() {
        task()
    }
}
