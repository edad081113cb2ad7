package welderex.hub

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.lesson.ui.ReviewWordsListFragment

/**
 * 复习单词列表的分页：每个标签（StudyTab 顺序）一页 ReviewWordsListFragment，页序号即筛选模式。
 */
class ReviewWordsPagerAdapter(
    activity: FragmentActivity,
    private val sourceKey: String,
    private val tabTitles: Array<String>?
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabTitles?.size ?: 0

    override fun createFragment(position: Int): Fragment =
        ReviewWordsListFragment().apply {
            arguments = bundleOf(
                "argument_search_key" to sourceKey,
                "argument_filter_mode" to position
            )
        }
}
