/*
 * A navigation destination body that shows QrResultScreen and ignores its back stack entry.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val WordInputNavigationLambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  QrResultScreen()
}
