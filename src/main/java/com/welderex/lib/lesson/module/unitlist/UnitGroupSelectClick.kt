/*
 * Toggles a group row's selection and copies the new state to each of its children, then redraws
 * the group row.
 */
package com.welderex.lib.lesson.module.unitlist

import android.view.View
import com.welderex.lib.lesson.databinding.LayoutLessonUnitItemBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import welderex.hub.BindingViewHolder

class UnitGroupSelectClick(
  private val info: LessonChapterInfo.LessonSequenceInfo,
  private val adapter: LessonUnitListFragment.UnitAdapter,
  private val holder: BindingViewHolder<LessonChapterInfo.LessonSequenceInfo, LayoutLessonUnitItemBinding>
) : (View) -> Unit {

  override fun invoke(view: View) {
    info.isSelected = !info.isSelected
    val children = info.children
    if (children != null) {
      val iterator = children.iterator()
      while (iterator.hasNext()) {
        val child = iterator.next()
        // Every child takes the group's new value. For example, a group with one of three children
        // selected becomes fully selected or fully cleared.
        child.isSelected = info.isSelected
      }
    }
    val bindingAdapterPosition = holder.bindingAdapterPosition
    adapter.notifyItemChanged(bindingAdapterPosition)
  }
}
