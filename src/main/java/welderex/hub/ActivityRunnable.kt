package welderex.hub

import android.view.View
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.lib.ocr.PhotoEditorActivity

/**
 * runOnUiThread 的界面任务，kind 选分支：
 * 2 = PhotoEditorActivity 照片载入完成后进入编辑状态；
 * 3 = AppDispatcherActivity 收到权限结果后收起权限说明浮层（PermissionDescriptionRunnable 显示的那个）。
 */
class ActivityRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as PhotoEditorActivity).viewModel.editing.value = true
            3 -> (target as AppDispatcherActivity).permissionDescriptionViewBinding?.root?.visibility = View.GONE
        }
    }
}
