/*
 * Pops the navigation back stack and finishes the hosting Activity when nothing could be popped.
 */
package welderex.hub

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController

class BackPressHandler2(private val navController: NavHostController?, private val context:Context) : () -> Unit {
    override fun invoke() {
        // A null controller counts as navigated back, so the Activity stays open.
        val canNavigateBack = (navController?.popBackStack() != false)

        if (!canNavigateBack) {
            (context as? Activity)?.finish()
        }
    }
}
