package welderex.hub

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 收藏夹编辑页的标题栏排好后按其宽度调字号（kind 1；同新版编辑页 DatabaseActionRunnable 的 1）：宽度不超过 640 用小一号的字。
 */
class ToolbarPostAction(private val fragment: CollectionCategoryEditFragment, private val kind: Int) : Runnable {
    override fun run() {
        val view = fragment.view ?: return
        val narrow = (view.findViewById<Toolbar>(R.id.tool_bar)?.measuredWidth ?: return) <= 640
        view.findViewById<TextView>(R.id.tv_toolbar_title)?.textSize = if (narrow) 15f else 17f
        listOf(R.id.tv_toolbar_left1, R.id.tv_toolbar_right1, R.id.tv_toolbar_right2).forEach {
            view.findViewById<TextView>(it)?.textSize = if (narrow) 13f else 15f
        }
    }
}
