/*
 * Click handler for a popup item. It dismisses the popup first. It then reloads the activity's
 * data only if the view model has at least one selectable entry; otherwise it shows a toast.
 */
package welderex.hub

import android.view.View
import android.widget.PopupWindow
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.lesson.module.unitlist.LessonUnitSublistActivity

class PopupDismissListener(
    @JvmField val popupWindow: PopupWindow,
    @JvmField val activity: LessonUnitSublistActivity
) : Function1<View, Unit> {
    override fun invoke(v: View) {

        popupWindow.dismiss()
        val newVm = activity.viewModel
        // find returns the first key whose mapped value passes isSelectable, or null when none
        // does or the map is empty.
        val index = newVm.kcIdIndexMap.keys.find {
            newVm.selectionRules.isSelectable(newVm.kcIdIndexMap[it])
        }
        if (index == null) {
            WelderexAppUiApi.showToast(R.string.prompt_delete_option_empty)
        } else {
            activity.loadData(needPass = false, forceUpdateTestCID = true)
        }
    }
}
