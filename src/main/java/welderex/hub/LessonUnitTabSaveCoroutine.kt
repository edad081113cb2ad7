/*
 * Shows one or two pages in the lesson unit list's pager, based on whether the activity's banner
 * value is set, and shows or hides the tab strip to match. The scope parameter is not used.
 */
package welderex.hub

import android.view.View
import com.welderex.lib.lesson.module.unitlist.LessonUnitListActivity
import kotlinx.coroutines.CoroutineScope

class LessonUnitTabSaveCoroutine(
    val activity: LessonUnitListActivity,
    val hasSelection: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val filter: String? = activity.viewModel.bannerLiveData.value
        if (filter != null) {
            // 有筛选时：显示两个 tab 并为 Pager 的菜单状态赋值
            activity.pagerAdapter.pageCount = 2
            activity.pagerAdapter.showMenu = hasSelection
            // Runs after both pageCount and showMenu are set, so the adapter redraws with the new
            // count and menu state together.
            activity.pagerAdapter.notifyDataSetChanged()
            activity.binding.llTabContainer.visibility = View.VISIBLE

            // When firstIntro is 0, this call keeps the current page and sets it to 1. Only a
            // later call with a banner moves the pager to the second page.
            if (activity.firstIntro != 0) {
                activity.binding.vpLesson.setCurrentItem(1) // 切换到第二个 tab
            } else {
                // 首次进入时不切换，只累加计数（由 SharedPreferences 保存）
                activity.firstIntro++
            }
        } else {
            // 无筛选时：仅显示一个 tab 并隐藏 tab 容器
            activity.pagerAdapter.pageCount = 1
            activity.pagerAdapter.showMenu = hasSelection
            activity.pagerAdapter.notifyDataSetChanged()
            activity.binding.llTabContainer.visibility = View.GONE
        }
    }
}
