package welderex.hub

import java.util.concurrent.atomic.AtomicInteger

/**
 * 受限接口（getcid、centerdict）的调用计数：进程内共享一个计数器，RequestHub 据此限流
 */
class ApiCallCounter private constructor() {
    // 调用成功的次数，进程重启后从 0 开始
    val callCount = AtomicInteger(0)

    fun increment(): Int = callCount.incrementAndGet()

    companion object {
        @JvmStatic
        val instance: ApiCallCounter by lazy { ApiCallCounter() }
    }
}
