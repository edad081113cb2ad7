/*
 * Supplies an enter transition that slides incoming animated content down into its container over
 * a 300 millisecond tween.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween

object ComposableSlideTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition =
        scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(300))
}
