package welderex.hub

import android.view.View
import com.welderex.framework.ui.fragment.AppInputPanelFragment

/**
 * 输入面板的延后任务，kind 选分支。2 = 暂时隐藏整个输入面板（hideInputPanel 在布局后执行）。
 */
class HidePanelRunnable(private val fragment: AppInputPanelFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> fragment._binding?.root?.visibility = View.GONE
        }
    }
}
