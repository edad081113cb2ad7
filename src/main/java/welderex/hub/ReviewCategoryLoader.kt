/*
 * Publishes the review plan for indexKey into the view model's category state. It uses the current
 * plan from StudyPlanApi when one exists, otherwise a new bean built from the study book with that
 * key.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// 作为协程块在 viewModelScope 中运行；completion 来自调用方，这里不用
internal class ReviewCategoryLoader(
        private val indexKey: String,
        private val stateHolder: ReviewPlanEditViewModel,
        private val completion: Continuation<Unit>? = null
    ) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; load is not a suspend function, so both lookups run on whatever
     * dispatcher runs this block.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    fun load() {
        val book = DBStudyBookApi.findBookById(indexKey)
        var bean = StudyPlanApi.getCurrentReviewPlan2(indexKey)
        if (bean == null) {
            bean = ReviewCategoryChildBean()
            bean.units = book?.list
            bean.indexkey = indexKey
            bean.title = book?.title
            bean.count = book?.wordCount ?: 0
        }
        stateHolder.category.value = bean
    }
}
