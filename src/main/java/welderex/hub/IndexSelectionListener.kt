/*
 * Applies the entry chosen in the index selection dialog to the fragment's index setting, then
 * calls the callback with true.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList

class IndexSelectionListener(
    private val fragment: HomeDictIndexFragment,
    private val entity: StudyBookEntity?,
    private val callback: (Boolean) -> Unit,
) : DialogCommonSelectionList.SelectionListener {

    override fun onItemSelected(position: Int) {
        // Position 0 picks the whole book; each later position maps to entity.list[position - 1].
        if (position == 0) {
            fragment.indexSetting?.indexKey = entity?.bookId
            fragment.indexSetting?.indexname = entity?.title
            callback.invoke(true)
            return
        }

        // A null entity or list returns without calling the callback; e.g. position 2 with list
        // item u5 on book b1 sets key "b1-u5" and name "<title>-><unit title>".
        val half = entity?.list?.get(position - 1) ?: return
        val bookId = "${entity?.bookId}-${half}"
        val book = IndexViewModel.findBookByUnitId(bookId)
        fragment.indexSetting?.indexKey = bookId
        fragment.indexSetting?.indexname =
            entity?.title + "->" + (book?.title)
        callback.invoke(true)

    }
}
