package cn.telleto.android.digitize.repo.database.api

import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean

/**
 * 学习计划相关操作的入口
 */
object PlanOperationsHolder {

    /** 复习计划 */
    val reviewPlans: ReviewPlans get() = ReviewPlans

    object ReviewPlans {
        /** 可以进入测验（复习）的学习计划：用户当前的书籍计划，没有时为空列表 */
        fun openTestMode(): List<ReviewCategoryChildBean> = StudyPlanApi.getUserReviewPlanList2() ?: arrayListOf()
    }
}
