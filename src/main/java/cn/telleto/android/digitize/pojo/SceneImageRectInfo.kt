/*
 * Models a scene-literacy region file as Gson reads it: the image width and height, then regions
 * each bounded by left-top and right-bottom points, with their word, definition and word list.
 */
package cn.telleto.android.digitize.pojo

import com.google.gson.annotations.SerializedName

/**
 * 场景识字的图片区域的bean对象
 */
class SceneImageRectInfo {

    var width = 0.0f

    var height = 0.0f

    var data: List<SceneImageDataInfo>? = null

    /**
     * 场景区域文件的bean内容
     */
    class SceneImageDataInfo {

        var word: String? = null

        var def: String? = null

        /**
         * Gson maps the hyphenated JSON key to this field; without the annotation the field would
         * stay null.
         */
        @SerializedName("left-top")
        var left_top: RectInfo? = null

        @SerializedName("right-bottom")
        var right_bottom: RectInfo? = null

        var list: List<WordSubItem>? = null

        var type: String? = null

        /**
         * 该属性将被丢弃不再使用
         */
        @Deprecated("外层的uwid全部丢弃了不用了")
        var uwid: String? = null

        var key: String? = null// 点击列表子响应时使用

    }

    /**
     * 字词列表
     */
    class WordSubItem {
        var word: String? = null
        var uwid: String? = null
    }


    /**
     * XY位置信息
     */
    inner class RectInfo {
        var x = 0.0f
        var y = 0.0f
    }
}
