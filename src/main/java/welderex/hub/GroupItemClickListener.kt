package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.home.adapter.CourseKnowledgePointAdapter
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo
import com.chad.library.adapter.base.BaseViewHolder

/** 课程知识点的分组行点击：展开或收起其补充说明，箭头随之刷新 */
class GroupItemClickListener(
    private val info: CourseKnowledgePointInfo?,
    private val adapter: CourseKnowledgePointAdapter,
    private val holder: BaseViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = info ?: return
        val position = holder.layoutPosition
        if (item.isExpanded) adapter.collapse(position) else adapter.expand(position)
        adapter.notifyItemChanged(position)
    }
}
