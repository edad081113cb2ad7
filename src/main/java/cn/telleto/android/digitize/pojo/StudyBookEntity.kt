/*
 * Mutable study-book record whose Gson key names are set with SerializedName. Several properties
 * read differently named JSON keys: cover, name or title, type, and count. The companion holds
 * status codes and book-type codes, nested BookCourse lists carry course entries, and clone
 * returns a shallow copy.
 */
package cn.telleto.android.digitize.pojo

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName
import com.welderex.collection.api.DBCollectionApi

class StudyBookEntity : Cloneable {
    companion object {
        const val STATUS_NOT_START = 0

        const val STATUS_LEARNING = 1

        const val STATUS_FINISH = 2

        /**
         * 课本
         */
        const val BOOK_TEACHING_MATERIAL = 0
        /**
         * 词书
         */
        const val BOOK_EXAM_BOOK = 1
        /**
         * 专题
         */
        const val BOOK_SUBJECT_BOOK = 2
        /**
         * 学区
         */
        const val BOOK_SCHOOL_BOOK = 3

        /**
         * 词典
         */
        const val BOOK_DICTIONARY = 9

    }
    /**
     * 封面地址
     */
    @SerializedName(value = "cover")
    var coverSrc: String? = null
    var coverData: ByteArray? = null
    /**
     * 教材名称
     */
    @SerializedName(value = "name", alternate = ["title"])
    var title: String? = null
    /**
     * 背景色
     */
    var colorValue: String? = null
    var id: String? = null
    var grant: String? = null
    var bookId: String? = null
    /**
     * 教材类型,0: 课本，1:词书，2：专题，3：学区,9:词典
     */
    @SerializedName(value = "type")
    var bookType = BOOK_SUBJECT_BOOK
    var dtype: String? = null

    /***
     * 子标题
     */
    var subtitle: String? = null
    /**
     * 状态(0:未开始学习,1：学习中，2：学习完毕)
     */
    var status = 0
    var index: String? = null
    var number = 0
    var todayNeedLearn:String?=null
    var todayPlan = 0
    var thinTitle: String? = null
    var todayReviewCount = 0

    /**
     * 单词掌握数量
     */
    var masterdCount = 0

    /***
     * 单词总数
     */
    @SerializedName(value = "count")
    var wordCount = 0

    /**
     * 正在学习单元
     */
    var learningCount = 0
    /***
     * 课本介绍
     */
    var introduction: String? = null
    var added = false
    /**
     * Each new instance calls DBCollectionApi.getCollectionNameByType(1) during construction to
     * fill this field.
     */
    var collectionType: String? = DBCollectionApi.getCollectionNameByType(1)
    var course: List<BookCourse>? = null
    var yh: List<BookCourse>? = null
    var hy: List<BookCourse>? = null
    var coverBitmap: Bitmap? = null

    /**
     * 该题材所包含的书本
     */
    var list: List<String>? = null
    /**
     * Returns true when the mastered count equals the total count. Two zero counts also give true,
     * as on a new entity with both counts at 0.
     */
    fun unitMasterd(): Boolean {
        return masterdCount == wordCount
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): StudyBookEntity {
        // super.clone copies fields by reference, so coverData, the course lists and coverBitmap
        // are shared between the copy and the original.
        return super.clone() as StudyBookEntity
    }

    /**
     * As an inner class, every BookCourse holds a reference to an enclosing StudyBookEntity and
     * can only be created through one.
     */
    inner class BookCourse {
        var name: String? = null
        var index: String? = null
        var count = 0
    }
}
