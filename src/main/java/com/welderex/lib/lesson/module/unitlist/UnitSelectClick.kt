/*
 * Toggles a single item's isSelected and redraws the row at the sequenceAdapter's parentPosition
 * in the fragment's outer unitAdapter.
 */
package com.welderex.lib.lesson.module.unitlist

import android.view.View
import com.welderex.lib.lesson.pojo.LessonChapterInfo

class UnitSelectClick(
  private val info: LessonChapterInfo.BaseInfo,
  private val fragment: LessonUnitListFragment,
  private val sequenceAdapter: LessonUnitListFragment.SequenceAdapter
) : (View) -> Unit {

  override fun invoke(view: View) {
    info.isSelected = !info.isSelected
    fragment.unitAdapter.notifyItemChanged(sequenceAdapter.parentPosition)
  }
}
