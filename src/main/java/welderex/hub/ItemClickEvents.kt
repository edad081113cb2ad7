package welderex.hub

import android.view.View

/** 列表条目的单击、长按事件 */
object ItemClickEvents {
    interface ItemClickListener {
        fun onItemClick(position: Int, view: View)

        /** 返回 true 表示已处理长按 */
        fun onItemLongClick(position: Int, view: View): Boolean = false
    }
}
