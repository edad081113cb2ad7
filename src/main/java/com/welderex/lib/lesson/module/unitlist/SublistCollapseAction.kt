/*
 * Callback that passes the sublist view model's dtype and false to the membership checker's
 * isMembershipActive.
 */
package com.welderex.lib.lesson.module.unitlist

import welderex.hub.MembershipManager

class SublistCollapseAction(
  private val activity: LessonUnitSublistActivity
) : () -> Unit {

  override fun invoke() {
    val lessonId = activity.viewModel.dtype
    MembershipManager.checker.isMembershipActive(lessonId, false)
  }
}
