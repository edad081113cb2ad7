package welderex.hub

import java.util.Timer

/** 以本字符串为线程名创建计时器（非守护线程） */
fun String.buildTimer(): Timer = Timer(this, false)
