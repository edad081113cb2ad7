package welderex.hub

import android.view.View
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.policy.ui.UserAccountCancellationActivity
import com.welderex.policy.ui.UserAccountCancellationConfirmDialog

/**
 * 按 kind 区分的点击处理：
 * 2 = 识别历史页的清理按钮，进入编辑（多选删除）模式；
 * 3 = 注销账号页的“下一步”，弹出注销确认框，确认后显示注销结果。
 */
class CancellationNextClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val activity = target as OcrHistoryActivity
                activity.viewModel.editMode.postValue(true)
            }
            else -> {
                val activity = target as UserAccountCancellationActivity
                val dialog = UserAccountCancellationConfirmDialog()
                dialog.listener = UserAccountCancellationActivity.AccountCancellationConfirmListener(activity)
                dialog.show(activity.supportFragmentManager, "UserAccountCancellationConfirmDialog")
            }
        }
    }
}
