package welderex.hub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 防抖管道：短时间内多次调用只把最后一次的值交给 destination。
 * jobRef 保存上一次的延时任务，valueRef 保存最新的值（延时结束后才读取）。
 */
class ChannelPipe(
    private val jobRef: ValueHolder3<Any?>,
    private val valueRef: ValueHolder3<Any?>,
    private val scope: CoroutineScope,
    private val destination: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        valueRef.value = value
        (jobRef.value as? Job)?.cancel()
        jobRef.value = scope.launch {
            delayedInvoke(DELAY_MILLIS, valueRef) { destination(it as? String ?: "") }
        }
    }

    companion object {
        const val DELAY_MILLIS = 300L
    }
}
