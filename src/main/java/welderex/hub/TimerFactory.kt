package welderex.hub

import java.util.Timer

/** 命名的定时器（非守护线程） */
object TimerFactory {
    @JvmStatic
    fun newTimer(name: String): Timer = Timer(name)
}

/** 同 TimerFactory */
typealias TimerUtils = TimerFactory
