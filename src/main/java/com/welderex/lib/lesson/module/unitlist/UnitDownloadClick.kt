/*
 * Click handler that queues a download through the view model only when downloadStatus is 0.
 * requireContext runs first, so a detached fragment throws before anything is queued.
 */
package com.welderex.lib.lesson.module.unitlist

import android.view.View
import com.welderex.lib.lesson.pojo.LessonChapterInfo

class UnitDownloadClick(
  private val fragment: LessonUnitListFragment,
  private val info: LessonChapterInfo.BaseInfo
) : (View) -> Unit {

  override fun invoke(view: View) {
    // Throws when the fragment is no longer attached
    fragment.requireContext()
    val status = info.downloadStatus
    if (status == 0) {
      fragment.viewModel.addDownloadTask(info)
    }
  }
}
