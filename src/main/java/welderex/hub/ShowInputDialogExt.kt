package welderex.hub

import android.app.Activity
import androidx.annotation.StringRes

/**
 * 输入对话框（收藏夹命名等）：msg 为提示文字，用户确认后把输入的文字交给 action。
 * Imported as welderex.hub.showDialog by CollectionGridActivity.
 */
fun Activity.showDialog(@StringRes msg: Int, action: (String) -> Unit) =
    DialogHelper.showInputDialog(this, msg, action)
