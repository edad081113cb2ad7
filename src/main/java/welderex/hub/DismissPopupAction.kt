/*
 * Closes the popup, then checks whether any unit in the edit list is selected. If one is, edit
 * mode is switched off with a refresh; if none is, a prompt toast is shown.
 */
package welderex.hub

import android.view.View
import android.widget.PopupWindow
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.lesson.module.unitlist.LessonUnitListActivity

class DismissPopupAction(
    private val popupWindow: PopupWindow,
    private val activity: LessonUnitListActivity
) : (View) -> Unit {
    override fun invoke(it: View): Unit {
        popupWindow.dismiss()
        // Scans kcIdIndexMap keys for the first one whose mapped index is selected; only whether
        // one exists is used.
        val wordId = activity.viewModel.kcIdIndexMap
            .keys.firstOrNull { activity.viewModel.selectionState.isSelected(activity.viewModel.kcIdIndexMap[it]) }
        if (wordId != null) {
            activity.setEditMode(editMode = false, refresh = true)
        } else {
            WelderexAppUiApi.showToast(R.string.prompt_delete_option_empty)
        }
    }
}
