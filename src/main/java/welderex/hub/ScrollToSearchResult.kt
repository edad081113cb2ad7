/*
 * Scrolls the drop-down book list to the selected book.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean

/**
 * 下拉书目面板展开后，把列表滚动到当前选中的书（bookId 等于 selectedBookId）；没有选中或找不到时不滚动。
 */
fun ScrollToSearchResult(fragment: HomeDictIndexFragment) {
    val adapter = fragment.adapter ?: return
    val selected = adapter.selectedBookId ?: return
    // Items that are not StudyCategoryChildBean map to null and never match, because selected is
    // non-null.
    val position = adapter.data.indexOfFirst {
        (it as? StudyCategoryChildBean)?.bookInfo?.bookId == selected
    }
    // indexOfFirst gives -1 when nothing matches, so an absent book causes no scroll.
    if (position >= 0) {
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).scrollToPosition(position)
    }
}
