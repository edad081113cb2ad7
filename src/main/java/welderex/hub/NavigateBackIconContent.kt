/*
 * Builds a composable row slot showing the shared history icon button, whose click runs a
 * NavigateToHistoryAction on the given controller.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal fun navigateBackIconContent(
    navController: NavHostController
): @Composable RowScope.() -> Unit = {
    IconButton(NavigateToHistoryAction(navController), content = ReadTextEditComposables.historyIconLambda)
}
