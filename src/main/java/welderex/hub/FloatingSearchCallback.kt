package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.FloatingSearchActivity

internal class FloatingSearchCallback(private val activity: FloatingSearchActivity) : (String, String?) -> Unit {
    /**
     * Logs the floating-search event, then forwards the uwid and auto to the
     * activity.
     */
    override fun invoke(uwid: String, auto: String?) {
        LogHelper.instance().addEventLog("_悬浮搜索", "app_013")
        activity.sendUwidJumpEvent(uwid, auto)
    }
}
