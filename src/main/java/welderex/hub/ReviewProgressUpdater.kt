package welderex.hub

import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * 复习计划翻页后刷新选中计划的进度：找到该页的 StudyReviewFragment（FragmentStateAdapter 以 "f"+itemId 为 tag）重新读取复习数据。
 */
class ReviewProgressUpdater(
    private val position: Int,
    private val activity: UserReviewIndexActivity
) : Runnable {
    override fun run() {
        val pager = activity.findCachedView(R.id.vp_review_index) as? ViewPager2 ?: return
        val itemId = pager.adapter?.getItemId(position) ?: return
        val fragment = activity.supportFragmentManager.findFragmentByTag("f$itemId") as? StudyReviewFragment ?: return
        if (fragment.isAdded) {
            fragment.loadReviewData()
        }
    }
}
