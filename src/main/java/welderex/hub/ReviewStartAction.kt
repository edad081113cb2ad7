/*
 * Click handler for the review screen. It posts false to the exit live data, then launches
 * ReviewExitRoutine in the activity's coroutine scope.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class ReviewStartAction(private val activity: ReviewStudyActivity) : UnaryFunction<Any> {
    override fun invoke(p1: Any): Any {
        val value = p1 as MaterialButton
        activity.getViewModel().exitLiveData.postValue(false)
        // At most one exit job runs at a time: a null or finished job lets a new one start.
        if (activity.exitJob?.isActive != true) {
            activity.exitJob = activity.launch {
                ReviewExitRoutine(activity)()
            }
        }
        return Unit
    }
}
