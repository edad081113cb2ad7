/*
 * Callback that finishes the given activity, or does nothing when it is null.
 */
package welderex.hub

import android.app.Activity

class FinishActivityAction(val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
