/*
 * Rechecks VIP status and stores it as the view model's unlocked flag. When unlocked, it hides the
 * pay banner and refreshes the current fragment's units.
 */
package welderex.hub

import welderex.hub.MembershipManager.MembershipChecker
import android.view.View
import com.welderex.lib.lesson.databinding.ActivityLessonUnitListBinding
import com.welderex.lib.lesson.module.unitlist.LessonUnitListActivity

class ShowLessonPayBannerAction(val activity: LessonUnitListActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.isUnlocked = MembershipChecker.checkVip(null)
        if (activity.viewModel.isUnlocked) {
            val binding = activity.binding as ActivityLessonUnitListBinding
            binding.includePay.root.visibility = View.GONE
            // Skipped when there is no current fragment.
            activity.pagerAdapter.currentFragment?.refreshUnits()
        }
    }
}
