/*
 * Toggles the fragment's drop-down index panel. It first chooses, from the current index type,
 * which of the list, chip group and top area are visible. It then either slides the panel in and
 * scrolls the list to the matching book, or hides it through fragment.hideDropPanel.
 */
package welderex.hub

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.Visibility
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import com.google.android.material.chip.ChipGroup
import com.welderex.log.api.WelderexLogApi

/**
 * 切换索引下拉面板：按当前索引类型设置列表与筛选区的显示，
 * 再展开面板并滚动到当前书目，或收起面板。
 */
class ScrollToIndexContinuation(
    val fragment: SearchEnglishTabFragment,
) {

    fun run() {
        val _indexType = fragment.currentIndexInfo?.indexType
        // Index type 301 shows the chip group on a white background and hides the list and top
        // area; any other value, a null currentIndexInfo included, does the reverse.
        if (_indexType == 301) {
            (fragment.findCachedViewById(R.id.rv_drop_mainlist) as RecyclerView).visibility = View.GONE
            (fragment.findCachedViewById(R.id.ll_index_selection_content) as ChipGroup).visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.rl_dropdown_top_content) as ConstraintLayout).visibility = View.GONE
            (fragment.findCachedViewById(R.id.ll_index_selection_content) as ChipGroup).setBackgroundResource(R.color.base_white)
        } else {
            (fragment.findCachedViewById(R.id.rv_drop_mainlist) as RecyclerView).visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.ll_index_selection_content) as ChipGroup).visibility = View.GONE
            (fragment.findCachedViewById(R.id.rl_dropdown_top_content) as ConstraintLayout).visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.ll_index_selection_content) as ChipGroup).setBackgroundResource(R.color.bg_index_filter)
        }

        val panel = fragment.dropPanel
        // 展开动画
        if (panel.visibility == View.GONE) {
            val transition: Visibility = Slide(Gravity.TOP).apply { mode = Visibility.MODE_IN }
            // Started before the visibility change so that the panel's appearance is animated as a
            // slide from the top.
            TransitionManager.beginDelayedTransition(fragment.dropContent, transition)
            panel.visibility = View.VISIBLE
            // Only the part before the first hyphen is compared with book ids, so "1024-3" matches
            // book "1024".
            val indexKey = fragment.currentIndexInfo?.indexKey.orEmpty().let {
                if (it.contains("-")) it.substring(0, it.indexOf("-")) else it
            }
            // 找不到对应书目时滚动到首项
            var position = fragment.memorizeAdapter?.data!!.indexOfFirst {
                if (it is StudyCategoryChildBean)
                    it.bookInfo?.bookId == indexKey
                else false
            }.coerceAtLeast(0)
            val lm = (fragment.findCachedViewById(R.id.rv_drop_mainlist) as RecyclerView).layoutManager
            lm?.scrollToPosition(position)
            WelderexLogApi.debug(fragment.getLogTag(), "rv_drop_mainlist.measuredHeight:" + (fragment.findCachedViewById(R.id.rv_drop_mainlist) as RecyclerView).measuredHeight)
        } else {
            // 收起动画
            fragment.hideDropPanel()
        }
    }
}
