/*
 * Callback that calls the sublist activity's setSelectState with false for both arguments.
 */
package com.welderex.lib.lesson.module.unitlist

class SublistBackAction(
  private val activity: LessonUnitSublistActivity
) : () -> Unit {

  override fun invoke() {
    activity.setSelectState(false, false)
  }
}
