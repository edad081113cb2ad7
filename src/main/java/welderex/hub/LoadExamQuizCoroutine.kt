/*
 * Builds the quiz list for one category. It reads the category's child record to pick a page,
 * queries and groups that page's words, and takes group 7 for new words or group 8 for review
 * words. It then loads quiz details, expands them per phase into ExamQuizInfo, orders them by
 * phase and appends a blank placeholder. The finished list is added to the session's
 * completedQuizzes and posted to its quizList.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBExamPlanApi
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.CoroutineScope

class LoadExamQuizCoroutine(
    private val categoryKey: String,
    private val newWords: Boolean,
    private val session: LearningSession
) : suspend (CoroutineScope) -> Unit {
    /**
     * Both fields are reset at the start of every invoke and only carry values between the steps
     * of one run.
     */
    private var childBean: ReviewCategoryChildBean? = null
    private var pageIndex: Int = 0

    override suspend fun invoke(scope: CoroutineScope) {
        // 获取书籍信息
        childBean = DBExamPlanApi.getReviewCategoryChild(categoryKey)
        pageIndex = 0
        childBean?.run {
            // Only order 501 picks the page from unitData. Unit 3 gives page 2, while a missing or
            // non-numeric unit, or 0 and below, gives page 0.
            if (order == 501) {
                val unit = unitData?.toIntOrNull() ?: 1
                pageIndex = if (unit - 1 >= 0) unit - 1 else 0
            }
        }

        val words = DBExamPlanApi.queryExamWords(categoryKey, true, pageIndex)
        // 按照规则，生成题目数据
        val data = DBExamPlanApi.groupExamWords(words ?: ArrayList(),
            childBean?.limit ?: 1,
            childBean?.limitReview ?: 1,
            childBean?.indexkey ?: categoryKey
        )
        // 新学出今日未学的新词（7），否则出未做的复习词（8）
        val list = if (newWords) {
            ArrayList(data.get(7))
        } else {
            ArrayList(data.get(8))
        }.apply {
            sort()
        }
        // 读取题目
        val quuArray = DBExamPlanApi.getQuizDetails(categoryKey, list)
        // 这里生成页面结构
        val quizArray = mutableListOf<ExamQuizInfo>()
        // 按照题型顺序，将所有题目存为一个集合
        for (phase in DBExamPlanApi.getQuizPhases(categoryKey)) {
            // A phase with no entry adds no quizzes. Phase 1 keeps the returned order, and later
            // phases are shuffled.
            var list = quuArray?.get(phase) as ArrayList<String>?
            if (phase > 1 && list != null) {
                list?.shuffle()
            }
            list?.forEach {
                quizArray.add(ExamQuizInfo(phase, it))
            }
        }
        // 按照题型顺序排序
        if (quizArray.size > 1) {
            // Collections.sort is stable, so it only regroups phases and keeps the shuffled order
            // inside each one.
            Collections.sort(quizArray, PhaseComparator())
        }

        // 占位
        quizArray.add(ExamQuizInfo())

        // 保存题目并通知界面
        session.completedQuizzes.addAll(quizArray)
        // The placeholder, added after sorting, is always last, both in the posted list and in
        // completedQuizzes.
        session.quizList.postValue(quizArray)
    }

    /**
     * Compares phase alone, so quizzes in the same phase count as equal.
     */
    class PhaseComparator : Comparator<ExamQuizInfo> {
        override fun compare(o1: ExamQuizInfo, o2: ExamQuizInfo): Int {
            return compareValues(o1.phase, o2.phase)
        }
    }

}
