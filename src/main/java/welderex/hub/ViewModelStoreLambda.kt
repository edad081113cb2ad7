/*
 * Returns the host activity's ViewModelStore; requireActivity throws when the fragment is not
 * attached.
 */
package welderex.hub

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(val fragment: Fragment):
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
