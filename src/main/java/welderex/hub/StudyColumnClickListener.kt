package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment

/** 学习栏目页的点击：kind 0 为空列表的“添加栏目”，切到全部栏目页（第 0 页） */
class StudyColumnClickListener(private val fragment: StudyColumnFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.countLiveData.value = 0
    }
}
