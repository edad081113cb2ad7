package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

class LearningRecordDb {

    companion object {
        /**
         * Resolved on first use and follows the class name if it changes.
         */
        internal val TAG: String by lazy { LearningRecordDb::class.java.simpleName }

        val tag: String get() = TAG

        fun getLogTag(): String = TAG

        /** 学习记录读写共用的锁（与 StudyPlanApi 里 synchronized(LearningRecordDb.Companion) 同一个对象） */
        val lock: Any get() = this

        /** 读取一条复习计划（table_review_plan），state=3 为已删除，不返回 */
        fun getReviewCategory(uid: String?, source: String?): ReviewCategoryChildBean? {
            if (source == null) return null
            return queryReviewPlans(
                "select * from table_review_plan where uid=? and source=? and state!=?;",
                arrayOf(uid ?: "", source, "3")
            ).firstOrNull()
        }

        /** 读取用户的全部复习计划（未删除的） */
        fun getReviewCategories(uid: String?): ArrayList<ReviewCategoryChildBean> =
            queryReviewPlans(
                "select * from table_review_plan where uid=? and state!=? order by modify_time desc;",
                arrayOf(uid ?: "", "3")
            )

        private fun queryReviewPlans(sql: String, args: Array<String>): ArrayList<ReviewCategoryChildBean> {
            val list = ArrayList<ReviewCategoryChildBean>()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().getDatabase3(false)
                cursor = db?.rawQuery(sql, args)
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    while (cursor!!.moveToNext()) {
                        val bean = ReviewCategoryChildBean()
                        bean.indexkey = cursor.getString(cursor.getColumnIndex("source"))
                        bean.indexParentkey = cursor.getString(cursor.getColumnIndex("source_parent"))
                        bean.limit = cursor.getInt(cursor.getColumnIndex("num"))
                        bean.limitReview = cursor.getInt(cursor.getColumnIndex("reviewnum"))
                        bean.order = cursor.getInt(cursor.getColumnIndex("orders"))
                        bean.unitData = cursor.getString(cursor.getColumnIndex("unit"))
                        list.add(bean)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return list
        }
    }
}
