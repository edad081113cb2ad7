package cn.telleto.android.digitize.repo.database.impl

import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean

/**
 * 书籍学习计划的数据库读取
 */
object StudyBookDbImpl {

    /** 用户的全部学习计划（table_review_plan 中未删除的） */
    fun getReviewCategoryChildren(uid: String?): ArrayList<ReviewCategoryChildBean> =
        LearningRecordDb.getReviewCategories(uid)
}
