/*
 * Toggles a sequence row's expanded state and redraws that row. If the row has just expanded and
 * it was the last visible row, the layout manager scrolls to that row.
 */
package com.welderex.lib.lesson.module.unitlist

import android.view.View
import com.welderex.lib.lesson.databinding.LayoutLessonUnitItemBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BindingViewHolder

class UnitExpandClick(
  private val info: LessonChapterInfo.LessonSequenceInfo,
  private val fragment: LessonUnitListFragment,
  private val holder: BindingViewHolder<LessonChapterInfo.LessonSequenceInfo, LayoutLessonUnitItemBinding>,
  private val adapter: LessonUnitListFragment.UnitAdapter
) : (View) -> Unit {

  override fun invoke(view: View) {
    info.isExpand = !info.isExpand
    val layoutManager = fragment.layoutManager
    // This is null only when the fragment has no layout manager, and in that case no scroll
    // happens.
    val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition()
    // The position is read before the redraw, so the log and the scroll check use the same
    // position that notifyItemChanged receives.
    val bindingAdapterPosition = holder.bindingAdapterPosition
    adapter.notifyItemChanged(holder.bindingAdapterPosition)
    WelderexLogApi.debug(
      fragment.logTag,
      "lastVisibleItemPosition=$lastVisibleItemPosition bindingAdapterPosition=$bindingAdapterPosition"
    )
    // Collapsing never scrolls.
    if (info.isExpand && lastVisibleItemPosition != null && lastVisibleItemPosition == bindingAdapterPosition) {
      val manager = fragment.layoutManager!!
      manager.scrollToPosition(bindingAdapterPosition)
    }
  }
}
