package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment

// 复习计划页（StudyReviewFragment）按钮点击

/** “创建方案”：新建复习计划 */
class ReviewCreateClickListener(private val fragment: StudyReviewFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.showAddPlanDialog()
}

/** 全部掌握后的按钮：重新制定计划 */
class ShareClickListener(private val fragment: StudyReviewFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.showAddPlanDialog()
}

/** “重新开始”：重新制定计划 */
class RestartClickListener(private val fragment: StudyReviewFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.showAddPlanDialog()
}

/** “教材列表”：去选择教材 */
class TeachingMaterialClickListener(private val fragment: StudyReviewFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.requireContext(), MemorizeSelectionActivity::class.java))
    }
}

/** 标题拼接：上级教材名 + 副标题 + 本书名 */
object TitleJoiner {
    @JvmStatic
    fun joinTitle(title: String?, subTitle: String?, bookTitle: String?): String = "${title ?: ""}${subTitle ?: ""}${bookTitle ?: ""}"
}
