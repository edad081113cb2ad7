/*
 * A callback that calls setEditMode(false, false) on the given activity.
 */
package com.welderex.lib.lesson.module.unitlist

class LessonUnitListReloadAction(private val activity: LessonUnitListActivity) : () -> Unit {
    override fun invoke() {
        activity.setEditMode(false, false)
    }
}
