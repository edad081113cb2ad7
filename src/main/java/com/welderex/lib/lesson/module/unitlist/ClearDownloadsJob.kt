/*
 * Resets the download state of selected lesson items. start runs ClearDownloadsBlock.clear on the
 * IO dispatcher and then calls onFinished. clear walks the fragment's unitAdapter data; for each
 * selected item it removes the view model's download task, sets downloadStatus to 0 and sets
 * isDownloaded to false.
 */
package com.welderex.lib.lesson.module.unitlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearDownloadsJob(
  private val onFinished: () -> Unit,
  private val fragment: LessonUnitListFragment,
) {
  suspend fun start() {
    withContext(Dispatchers.IO) { ClearDownloadsBlock(fragment).clear() }

    // Runs on the caller's context only after clear has returned; if clear throws, onFinished is
    // skipped.
    onFinished()
  }

  class ClearDownloadsBlock(
    private val fragment: LessonUnitListFragment,
  ) {
    fun clear() {
      // With no adapter data nothing is cleared.
      val items = fragment.unitAdapter.data ?: return
      for (info in items) {
        // For beanType 300 only the selected children are cleared, and for 200 the item itself.
        // Any other item clears its selected parentLessonBean, so a parent shared by several such
        // items is processed once per item.
        if (info.beanType == 300) {
          val children = info.children
          if (children != null) {
            for (child in children) {
              if (child.isSelected) {
                fragment.viewModel.removeDownloadTask(child)
                child.downloadStatus = 0
                child.isDownloaded = false
              }
            }
          }
        } else if (info.beanType == 200) {
          if (info.isSelected) {
            fragment.viewModel.removeDownloadTask(info)
            info.downloadStatus = 0
            info.isDownloaded = false
          }
        } else {
          val parent = info.parentLessonBean
          if (parent == null || !parent.isSelected) continue
          fragment.viewModel.removeDownloadTask(parent)
          parent.downloadStatus = 0
          parent.isDownloaded = false
        }
      }
    }
  }
}
