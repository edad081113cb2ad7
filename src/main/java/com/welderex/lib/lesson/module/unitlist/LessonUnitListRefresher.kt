/*
 * A no-argument callback that re-runs the MembershipManager membership check for the activity's
 * view model grant, passing false.
 */
package com.welderex.lib.lesson.module.unitlist

import welderex.hub.MembershipManager

class LessonUnitListRefresher(private val activity: LessonUnitListActivity) : () -> Unit {
    override fun invoke() {
        MembershipManager.checker.isMembershipActive(
            activity.viewModel.grant,
            false
        )
    }
}
