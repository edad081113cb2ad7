/*
 * A click action that dismisses a popup and then calls refresh(true, false) on the lesson unit
 * sublist activity. The clicked view is ignored.
 */
package welderex.hub

import android.view.View
import android.widget.PopupWindow
import com.welderex.lib.lesson.module.unitlist.LessonUnitSublistActivity

internal class PopupDismissAction(
    val popup: PopupWindow,
    val activity: LessonUnitSublistActivity
):(View)->Unit {
    override fun invoke(it: View) {
        popup.dismiss()
        activity.refresh(true, false)
    }

}
