/*
 * Ignores the clicked button and calls continueInCoroutine on the activity given to the
 * constructor, which the handler keeps for its lifetime.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import com.google.android.material.button.MaterialButton

class ReviewStudyClickHandler : (MaterialButton) -> Unit {
    val activity: ReviewStudyActivity

    constructor(target: ReviewStudyActivity) {
        activity = target
    }

    override fun invoke(button: MaterialButton) {
        activity.continueInCoroutine()
    }
}
