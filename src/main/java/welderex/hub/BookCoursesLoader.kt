/*
 * Fills a BookViewModel with a book's course map (bookMap) and word ids (uwids), then splits the
 * ids into gtype groups and decides how loading ends. load() reads the book and builds the map and
 * ids based on whether it has hy entries and whether bookType is 3. It then hands off to
 * collectUwidsAndFinish, which checks the word cache and either finishes at once, applies the map,
 * or launches course loading.
 */
package welderex.hub

import android.database.Cursor
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

class BookCoursesLoader(
    private val bookId: String,
    private val viewModel: BookViewModel,
    private val gtype: Int
) {
    /**
     * Set by load() and read by collectUwidsAndFinish() for the bookType check, so load() must run
     * first.
     */
    private var book: StudyBookEntity? = null

    suspend fun load() {
        book = DBStudyBookApi.findBookById(bookId)
        val book = this@BookCoursesLoader.book
        val hasCourses = book?.hy?.isNotEmpty() == true

        if (!hasCourses) {
            // For bookType 3 the map is built from the sub-books, and the ids are the union of the
            // map values.
            if (book?.bookType == 3) {
                viewModel.bookMap = buildUnitMap()
                viewModel.uwids = collectMapUwids()
            } else {
                if (book != null) {
                    viewModel.bookMap = StudyPlanApi.getBookSourceHeaderUwidMap2(bookId, book)
                }
                // 获取uwids并按当前gtype过滤
                viewModel.uwids =
                    StudyPlanApi.collectPlanWords(bookId, false, hasUnit = viewModel.hasUnit)
                        ?.let { allUwids ->
                            viewModel.filterUwidsByCurrentGtype(allUwids).toMutableList()
                        }
            }
        } else {
            viewModel.bookMap =
                StudyPlanApi.getBookSourceHeaderUwidMap2(bookId, this@BookCoursesLoader.book!!)
            viewModel.uwids = collectMapUwids()
        }
        collectUwidsAndFinish()
    }

    /**
     * Flattens the map values in map order; the LinkedHashSet drops repeats but keeps first-seen
     * order, e.g. {A:[1,2], B:[2,3]} gives [1,2,3]. A null map gives an empty list.
     */
    private fun collectMapUwids(): MutableList<String> {
        val uwidSet = LinkedHashSet<String>()
        viewModel.bookMap?.values?.forEach { uwidSet.addAll(it) }
        return uwidSet.toMutableList()
    }

    /**
     * Returns null for a missing book and an empty map when the book is not bookType 3. Otherwise
     * there is one entry per found sub-book, keyed by its title, and sub-books without an index
     * list are skipped.
     */
    private fun buildUnitMap(): MutableMap<String, List<String>>? {
        WelderexLogApi.error(StudyPlanApi.TAG, "[bdc]-[scb] getBookSourceUwidUnitMap() source=$bookId")
        val headerUwidMap: MutableMap<String, List<String>> = mutableMapOf()
        val newBook = DBStudyBookApi.findBookById(bookId = bookId)
        newBook ?: return null
        if (newBook.bookType != 3) return headerUwidMap

        val subBooks = (newBook.list?.mapNotNull { subBookId ->
            DBStudyBookApi.findBookById(subBookId)
        })
        // With no sub-books the range is 0..-1 and the loop does not run.
        subBooks?.size?.minus(1)?.let { maxSubScopeIndex ->
            for (scope in 0..maxSubScopeIndex) {
                val sBook = subBooks[scope]
                val code = sBook.dtype ?: sBook.bookId
                val indexList = DictWordIndex.instance.readIndexList(code, "17204", 8)
                if (indexList != null) {
                    headerUwidMap[sBook.title.toString()] = indexList
                }
            }
        }
        return headerUwidMap
    }

    private suspend fun collectUwidsAndFinish() {
        // 按 gtype 对 uwids 分组，第二组剔除第三组中已有的 uwid
        val groups = viewModel.uwids?.let { StudyPlanApi.groupUwids(gtype, it, bookId) }
        viewModel.firstGroupUwids = groups?.get(1)
        viewModel.thirdGroupUwids = groups?.get(3)
        // Group 2 is the same list object stored on the view model, so removing group 3's ids
        // below also changes secondGroupUwids.
        val secondGroup = groups?.get(2) as MutableList<String>?
        viewModel.secondGroupUwids = secondGroup
        val thirdGroup = viewModel.thirdGroupUwids
        if (thirdGroup != null && secondGroup != null) {
            secondGroup.removeAll(thirdGroup)
        }

        val uwids = viewModel.uwids ?: return

        WelderexLogApi.info(
            StudyPlanApi.TAG, "[bdc]-[scb] getWordCacheCount() uwids=${uwids.size}"
        )

        val matched: Int = uwids.countWordCache()
        // Finishes early only when every id is cached and there are at least 100; 80 of 80 cached
        // still goes on.
        if (matched == uwids.size && uwids.size >= 100) {
            finishLoad()
            return
        }

        val isOtherBook = book?.bookType != 3
        val bookMap = viewModel.bookMap

        if (isOtherBook) {
            // A non-empty map is applied without calling finishLoad. Otherwise courses load in
            // viewModelScope and finishLoad runs once that job completes, even if it is cancelled.
            bookMap?.takeIf { it.isNotEmpty() }?.let(viewModel::applyBookMap) ?: run {
                val uwidsForCourses = viewModel.uwids ?: return
                viewModel.viewModelScope.launch {
                    loadCourses(
                        uwids = uwidsForCourses,
                        requireSave = false,
                        viewModel = viewModel
                    )
                }.invokeOnCompletion {
                    finishLoad()
                }
            }
        } else {
            bookMap?.let { map ->
                viewModel.applyBookMap(map)
            }
        }
    }

    /**
     * Counts ids present in table_word_cache by joining them into an IN list: [7,9] becomes "in
     * (7,9);". Returns 0 for an empty list, a null database, an empty cursor or an exception.
     */
    private fun List<String>.countWordCache(): Int {
        if (isEmpty()) return 0

        val uids = buildString {
            append("(")
            this@countWordCache.forEach { uid ->
                append(uid)
                append(",")
            }
            deleteCharAt(length - 1)
        } + ");"

        val db = BaseApplication.getInstance().getDatabase3(false)

        var cursor: Cursor? = null
        try {
            if (db == null) return 0
            cursor = db.rawQuery(
                "select count(uwid) from table_word_cache where uwid in $uids",
                arrayOf<String>()
            )

            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                return cursor.getInt(0)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(WordCacheDao.TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }

        return 0
    }

    private fun finishLoad() {
        viewModel.finishLoad()
    }
}
