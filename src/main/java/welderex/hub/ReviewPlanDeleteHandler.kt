package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow

/**
 * 复习计划编辑窗的“删除”确认：删除该书的复习计划，关闭确认框与编辑窗，并通知编辑窗的回调（false：计划已不存在）。
 */
class ReviewPlanDeleteHandler(private val window: ReviewPlanEditWindow) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        window.categoryChild?.indexkey?.let { StudyPlanApi.deleteReviewPlan2(it) }
        dialog.dismiss()
        window.dismiss()
        window.dateCallback?.onStateChanged(false)
    }
}
