package welderex.hub

import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout

/** 平板主页左栏切到第 tab 个标签（选中标签并切换左栏内容） */
class IndexTabRunnable(private val activity: MainPadActivity, private val tab: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.findViewById<SegmentTabLayout>(R.id.tab_main_left)?.currentTab = tab
        activity.onTabSelect(tab)
    }
}
