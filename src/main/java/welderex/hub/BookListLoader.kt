/*
 * Fills the view model with one book's titles and its list of study entries. Source and search
 * texts are cleared first, then set from the parent book's title (when the id has a dash) and from
 * the book's own title. Entries come from the child ids in the book's list or, if that yields
 * none, are built from its yh courses. Their word counts are summed into pageIndex and the list is
 * posted to studyBooks. Any throwable is only logged, so texts set before it stay set.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.StudyBookEntity
import com.welderex.log.api.WelderexLogApi

class BookListLoader(val viewModel: BookViewModel, val bookId: String, val bookMap: Map<String, StudyBookEntity>) {

    fun load() {
        val sourceText = viewModel.sourceText
        val searchText = viewModel.searchText
        val bookMap = bookMap
        try {
            sourceText.set("")
            searchText.set("")
            var wordCount = 0
            // A sub-book id carries its parent's id before the "-"
            if (bookId.contains("-")) {
                // Only the part before the first "-" is used, so "12-3" looks up "12" and shows
                // that book's title as the source text.
                val temp = bookId.substring(0, bookId.indexOf("-"))
                val book = bookMap[temp]
                sourceText.set(book?.title ?: "")
            }
            val book = bookMap[bookId]
            // An empty source means there is no parent title, so the book's own title becomes the
            // source; otherwise it becomes the search text. For example, parent "A" and book "B"
            // give source A and search B.
            if (sourceText.get().orEmpty().isEmpty()) {
                sourceText.set(book?.title ?: "")
            } else {
                searchText.set(book?.title ?: "")
            }
            viewModel.targetText.set(book?.title)
            val booklist = book?.list
            var bookList: ArrayList<StudyBookEntity>? = null
            if (booklist != null) {
                bookList = ArrayList()
                for (id in booklist) {
                    // Ids that are not in bookMap are dropped instead of failing.
                    val childBook = bookMap[id]
                    if (childBook != null) {
                        bookList.add(childBook)
                    }
                }
            }
            // Without child books, build entries from the book's courses
            if (bookList.isNullOrEmpty()) {
                val idx = book?.yh
                if (!idx.isNullOrEmpty()) {
                    val yh = book?.yh
                    bookList = if (book == null || yh == null) {
                        null
                    } else {
                        val list = ArrayList<StudyBookEntity>()
                        for (item in yh) {
                            val entry = StudyBookEntity()
                            // Each course gets an id of the form "dtype-index", so dtype 7 and
                            // index 2 give "7-2".
                            entry.bookId = "${book.dtype}-${item.index}"
                            entry.dtype = entry.bookId
                            entry.title = item.name
                            entry.wordCount = item.count

                            list.add(entry)
                        }
                        list
                    }
                }
            }
            // With nothing to show, studyBooks and pageIndex keep their previous values.
            if (bookList.isNullOrEmpty()) {
                return
            }
            for (item in bookList) wordCount += item.wordCount
            // pageIndex receives the total word count, so entries of 30 and 45 give 75.
            viewModel.pageIndex = wordCount
            // postValue lets load run off the main thread, and observers get the list later on the
            // main thread.
            viewModel.studyBooks.postValue(bookList)
        } catch (e: Throwable) {
            WelderexLogApi.exception(BaseViewModel.TAG, e)
        }
    }
}
