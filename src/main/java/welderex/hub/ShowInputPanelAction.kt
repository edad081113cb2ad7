/*
 * Hides the activity's input panel, if it has one, then hides the floating search if it is
 * visible.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.FloatingSearchActivity

internal class ShowInputPanelAction(
    private val activity: FloatingSearchActivity,
) : () -> Unit {
    override fun invoke() {
        activity.inputPanelFragment?.hideInputPanel()
        activity.hideFloatingSearchIfVisible()
    }
}
