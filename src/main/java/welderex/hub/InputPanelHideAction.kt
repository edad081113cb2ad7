/*
 * A no-argument function object that, when invoked, hides the activity's input panel, doing
 * nothing if its inputPanelFragment is null.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.FloatingSearchActivity
import kotlin.jvm.internal.Lambda

class InputPanelHideAction(val activity: FloatingSearchActivity) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        activity.inputPanelFragment?.hideInputPanel()
    }
}
