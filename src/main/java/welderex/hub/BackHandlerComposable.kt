/*
 * Navigation destination content that shows QrResultScreen and sends system back presses to the
 * callback as false.
 */
package welderex.hub

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

class BackHandlerComposable(private val callback: (Boolean) -> Unit) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered so recompositions reuse one lambda unless callback changes.
        val onBack = remember(callback) { { callback(false) } }
        BackHandler(onBack = onBack)
        QrResultScreen()
    }
}
