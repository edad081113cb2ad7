/*
 * Loads textbook data on the IO dispatcher and publishes it through LiveData for the book and unit
 * selection screens. loadCategorySections does the following: it picks the type-3 book structure,
 * chooses the middle or primary list by school type, marks each book's added flag, and posts at
 * most one category item. loadBookList does the following: it looks up a book's child entries in
 * the cached book map, posts them, sets selectedIndex to the entry matching the user's review
 * plan, and then runs the caller's callback. The chosen book, the chosen unit and the has-selected
 * flag are held in PrefDelegate-backed properties.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppEnvApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StudyCategoryViewModel : BaseViewModel() {

    val categoryItemsLiveData: MutableLiveData<List<MultiItemEntity>> = MutableLiveData()
    /**
     * This is replaced wholesale on each successful loadCategorySections run and read back through
     * sections.
     */
    private var currentItems: MutableList<MultiItemEntity> = mutableListOf()
    val sectionItemsLiveData: MutableLiveData<List<MultiItemEntity>> = MutableLiveData()
    @JvmField
    val bookListLiveData: MutableLiveData<List<StudyBookEntity>?> = MutableLiveData()
    /**
     * This is built once, on first access, from the database. loadBookList touches it first on the
     * IO dispatcher.
     */
    val bookMap: HashMap<String, StudyBookEntity> by lazy {
        DBStudyBookApi.getBookMap()
    }

    //选择的单元
    @JvmField
    val selectedIndex = IntObservableField(-1)
    var pendingItems: List<MultiItemEntity>? = null
    /** 用户已建复习计划的书 id（UserAddDtypeLoader） */
    var pendingBooks: MutableList<String>? = null
    /** 用户添加的书（UserAddDtypeLoader） */
    var pendingSections: ArrayList<StudyBookEntity>? = null
    var selectedUnitId: String? = null
    val appTypeDtype by PrefDelegate("095", 17204)
    var selectBookDtype by PrefDelegate("130", "3242-kcb01")
    var selectUnitDtype by PrefDelegate("131", "3242-kcb01-kcc01")
    var sectionIds: List<String>? = null
    var hasSelect by PrefDelegate("132", false)

    // 是否已选过书本
    fun hasSelect(): Boolean = hasSelect

    /**
     * The book structures are loaded once per ViewModel, on first use, passing whether the current
     * gtype id equals 17204.
     */
    internal val isSpecialGtype by lazy {
        DBStudyBookApi.loadBookStructures(WelderexAppEnvApi.getGtypeId() == 17204)
    }

    fun loadCategorySections(schoolType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no structure has type 3, nothing is posted and observers keep the previous value.
            val bookStructureEntity = isSpecialGtype.firstOrNull { it.type == 3 } ?: return@launch
            val sectionItem = bookStructureEntity.run {
                StudyCategorySectionBean.createByBookStructure(this)
            }.apply {
                showHead = false
            }
            val bookStructureListBean = if (schoolType == 1) {
                bookStructureEntity.middle
            } else {
                bookStructureEntity.primary
            }

            val bookList = bookStructureListBean?.list?.mapNotNull { it ->
                DBStudyBookApi.findBookById(it)
            }

            val sectionItems: List<StudyCategoryChildBean>? = bookList?.map { bookEntity ->
                val bookId=bookEntity.bookId
                // In mode 1, "added" means a review plan exists for the book. Other modes fall
                // back to the stored selection.
                if (displayMode == 1) {
                    if (bookId != null) {
                        bookEntity.added = StudyPlanApi.getReviewPlan2(bookId) != null
                    }
                } else {
                    // If nothing has been selected yet, the added flag is left as it came from the
                    // database.
                    if (selectBookDtype.isNotEmpty() && hasSelect) {
                        // This is a substring test. With the default "3242-kcb01", a book id
                        // "3242" counts as added. A null id is tested as the text "null".
                        bookEntity.added = selectBookDtype.contains(bookEntity.bookId.toString())
                    }
                }
                StudyCategoryChildBean().apply {
                    this.bookInfo = bookEntity
                }
            }?.toList()


            val items: MutableList<MultiItemEntity> = mutableListOf()
            // When there is no book list, items stays empty, and an empty list is still posted.
            sectionItems?.let {
                sectionItem.list = it
                val item = sectionItem.createCategoryWithMore(6)
                items.add(item)
            }
            currentItems = items
            sectionItemsLiveData.postValue(items)
        }
    }


    /**
     * This mode decides how loadCategorySections computes each book's added flag. It is 1 by
     * default.
     */
    var displayMode = 1

    /** 同步教材列表当前显示的分组（sectionItemsLiveData 最近一次的内容） */
    val sections: List<MultiItemEntity>
        get() = currentItems

    /** 选中教材：读取其各版本（bookListLiveData、selectedIndex），完成后回调（IO 线程） */
    fun selectBook(bookId: String, onLoaded: () -> Unit) = loadBookList(bookId, onLoaded)

    fun loadBookList(unitId: String, onLoaded: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val bookStructureBooks =
                bookMap.get(unitId)?.list
            // The result is null when unitId is not in the map. Child ids that are missing from
            // the map are dropped.
            val studyBooks = bookStructureBooks?.let { unitId ->
                bookStructureBooks.mapNotNull {
                    bookMap.get(it)
                }
            }
            bookListLiveData.postValue(studyBooks)
            val selectReviewPlan =
                StudyPlanApi.getUserReviewPlanList2()?.firstOrNull { it.indexkey?.startsWith(unitId) == true }
            // The index is -1 when no entry's dtype equals the plan's indexkey, and null when
            // there is no book list.
            val selectIndex: Int? = studyBooks?.indexOfFirst {
                it.dtype == selectReviewPlan?.indexkey
            }
            selectedIndex.set(selectIndex)
            // The callback runs on the IO dispatcher, after the list has been posted and the index
            // set.
            onLoaded.invoke()
        }
    }


}

/** 选书/选单元页（MemorizeSelectionActivity、UnitListActivity）的 ViewModel，与子页面共用 */
typealias SchoolBookViewModel = StudyCategoryViewModel
