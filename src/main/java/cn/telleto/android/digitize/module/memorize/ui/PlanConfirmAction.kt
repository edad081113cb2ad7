package cn.telleto.android.digitize.module.memorize.ui

import android.content.DialogInterface
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi

class PlanConfirmAction(val dialog: BookPlanEditDialog) : Function2<DialogInterface?, Int, Unit> {
    override fun invoke(dialog: DialogInterface?, which: Int) {
        // The positive button deletes the review plan, reports the book as not added, and closes
        // both dialogs.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.dialog.run {
                StudyPlanApi.deleteReviewPlan2(bookId)
                onPlanSaved?.invoke(bookId, false)
                dialog?.dismiss()
                dismiss()
            }
        } else {
            this.dialog.run {
                dialog?.dismiss()
                dismiss()
            }
        }
    }
}
