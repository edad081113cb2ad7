/*
 * Navigation destination that shows WordPreviewScreenContent driven by the given SearchController,
 * passing nothing else through.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Composable
fun AnimatedContentScope.WordInputComposable2(
    navBackStackEntry: NavBackStackEntry,
    controller: SearchController
) {
    WordPreviewScreenContent(controller)
}
