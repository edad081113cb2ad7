/*
 * Keeps the index settings and builds the category list for the index screen. The book, subject
 * and dictionary settings are stored as JSON strings through KeyedValueDelegate; getSettingInfo
 * and saveSettingInfo convert them with gson. loadCategories reads book structures on the IO
 * dispatcher and filters or splits them by index type. It then resolves each listed id to a book
 * and posts the resulting section beans to categoryLiveData. categoryItems refers to the same list
 * while it is being filled, so it is complete only once the post happens.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BookStructureEntity
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppEnvApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IndexViewModel : BaseViewModel() {
    // 各索引类型的设置 JSON，书本索引的 key 带 gtypeId
    var bookSettingJson: String by KeyedValueDelegate("052_${WelderexAppEnvApi.gtypeId}", "")
    var dictSettingJson: String by KeyedValueDelegate("054", "")
    var subjectSettingJson: String by KeyedValueDelegate("054_1", "")

    var categoryItems: ArrayList<MultiItemEntity>? = null
    val categoryLiveData: MutableLiveData<List<MultiItemEntity>> = MutableLiveData()

    val lastSettingJson: MutableLiveData<String> = MutableLiveData()

    val lastUnitId: MutableLiveData<String> = MutableLiveData()

    init {
        mapOf(0 to 0, 1 to 301, 2 to 302, 3 to 303)
    }

    fun getSettingInfo(indexType: Int): IndexSettingInfo {
        // Any index type other than BOOK or SUBJECT reads the dictionary JSON.
        val infoStr = when (indexType) {
            HubConstants2.IndexType.BOOK -> bookSettingJson
            HubConstants2.IndexType.SUBJECT -> subjectSettingJson
            else -> dictSettingJson
        }
        // Blank or malformed JSON gives a new IndexSettingInfo(indexType); parse errors are
        // swallowed.
        val settingInfo = if (infoStr.isBlank()) {
            IndexSettingInfo(indexType)
        } else {
            try {
                val parsed: IndexSettingInfo = gson.fromJson(infoStr, IndexSettingInfo::class.java)
                parsed
            } catch (e: Exception) {
                IndexSettingInfo(indexType)
            }
        }

        // 官方索引使用应用名称
        if (settingInfo.indexKey == HubConstants2.COMPRE_DB_KEY) {
            // The application name replaces indexname on every read, so a saved indexname for this
            // key never reaches callers.
            settingInfo.indexname = BaseApplication.instance.getString(R.string.application_name)
        }
        return settingInfo
    }

    /**
     * The JSON slot follows info.indexType. A type matching none of the three branches is not
     * written at all.
     */
    fun saveSettingInfo(info: IndexSettingInfo) {
        when (info.indexType) {
            HubConstants2.IndexType.BOOK -> bookSettingJson = gson.toJson(info)
            HubConstants2.IndexType.SUBJECT -> subjectSettingJson = gson.toJson(info)
            HubConstants2.IndexType.DICT -> dictSettingJson = gson.toJson(info)
        }
    }

    companion object {
        // 根据 unitId 获取所属词典
        @JvmStatic
        fun findBookByUnitId(unitId: String): StudyBookEntity? = DBStudyBookApi.findBookById(unitId)
    }

    // 加载目录分类，包含 bookId 的分类展开全部子项
    fun loadCategories(bookId: String, indexType: Int, indexDevType: Int, isb: Boolean) {
        // The list is assigned to categoryItems before the coroutine fills it, and it is filled
        // off the main thread.
        val items = ArrayList<MultiItemEntity>()
        categoryItems = items
        viewModelScope.launch(Dispatchers.IO) {
            // 类型 6 的分类只在专题索引中展示
            val categoryList = DBStudyBookApi.loadBookStructures(gtype == HubConstants2.COMPRE_DB_KEY.toInt())
                    .filter {
                        if (indexType == HubConstants2.IndexType.SUBJECT)
                            it.type == 6
                        else
                            !listOf(6).contains(it.type)
                    }.let { convertCategorys(it, indexType) } ?: return@launch

            categoryList.forEach { category ->
                var isExist = false
                val categorySectionBean = StudyCategorySectionBean.createByBookStructure(category)

                // 书本索引按需向类型 1 的分类追加 17204 单元
                if (category.type == 1) {
                    if (isb && indexType == HubConstants2.IndexType.BOOK)
                        category.list?.add(HubConstants2.COMPRE_DB_KEY)
                }
                // Ids without a book are dropped, and so are books whose dtype is in
                // DtypeFilters.excluded. isExist becomes true when any remaining book's id matches
                // bookId.
                val childs: MutableList<StudyCategoryChildBean>? = category.list?.mapNotNull {
                    DBStudyBookApi.findBookById(it)
                }?.filter { it.dtype !in DtypeFilters.excluded }
                        ?.map {
                            StudyCategoryChildBean().apply {
                                bookInfo = it
                                if (it.bookId == bookId) isExist = true
                            }
                        }
                        ?.toMutableList()

                // A category with a null list is skipped. A category whose books were all filtered
                // out still gets a section, with an empty child list.
                if (childs != null) {
                    categorySectionBean.list = childs
                    // The section holding the current book shows all its children; other sections
                    // use createCategoryWithMore.
                    items.add(if (isExist)
                        categorySectionBean.showAllChild(indexDevType)
                    else categorySectionBean.createCategoryWithMore(indexDevType))
                }


            }
            // postValue is used because this runs on the IO dispatcher.
            categoryLiveData.postValue(items)
        }
    }

    /**
     * For the subject index, only the first structure is used, and it is split by numeric id. For
     * example, "3400" goes to （英汉）, while "120", null or non-numeric ids go to （汉英）; "3325" goes
     * to neither. The （汉英） category is returned first. Other index types get the list back
     * unchanged.
     */
    private fun convertCategorys(category: List<BookStructureEntity>, indexType: Int): List<BookStructureEntity>? {
        if (indexType == HubConstants2.IndexType.SUBJECT) {
            val first = category.firstOrNull() ?: return null
            var list = first.list
                    ?.filter { (it?.toIntOrNull() ?: 0) > 3325 }
                    ?: emptyList()
            var list1 = first.list
                    ?.filter { (it?.toIntOrNull() ?: 0) < 3325 }
                    ?: emptyList()
            val category1 = BookStructureEntity(
                    first.cateId,
                    first.category + "（英汉）",
                    first.type,
                    ArrayList(list),
                    first.modifyTime
            )
            val category2 = BookStructureEntity(
                    first.cateId,
                    first.category + "（汉英）",
                    first.type,
                    ArrayList(list1),
                    first.modifyTime
            )
            return ArrayList<BookStructureEntity>().apply {
                add(category2)
                add(category1)
            }
        }
        return category
    }
}

