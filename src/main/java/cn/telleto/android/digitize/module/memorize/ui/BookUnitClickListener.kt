package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyBookEntity
import welderex.hub.BaseBindingAdapter2
import welderex.hub.BookUnitBinder
import welderex.hub.navigateThrottled

/**
 * 教材单元列表的点击：记下所选单元，打开该单元的单词列表
 */
class BookUnitClickListener(
    private val adapter: BookUnitBinder,
    private val fragment: SchoolBookUnitsFragment
) : BaseBindingAdapter2.OnItemClickListener2 {

    override fun onItemClick(position: Int, view: View) {
        val entity = adapter.items?.getOrNull(position) as? StudyBookEntity ?: return
        val dtype = entity.dtype ?: entity.bookId ?: return
        fragment.unitsViewModel.selectUnitDtype = dtype
        fragment.navController.navigateThrottled(
            R.id.action_schoolBookUnitsFragment_to_schoolBookWordsFragment,
            bundleOf("book_id" to dtype, "book_name" to entity.title)
        )
    }
}
