/*
 * Builds the bookshelf list that is posted to viewModel.categoryItemsLiveData. For each entry of
 * viewModel.isSpecialGtype it makes a section, looks up each listed book id in the database, keeps
 * books with more than 50 words, sets their added flag and wraps each in a child item. In display
 * mode 1 it also builds a favorites section from FavoriteRepository, with word counts recomputed
 * for the current gtype. The list grows on viewModel.pendingItems while it is built and is posted
 * at the end.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 书架 · 加载分类与书籍列表,最终写入 viewModel.categoryItemsLiveData。
 */
class CategoryLoader(
    private val viewModel: StudyCategoryViewModel,
    private val ownerId: String
) {
    fun load() {
        val items = arrayListOf<MultiItemEntity>()
        // 把临时数据挂到 viewModel 上
        viewModel.pendingItems = items

        viewModel.isSpecialGtype.forEach {
            val category = StudyCategorySectionBean.createByBookStructure(it)
            // 从数据库中取出数据并与列表组合
            val list = it.list?.map { dtype ->
                val entity = DBStudyBookApi.findBookById(dtype)
                entity
            }?.filterNotNull()
                ?.filter { it.getWordCount() > 50 }
                ?.map {
                    // Mode 1 marks a book added when the user has a review plan for it. Otherwise
                    // a book is marked only when hasSelect2 is set, and then added is true only
                    // for the book matching selectBookDtype2. A book that neither branch touches
                    // keeps its previous added value.
                    if (viewModel.displayMode == 1) {
                        val bookId = it.bookId
                        if (bookId != null) {
                            it.added = (null != viewModel.getUserReviewPlan(bookId))
                        }
                    } else {
                        if (viewModel.hasSelect2) {
                            it.added = (it.bookId == viewModel.selectBookDtype2)
                        }
                    }
                    StudyCategoryChildBean().apply {this.bookInfo = it }
                }
            // A structure whose list is null adds no section, but a list that the filters emptied
            // still adds an empty section.
            if (list != null) {
                category.list = list.toMutableList()
                viewModel.pendingItems?.add(category.createCategoryWithMore(99))
            }
        }

        // displayMode 为 1 时追加收藏夹分类
        if (viewModel.displayMode == 1) {
            val favs =
                FavoriteRepository.queryCategories(1, ownerId)
            val listBook = favs.map {
                // Folder ids are offset to form the book id, e.g. fid 3 looks up book "60003".
                val s = (it.fid + 60000).toString()
                val wordsOfFav = FavoriteRepository.queryUwids(it.fid)
                val newList = viewModel.filterUwidsByCurrentGtype(wordsOfFav)
                val bookEntity = DBStudyBookApi.findBookById(s)
                // The stored word count is replaced by the count left after filtering by gtype, so
                // a folder whose words all belong to other gtypes drops out at the next filter.
                bookEntity?.wordCount = (newList.size)

                return@map bookEntity
            }.filterNotNull().filter { it.getWordCount() > 0 }
                .map {
                    val bookId = it.bookId
                    // added is only reassigned while pendingBooks is non-empty; otherwise the
                    // book's stored value stays.
                    if (bookId != null && viewModel.pendingBooks?.isNotEmpty() == true) {
                        it.added = viewModel.pendingBooks?.contains(bookId) == true
                    }
                    StudyCategoryChildBean().apply {this.bookInfo = it }
                }.toMutableList()

            if (listBook.isNotEmpty()) {
                // 把收藏夹的数据插到第二个位置，列表为空时放到末尾
                val collect = StudyCategorySectionBean(BaseApplication.instance.getString(R.string.collect_menu_name_scb),
                    listBook)
                // minOf(1, size) puts favorites second, or first when no category section was
                // added (size 0).
                viewModel.pendingItems?.let { pending ->
                    pending.add(minOf(1, pending.size), collect.createCategoryWithMore(99))
                }
            }
        }

        // postValue delivers the list on the main thread, so load may run on a background thread.
        viewModel.categoryItemsLiveData.postValue(viewModel.pendingItems)
    }
}
