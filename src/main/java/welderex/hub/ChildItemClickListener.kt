package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.home.ui.CourseKnowledgePointFragment
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo
import com.chad.library.adapter.base.BaseQuickAdapter

/** 课程知识点行内的播放按钮：把该知识点的时间点交给 timeCallback（视频跳到该处播放） */
class ChildItemClickListener(private val fragment: CourseKnowledgePointFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val info = adapter?.getItem(position) as? CourseKnowledgePointInfo ?: return
        fragment.timeCallback?.invoke(info.timestamp)
    }
}
