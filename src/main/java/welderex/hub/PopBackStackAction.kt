/*
 * A no-argument callback that pops the top destination off the given back stack.
 */
package welderex.hub

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
