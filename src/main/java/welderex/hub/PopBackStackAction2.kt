package welderex.hub

import androidx.navigation.NavHostController

/**
 * A function object that pops the NavHostController back stack. The popBackStack result is
 * discarded.
 */
class PopBackStackAction2(controller: NavHostController) : () -> Unit {

    private val controller = controller

    override fun invoke() {
        controller.popBackStack()
    }
}
