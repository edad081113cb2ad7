package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit

/**
 * 复习计划首页的分页：每本书一页（StudyReviewFragmentSplit，新词/复习分开开始），参数为书本 id、页序号与总页数
 */
class StudyReviewPagerAdapter(
    activity: FragmentActivity,
    private val homeViewModel: Any?,
) : FragmentStateAdapter(activity) {

    var bookIds: List<String>? = null

    override fun getItemCount(): Int = bookIds?.size ?: 0

    override fun createFragment(position: Int): Fragment = StudyReviewFragmentSplit().apply {
        arguments = Bundle().apply {
            putString("parent_book", bookIds?.getOrNull(position))
            putInt("parent_position", position)
            putInt("parent_max", itemCount)
        }
    }

    // 书本 id 作为页的稳定 id，列表变化后同一本书复用同一页
    override fun getItemId(position: Int): Long = bookIds?.getOrNull(position)?.hashCode()?.toLong() ?: position.toLong()

    override fun containsItem(itemId: Long): Boolean = bookIds?.any { it.hashCode().toLong() == itemId } ?: false
}
