package cn.telleto.android.digitize.repo.database.api

import android.util.SparseArray
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean

/**
 * 测验（学习计划出题）相关的数据库api，读取均走 StudyPlanApi 的 API2
 */
object DBExamPlanApi {

    /** 当前学习计划 */
    fun getReviewCategoryChild(categoryKey: String): ReviewCategoryChildBean? =
        StudyPlanApi.getCurrentReviewPlan2(categoryKey)

    /** 计划内的单词（从 startUnit 单元开始） */
    fun queryExamWords(categoryKey: String, needSort: Boolean, startUnit: Int): ArrayList<String>? =
        StudyPlanApi.getPlanSourceWords(categoryKey, startUnit, needSort)

    /** 按每日学习量/复习量分组，得到当天的学习与复习单词 */
    fun groupExamWords(
        words: List<String>,
        dailyPlan: Int,
        reviewPlan: Int,
        sourceKey: String,
    ): SparseArray<ArrayList<String>> =
        StudyPlanApi.getDailyLearningTaskSplit(words, dailyPlan, reviewPlan, sourceKey)

    /** 单词按题型分好的题目 */
    fun getQuizDetails(categoryKey: String, words: ArrayList<String>): SparseArray<ArrayList<String>>? =
        StudyPlanApi.getTodayNeedLearnWords2(categoryKey, words)

    /** 计划开启的题型（按顺序） */
    fun getQuizPhases(categoryKey: String): List<Int> = StudyPlanApi.getExamQuizSetting(categoryKey)
}
