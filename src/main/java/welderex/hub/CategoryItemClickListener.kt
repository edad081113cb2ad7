/*
 * Handles taps in the category list of the search fragment: a tap on the "more" row swaps its
 * section between a shortened and a full child list, a tap on a book with no sub-list makes it the
 * current index, and a tap on a book that has a sub-list opens the selection dialog. Every read
 * and write goes through the fragment's adapter, view model and cached views, so the listener
 * holds no state of its own.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import com.chad.library.adapter.base.BaseQuickAdapter

class CategoryItemClickListener(private val fragment: SearchEnglishTabFragment) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item is read from the fragment's own adapter, not from the adapter argument, and
        // taps on anything other than a child bean are ignored.
        val item = fragment.memorizeAdapter?.getItem(position)
        if (item is StudyCategoryChildBean) {
            //可以根据类型或者其他规则来判断点击事件
            // 102: the "more" item, toggling between the shortened and the full child list
            if (item.viewType == 102) {
                // If the adapter is null the position falls back to 0, the first section.
                val parentPosition: Int = fragment.memorizeAdapter?.getParentPosition(item) ?: 0
                //root bean
                val sectionBean = fragment.viewModel.categoryItems?.get(parentPosition) as StudyCategorySectionBean
                // The section is collapsed before its data is replaced, so that the expand call
                // below shows the new children.
                fragment.memorizeAdapter?.collapse(parentPosition, false, true)
                if (item.expanded) {
                    // An expanded list goes back to the shortened form built by
                    // createCategoryWithMore(3).
                    fragment.memorizeAdapter?.setData(parentPosition, sectionBean.createCategoryWithMore(3))
                } else {
                    //display all books
                    fragment.memorizeAdapter?.setData(
                        parentPosition,
                        sectionBean.showAllChild()
                    )
                }
                //to expand the items
                fragment.memorizeAdapter?.expand(parentPosition)
            } else {
                // A book with no sub-list is a final choice. A book with a sub-list goes to the
                // dialog instead.
                if (item.bookInfo?.list.isNullOrEmpty()) {
                    //点击的是最终的book
                    //更新IndexKey
                    fragment.currentIndexInfo?.let { it.indexKey = item.bookInfo?.bookId }
                    fragment.currentIndexInfo?.let { it.indexname = item.bookInfo?.title }
                    (fragment.findCachedView(R.id.tv_index_showing_title) as TextView).text =
                        fragment.getString(
                            R.string.index_title_prefix,
                            fragment.currentIndexInfo?.indexname
                        )
                    (fragment.findCachedView(R.id.tv_index_showing_title) as TextView)
                        .setOnClickListener(null)
                    // The updated key and name are saved before the book list fragment is asked to
                    // load the index again.
                    fragment.currentIndexInfo?.let { fragment.viewModel.saveSettingInfo(it) }
                    fragment.bookListFragment?.loadIndex()
                    //更新Tabs
                    val clickedTab = fragment.tabLayout.getTitleView(fragment.viewPager.currentItem)
                    clickedTab?.text = item.bookInfo?.title
                    //更新选择与否的状态
                    fragment.memorizeAdapter?.setSelectedBookId(item.bookInfo?.bookId)
                    //选择完成之后，关闭二级列表以及关闭遮罩
                    fragment.hideDropPanel()
                    (fragment.findCachedView(R.id.iv_index_selection_secondry) as ImageView).visibility =
                        View.GONE
                } else {
                    //拉起Dialog
                    item.bookInfo?.let { fragment.showBookSelectionDialog(it) }
                }
            }
        }
    }

}
