/*
 * Applies a choice from a selection dialog to the search fragment's current index. Item 0 selects
 * the whole study book, and later items select one of its sub-books by position in the book's
 * list. After updating the index key and the shown name, it reports true through the callback.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList

class BookSelectionListener(
    private val fragment: SearchEnglishTabFragment,
    private val entity: StudyBookEntity?,
    private val callback: (Boolean) -> Unit
) : DialogCommonSelectionList.SelectionListener {
    override fun onItemSelected(which: Int) {
        val listener = callback
        val host = fragment
        val book = entity
        when (which) {
            0 -> {
                host.currentIndexInfo?.indexKey = book?.bookId
                host.currentIndexInfo?.indexname = book?.title
                listener.invoke(true)
            }
            else -> {
                // Item n maps to list entry n-1, because item 0 is the whole book: which=2 reads
                // list[1]. The sub-book key becomes "bookId-subId" and the name becomes
                // "bookTitle->subTitle". When the book or its list is null, nothing changes and
                // the callback is not called.
                which.dec().let { i ->
                    book?.list?.get(i)
                }?.let { subBidId ->
                    val newBookId = book?.bookId + "-" + subBidId
                    val newBookTitle = DBStudyBookApi.findBookById(newBookId)
                    host.currentIndexInfo?.indexKey = newBookId
                    host.currentIndexInfo?.indexname = book?.title + "->" + newBookTitle?.title
                    listener.invoke(true)
                }
            }
        }
    }
}
