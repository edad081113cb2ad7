package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.camera.ui.BookScanHistoryActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 清空历史的点击：type 0 为扫描历史页（target 为 BookScanHistoryActivity），
 * 先弹确认框，确认后由 ClearHistoryConfirmListener 清空
 */
class ClearHistoryClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as BookScanHistoryActivity
                DialogHelper.showCommonDialogTwoTexts(
                    activity, R.string.title_prompt, R.string.is_clear_all_history, R.string.title_confirm,
                    BookScanHistoryActivity.ClearHistoryConfirmListener(activity)
                )
            }
        }
    }
}
