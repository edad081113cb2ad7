/*
 * Collects the books a user has added for StudyCategoryViewModel and builds a category list from
 * them. load runs synchronously. It replaces sectionIds with the unfinished book ids when there
 * are any, refills pendingSections with the books found for those ids, and sets pendingBooks to
 * the index keys of review-category children that are not in DtypeFilters.excluded. It then starts
 * loadAddDtypeDetails on the IO dispatcher. That function walks the isSpecialGtype structures,
 * sets each book's added flag from pendingBooks, and posts the category items through
 * categoryItemsLiveData.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.MultiItemEntity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BookStructureEntity
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.impl.StudyBookDbImpl
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserAddDtypeLoader(private val viewModel: StudyCategoryViewModel) {
    fun load() {
        // 用户添加的书：本版本没有单独的缓存，即未学完的书（同首页栏目 StudyColumnFragment 的“已添加”列表）。
        // 没有时 sectionIds 保持原值。
        val userAddDtypeList = DBStudyBookApi.getUnfinishedDtypes()
        if (!userAddDtypeList.isNullOrEmpty()) {
            viewModel.sectionIds = userAddDtypeList
        }
        // pendingSections is created when it is null or empty and cleared in place otherwise, so
        // every load rebuilds it from scratch.
        if (viewModel.pendingSections.isNullOrEmpty()) {
            viewModel.pendingSections = ArrayList <StudyBookEntity>()
        } else {
            viewModel.pendingSections?.clear()
        }
        viewModel.sectionIds?.forEach {
            // 按书 id 从书库读出书的信息
            val entity: StudyBookEntity? = if (it == null) {
                null
            } else {
                DBStudyBookApi.findBookById(it)
            }
                entity?.let {
                    viewModel.pendingSections?.add(it)
                }
        }

        if (viewModel.pendingBooks.isNullOrEmpty()) {
            viewModel.pendingBooks = ArrayList<String>()
        } else {
            viewModel.pendingBooks!!.clear()
        }
        val categoryChildList: ArrayList<ReviewCategoryChildBean> = StudyBookDbImpl.getReviewCategoryChildren(
            WelderexAppAccountApi.currentLoginUserUid)
        val addDtypeList: ArrayList<ReviewCategoryChildBean> = ArrayList<ReviewCategoryChildBean>()
        for (data in categoryChildList) {
            // Children whose indexkey is in DtypeFilters.excluded are left out, and the next loop
            // also drops any entry whose indexkey is null.
            if (!DtypeFilters.excluded.contains(data.indexkey)) {
                addDtypeList.add(data)
            }
        }
        val dtypes = ArrayList<String>()
        for (bean in addDtypeList) {
            bean.indexkey?.let {
                dtypes.add(it)
            }
        }
        // pendingBooks is replaced by a new list of these keys, whatever was cleared above.
        viewModel.pendingBooks = dtypes.toMutableList()
        WelderexLogApi.info(BaseViewModel.TAG, "getUserAddDtypeList() addDtypeList = " + viewModel.pendingBooks)
        // appTypeDtype is converted to a string before the coroutine starts, so the background log
        // shows the value held at this moment.
        val appTypeDtypeStr: String = viewModel.appTypeDtype.toString()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            loadAddDtypeDetails(viewModel, appTypeDtypeStr)
        }
    }
}

/**
 * 用户添加的书的详情：按书库结构列出各分类（同步教材类型 3 除外，它由 loadCategorySections 提供）的书，
 * 用户已建计划（pendingBooks）的书标为已添加，结果放到 categoryItemsLiveData（选书页“其他”列表）。
 */
private fun loadAddDtypeDetails(viewModel: StudyCategoryViewModel, appTypeDtype: String) {
    // Structures of type 3 are skipped. For the others, each listed book id is looked up, and ids
    // with no stored book are dropped.
    val items = arrayListOf<MultiItemEntity>()
    viewModel.isSpecialGtype.filter { it.type != 3 }.forEach { structure ->
        val category = StudyCategorySectionBean.createByBookStructure(structure)
        val books = structure.list?.mapNotNull { DBStudyBookApi.findBookById(it) }?.map { book ->
            val bookId = book.bookId
            // added is changed only when pendingBooks is non-empty. Otherwise each book keeps the
            // added value it was loaded with.
            if (bookId != null && viewModel.pendingBooks?.isNotEmpty() == true) {
                book.added = viewModel.pendingBooks?.contains(bookId) == true
            }
            StudyCategoryChildBean().apply { bookInfo = book }
        }
        // A category is added only when at least one of its books was found, and it is wrapped by
        // createCategoryWithMore(99).
        if (!books.isNullOrEmpty()) {
            category.list = books.toMutableList()
            items.add(category.createCategoryWithMore(99))
        }
    }
    WelderexLogApi.info(BaseViewModel.TAG, "loadAddDtypeDetails() appTypeDtype=$appTypeDtype categories=${items.size}")
    // pendingItems is assigned on the IO thread, while postValue hands the same list to observers
    // on the main thread.
    viewModel.pendingItems = items
    viewModel.categoryItemsLiveData.postValue(items)
}
