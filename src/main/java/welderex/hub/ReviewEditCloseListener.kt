package welderex.hub

import android.view.View
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindowSplit

/**
 * 复习计划编辑框（分屏版）右上角关闭：kind 2 关闭编辑框。
 */
class ReviewEditCloseListener(
    private val window: ReviewPlanEditWindowSplit,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        window.dismiss()
    }
}
