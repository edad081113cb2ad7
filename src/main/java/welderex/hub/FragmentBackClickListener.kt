package welderex.hub

import android.view.View
import androidx.fragment.app.Fragment

/**
 * 返回按钮：退出当前 Fragment（回到上一页）。kind 保留调用方的编号。
 */
class FragmentBackClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!fragment.isAdded) return
        fragment.parentFragmentManager.popBackStack()
    }
}
