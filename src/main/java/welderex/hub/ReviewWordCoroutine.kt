/*
 * Records one review step on the activity's view model: it counts it, stops audio playback and
 * updates the status. For the word at the position, it reports action "4" and posts "all" to the
 * message view model.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity

class ReviewWordCoroutine(
    private val activity: ReviewStudyActivity,
    private val position: Int
) {
    operator fun invoke() {
        activity.viewModel.run {
            reviewCount++
            stopAudioListPlay()
            updateStatus(true)
            val dictWord = wordList.value?.get(position)
            // With no list loaded, the report and the message are skipped, but the count and
            // status still change.
            if (dictWord != null) {
                ApiRequests.reportWordAction(dictWord.uwid.toString(), "4")
                activity.messageViewModel?.messageData?.postValue("all")
            }
        }
    }
}
