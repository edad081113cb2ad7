/*
 * Shared navigation exit transition that slides the leaving screen toward the right edge over 300
 * ms. Right is absolute, unlike Start or End, so it does not flip in right-to-left layouts.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SlideRightTransition {
    val instance: AnimatedContentTransitionScope<NavBackStackEntry>.() -> androidx.compose.animation.ExitTransition = {
        slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(300)
        )
    }
}
