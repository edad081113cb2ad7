/*
 * Navigates to the history route, or does nothing when the controller is null.
 */
package welderex.hub

import androidx.navigation.NavHostController

class NavigateHistoryAction(private val navController: NavHostController?) : () -> Unit {
    override fun invoke() {
        navController?.navigate(route = "history")
    }
}
