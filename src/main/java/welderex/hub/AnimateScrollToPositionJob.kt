package welderex.hub

/**
 * 平滑滚动到指定位置
 * @property scrollHolder ScrollStateHolder
 * @property position Int
 * @constructor
 */
class AnimateScrollToPositionJob(
    private val scrollHolder: ScrollStateHolder,
    private val position: Int
) {

    /**
     * Suspends until the animation finishes or the calling coroutine is cancelled.
     */
    suspend fun animate() {
        scrollHolder.scrollState.animateScrollTo(
            position,
            animationSpec = tabAnimationSpec
        )
    }
}
