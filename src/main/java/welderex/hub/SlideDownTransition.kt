/*
 * Builds an enter transition in the given scope that slides new content downward into its
 * container over 300 ms.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween

fun slideDownTransition(scope: AnimatedContentTransitionScope<*>): EnterTransition {
    return scope.slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Down, animationSpec = tween(durationMillis = 300)
    )
}
