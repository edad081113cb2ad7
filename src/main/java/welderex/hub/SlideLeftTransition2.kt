/*
 * Returns an enter transition for Int-keyed AnimatedContent that slides the new content in toward
 * the left over a 300 ms tween with its default easing.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween

/**
 * Slides the content to the left over 300 ms.
 */
internal object SlideLeftTransition2 : (AnimatedContentTransitionScope<Int>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): EnterTransition {
        return scope.slideIntoContainer(SlideDirection.Left, tween(300))
    }
}
