/*
 * On a button click, posts false to the view model's isDoneLiveData and launches a
 * ReviewSubmitCoroutine on the activity unless its autoPlayJob is still active.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class ReviewStudyClickHandler2(
    private val activity: ReviewStudyActivity,
) : (MaterialButton) -> Unit {
    override fun invoke(button: MaterialButton) {
        activity.viewModel.isDoneLiveData.postValue(false)
        val job = activity.autoPlayJob
        // Checking isActive keeps a single running job; a finished or cancelled job is replaced.
        if (job == null || !job.isActive) {
            activity.autoPlayJob = activity.launch(block = ReviewSubmitCoroutine(activity, null))
        }
    }
}
