package welderex.hub

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** 文字识别任务的执行器选择：调用方给了执行器就用它，否则用共享的后台执行器 */
class DefaultTextRecognizerFactory {
    fun getExecutor(executor: Executor?): Executor = executor ?: defaultExecutor

    companion object {
        private val defaultExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }
    }
}
