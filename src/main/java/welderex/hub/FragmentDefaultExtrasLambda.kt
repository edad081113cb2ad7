package welderex.hub

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the default view model creation extras of the fragment's activity.
 */
class FragmentDefaultExtrasLambda(private val fragment: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * Uses the activity's extras, not the fragment's; requireActivity throws if the fragment is
     * not attached.
     */
    override fun invoke(): CreationExtras {
        val requireActivity = this.fragment.requireActivity()
        return requireActivity.defaultViewModelCreationExtras
    }
}
