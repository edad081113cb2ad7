package welderex.hub

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 播放 span 的帧动画：按每帧时长依次切换当前帧，直到 span 停止（running 为 false）或协程取消；
 * 结束时回到第 0 帧。
 */
suspend fun animateFrames(span: AnimatedFrameSpan) {
    val drawable = span.frameDrawable as? FrameAnimationDrawable ?: return
    val count = drawable.numberOfFrames
    if (count <= 0) return
    try {
        while (span.running && currentCoroutineContext().isActive) {
            delay(drawable.getDuration(drawable.currentFrame).toLong().coerceAtLeast(16L))
            drawable.currentFrame = (drawable.currentFrame + 1) % count
            drawable.invalidateSelf()
        }
    } finally {
        drawable.currentFrame = 0
        drawable.invalidateSelf()
    }
}
