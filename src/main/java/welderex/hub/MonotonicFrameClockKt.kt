/*
 * Exposes the MonotonicFrameClock companion, its coroutine-context key, through a property and a
 * function.
 */
package welderex.hub

import androidx.compose.runtime.MonotonicFrameClock
import kotlin.coroutines.CoroutineContext

private val key = MonotonicFrameClock

/**
 * 帧时钟在协程上下文中对应的键
 */
val MonotonicFrameClock.keyCompat: CoroutineContext.Key<*> get() = key

fun MonotonicFrameClock.frameClockKey(): CoroutineContext.Key<*> = keyCompat
