package welderex.hub

import android.widget.CompoundButton
import cn.telleto.android.digitize.module.set.ui.SuspendActivity

/** 悬浮查询页“复制搜索”开关：保存开关状态（“075”），并让剪贴板服务开始或暂停监听 */
class CopySearchSwitchListener(private val activity: SuspendActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.copySearchStatus = isChecked
        ClipboardServiceHelper.sendCommandFromActivity(activity, isChecked)
    }
}
