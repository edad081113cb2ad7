/*
 * Zero-argument callback that calls refresh on the FloatingSearchActivity it was built with.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.FloatingSearchActivity

class FloatingSearchRefreshAction(
    private val activity: FloatingSearchActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.refresh()
    }
}
