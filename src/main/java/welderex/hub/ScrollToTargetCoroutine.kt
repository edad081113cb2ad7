package welderex.hub

class ScrollToTargetCoroutine(
    private val owner: ScrollHolder,
    private val targetIndex: Int
) {

    suspend fun run() {
        // Suspends until the animation ends, and is stopped when the caller is cancelled.
        owner.scrollState.animateScrollTo(targetIndex, tabAnimationSpec)
    }
}
