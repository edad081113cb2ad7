/*
 * Supplies the enter transition for animated content: the incoming content slides in toward the
 * left over 300 ms, using the default tween easing.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween

object SlideLeftTransition : Function1<AnimatedContentTransitionScope<*>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition {
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(durationMillis = 300)
        )
    }
}
