/*
 * Handles the delete-plan confirmation dialog: a positive click deletes the window's review plan
 * by its index key, reports false to the window's state callback, then closes the dialog and the
 * window; any other button only closes both.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindowSplit

internal class DeletePlanConfirmListener(
    private val window: ReviewPlanEditWindowSplit
) : (DialogInterface?, Int) -> Unit {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        // -1 is the positive button
        if (which == -1) {
            // With no category or index key, a positive click does nothing and both stay open.
            window.category?.indexkey?.let { indexKey ->
                StudyPlanApi.deleteReviewPlan2(indexKey)
                window.callback?.onStateChanged(false)
                dialog?.dismiss()
                window.dismiss()
            }
        } else {
            dialog?.dismiss()
            window.dismiss()
        }
    }
}
