/*
 * Records a reader's place in a book: chapter, page within it, chapter page count, progress text
 * and last modification time.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookRecordBean{
    /**
     * 当前学习进度。
     */
    var progress :String ?= null
    var pageInChapter: Int = 0
    var dtype :String ?= null
    /**
     * 本章总页数
     */
    var chapterPageCount: Int = 0
    /**
     * 当前章节的ID
     */
    var chapterID: String ?= null
    /**
     * 当前最后修改时间。
     */
    var modifyTime:Long = 0

}
