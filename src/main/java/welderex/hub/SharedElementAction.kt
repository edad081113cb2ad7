/*
 * Registers the view as a shared element under the given name and allows reordering; a null
 * transaction is ignored.
 */
package welderex.hub

import android.view.View
import androidx.fragment.app.FragmentTransaction

class SharedElementAction(
    private val view: View,
    private val sharedElementName: String
) : Function1<FragmentTransaction?, Unit> {
    override fun invoke(transaction: FragmentTransaction?) {
        transaction?.addSharedElement(view, sharedElementName)
        transaction?.setReorderingAllowed(true)
    }
}
