/*
 * Builds the home-page memorize-column list from a flat list of multi-type entries: title rows
 * (101), expand/collapse rows (102) and book cells (100). shouldSpanFullWidth reports that only
 * book cells take one column and every other view type spans the row. A book cell shows a selected
 * mark when its book is already added or matches selectedBookId. Changing the selection through
 * setSelectedBookId rebinds every row. Title rows can carry a school-grade TabLayout wired to
 * tabSelectedListener, which must be assigned before those rows bind.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.tabs.TabLayout
import welderex.hub.Preconditions2
import welderex.hub.LazyFactory
import java.util.ArrayList

/**
 * 首页栏目记忆栏目的 adapter
 */
class MemorizeColumnAdapter(list: ArrayList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {
    /**
     * Compared with each book id by equality; a unit key "<bookId>-<unit>" marks its book.
     */
    internal var selectedBookId: String? = null

    /**
     * Assigning selectedBookId directly does not refresh the list. This method also calls
     * notifyDataSetChanged, so every visible book cell re-checks its mark.
     */
    fun setSelectedBookId(bookId: String?) {
        this.selectedBookId = bookId
        notifyDataSetChanged()
    }

    /**
     * Attached to the school-grade tabs of title rows when they bind; while it is null, the tabs
     * get no listener.
     */
    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * 标题行、更多行（及头尾）占满整行，只有书本格子（100）占一列
     */
    fun shouldSpanFullWidth(position: Int): Boolean = getItemViewType(position) != 100

    init {
        LazyFactory.create(3, Preconditions2.INSTANCE)
        // Maps 100, 101 and 102 to their layouts; convert switches on the same three values.
        addItemType(
            100,
            R.layout.memorize_word_grid_item_layout
        )
        addItemType(
            101,
            R.layout.memorize_word_column_item_title_layout
        )
        addItemType(
            102,
            R.layout.memorize_word_column_item_more_layout
        )
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        val itemType = item?.itemType
        when (itemType) {
            101 -> {
                val title = item as? StudyCategorySectionBean
                // showHead == false shows the tabs, while true, or an item that is not a
                // StudyCategorySectionBean, hides them. TabLayout ignores a listener it already
                // holds, so rebinding the row does not add the listener twice.
                if(title?.showHead == false) {
                    helper.setGone(R.id.tab_school_grade, true)
                    val tabLayout = helper.getView<TabLayout>(R.id.tab_school_grade)
                    if(tabSelectedListener != null && tabLayout != null) {
                        tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
                    }

                } else {
                    helper.setGone(R.id.tab_school_grade, false)
                }
                helper.setText(R.id.head_title, title?.category)
            }
            102 -> {
                // Hard cast: every type-102 entry must be a StudyCategoryChildBean, or binding
                // throws ClassCastException.
                val more = item as StudyCategoryChildBean
                helper.setText(R.id.head_title,
                    if (more.expanded) {
                        mContext.getString(R.string.collapse)
                    } else {
                        mContext.getString(R.string.more)
                    }
                )
                val ivArrow = helper.getView<ImageView>(R.id.arrow_iv)
                // The arrow turns 180 degrees while expanded, matching the collapse label.
                ivArrow.rotation = if (more.expanded) 180f else 0f
            }

            100 -> {
                // A book cell whose entry is not a StudyCategoryChildBean, or that has no
                // bookInfo, keeps whatever it showed before.
                if (item != null) {
                    (item as? StudyCategoryChildBean)?.also { childBean ->
                        val bookInfo = childBean.bookInfo

                        bookInfo?.also {
                            helper.setText(R.id.tv_book_title, it.title)
                            helper.setText(R.id.tv_book_subtitle, it.subtitle)
                            // A word count of 0 hides the count, and any other value shows it; for
                            // example, 120 gives "120个单词".
                            if(it.wordCount == 0) {
                                helper.setGone(R.id.tv_book_count, false)
                            } else {
                                helper.setGone(R.id.tv_book_count, true)
                                helper.setText(R.id.tv_book_count, "${it.wordCount}个单词")
                            }

                            // A book without an id is never marked by the selection.
                            val bookId: String? = it.bookId
                            val addedBook = it.added

                            helper.itemView.findViewById<ImageView>(R.id.add_column).visibility = View.GONE
                            // Selected if already added, equal ids, or the book of a unit key.
                            // With selectedBookId "12-3", book "12" is marked, but book "1" is not.
                            if(addedBook || (bookId != null && (bookId == selectedBookId || bookId == selectedBookId?.substringBefore("-")))) {
                                helper.itemView.findViewById<ImageView>(R.id.iv_book_selector).visibility = View.GONE
                                helper.setVisible(R.id.iv_book_selected, true)
                                helper.setImageResource(R.id.iv_book_selected, R.drawable.le_ic_selection)
                            } else {
                                helper.itemView.findViewById<ImageView>(R.id.iv_book_selector).visibility = View.GONE
                                helper.setVisible(R.id.iv_book_selected, false)
                            }

                        }
                    }
                }

            }
        }
    }


}
