/*
 * View model that holds a book's review plan, a loading flag and a title for observers.
 * loadBookState posts the stored plan and may run off the main thread. The static helper derives a
 * lesson label from the first entry in the book's list.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

class StudyBookViewModel : BaseViewModel() {

    @JvmField
    val reviewCategory = MutableLiveData<ReviewCategoryChildBean>()
    @JvmField
    val loadState = BooleanObservableField(false)
    val bookTitle = MutableLiveData<String>()

    /** 读取该书已保存的复习计划，没有时为 null */
    suspend fun loadBookState(bookId: String) {
        // The cast allows a null plan to be posted, so observers must handle null.
        @Suppress("UNCHECKED_CAST")
        (reviewCategory as MutableLiveData<ReviewCategoryChildBean?>).postValue(StudyPlanApi.getReviewPlan2(bookId))
    }
    companion object {
        @JvmStatic
        fun getLessonTitle(bookId: String): String? {
            // 根据课本id 查询id对应的课时
            val bookEntity = DBStudyBookApi.findBookById(bookId)
            val firstChapterId = bookEntity?.list?.firstOrNull() ?: return null
            val chapterEntity = DBStudyBookApi.findBookById(firstChapterId)
            // Removes every "Lesson" and trims, so "Lesson 3" becomes "3".
            return chapterEntity?.title?.replace("Lesson", "")?.trim()
        }
    }
}
