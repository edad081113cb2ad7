/*
 * Records a unit's download state and progress on a lesson unit list fragment's model. If the
 * unit's row is on screen, it then passes that row's index to enqueuePosition. Any throwable is
 * logged under the fragment's logTag instead of propagating.
 */
package welderex.hub

import com.welderex.framework.repo.media.MediaManager
import com.welderex.lib.lesson.module.unitlist.LessonUnitListFragment
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.log.api.WelderexLogApi

class UnitDownloadTask(
    private val fragment: LessonUnitListFragment,
    private val unitId: String,
    private val progress: Int
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            try {
                val targetIndex = (viewModel.mediaIndexMap[unitId] ?: -1)
                if (targetIndex < 0) return@run

                (viewModel.mediaBaseInfoMap[unitId] as LessonChapterInfo.BaseInfo?)?.apply {
                    downloadStatus = MediaManager.FIRST_STATE
                    downloadProgress = progress
                }

                val lastInfo = unitAdapter.data?.getOrNull(targetIndex) as LessonChapterInfo.LessonSequenceInfo?
                lastInfo?.run info@ {
                    // This return exits invoke itself, so a collapsed row with beanType 300 is
                    // updated in the model but not enqueued.
                    if (300 == beanType && !isExpand) return
                }

                // Fast scrolling, an unknown visible range or an index outside that range skips
                // enqueueing, after the model update above has already happened.
                if (isScrollingFast) return@run

                val first = firstVisiblePosition ?: return@run
                val last = lastVisiblePosition ?: return@run

                if (targetIndex !in first..last) return@run

                enqueuePosition(targetIndex)
            } catch (t: Throwable) {
                WelderexLogApi.exception(logTag, t)
            }
        }
    }
}
