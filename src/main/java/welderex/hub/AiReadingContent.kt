/*
 * A composable navigation destination body that shows TranslateWordScreen using the given
 * navigation controller, view model and translation callbacks.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AiReadingContent(
    private val content: AiHomeViewModel?,
    private val navController: NavHostController,
    private val actions: AiTranslationCallback,
    private val flags: Int
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A null view model composes nothing, so the destination stays empty.
        if (content != null) {
            TranslateWordComponents.TranslateWordScreen(navController, content, actions)
        }
    }
}
