package welderex.hub

import android.view.View

/** 吞掉长按（网页内不弹出系统的选择/复制菜单） */
class LongClickHandler : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
