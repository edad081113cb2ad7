package welderex.hub

import android.view.View
import android.widget.PopupWindow
import com.welderex.lib.lesson.module.unitlist.LessonUnitListActivity

/**
 * 关闭弹出窗口的点击事件处理器
 * 实现流程：
 * 1. 关闭当前弹出窗口
 * 2. 以 (true, false) 调用 setEditMode
 */
class DismissAndRefreshAction(
    private val popupWindow: PopupWindow,
    private val activity: LessonUnitListActivity
) : Function1<View, Unit> {
    /**
     * The popup is dismissed before edit mode changes; the clicked view is not used.
     */
    override fun invoke(view: View) {
        // 1. 关闭弹出窗口
        popupWindow.dismiss()

        // 2. 切换编辑模式
        activity.setEditMode(true, false)
    }
}
