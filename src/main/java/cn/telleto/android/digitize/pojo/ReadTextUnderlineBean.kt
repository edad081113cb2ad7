/*
 * Records one underline in a chapter as a start and end position plus a mark type, with Moshi
 * generating its JSON adapter.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadTextUnderlineBean(
    var dtype: String = "",               //数据类型标记
    var chapterId: String = "",           //章节id
    var type: Int = 0,                    //标注类型
    var startPos: Int = 0,                //开始位置
    var endPos: Int = 0                   //结束位置
) {
    var chapterTitle: String? = null      //章节 title
    var content: String? = null           //标注内容
    /**
     * Body properties like this one are not constructor parameters, so the adapter assigns them
     * only after construction and only when present.
     */
    var modifyTime: Long = 0L
    var progress: Float = 0f
}
