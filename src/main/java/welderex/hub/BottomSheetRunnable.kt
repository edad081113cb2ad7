package welderex.hub

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 在视图布局完成后设置底部弹窗的状态（例如展开）；弹窗已离开页面时不处理
 */
class BottomSheetRunnable(
    private val state: Int,
    private val behavior: BottomSheetBehavior<View>,
    private val fragment: Fragment
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        behavior.state = state
    }
}
