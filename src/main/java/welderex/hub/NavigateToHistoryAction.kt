/*
 * Callable that navigates to the "history" route with options built from "edit"; a null controller
 * makes it do nothing.
 */
package welderex.hub

import androidx.navigation.NavHostController

class NavigateToHistoryAction(private val controller: NavHostController?) : () -> Unit {
    override fun invoke() {
        controller?.navigate("history", RouteNavOptionsBuilder("edit"))
    }
}
