/*
 * Handles confirming a review result. It logs the click time, then on the IO dispatcher raises the
 * view model's submit count, stops audio playback and refreshes the review data. The flip
 * animation for the current item runs only after that block returns. When the animation completes,
 * a ReviewStudyTask is posted to the review list's RecyclerView.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitReview(activity: ReviewStudyActivity) {
    val startTs = System.currentTimeMillis()
    WelderexLogApi.info(activity.getLogTag(), "btn_review_result_sure:Click $startTs")

    withContext(Dispatchers.IO) {
        activity.getViewModel().submitCount++
        activity.getViewModel().stopAudioListPlay()
        activity.getViewModel().refreshReviewData(true)
    }

    ReviewStudyActivity.startFlipAnimation(activity, activity.getViewModel().currentItem, true) {
        val rvList = activity.findViewById<RecyclerView>(R.id.rv_review_show_list)
        rvList.post(ReviewStudyTask(activity, 1))
    }
}
