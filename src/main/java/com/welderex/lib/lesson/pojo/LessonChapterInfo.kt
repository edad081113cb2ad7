/*
 * Holds the Moshi-mapped model of a lesson chapter and the items under it. A LessonChapterInfo
 * lists LessonSequenceInfo entries in content, and each entry can nest more entries in children,
 * so a chapter forms a tree. Every entry extends BaseInfo, whose type picks the media kind and
 * whose data carries the loaded payload. Quiz questions report a list item type through
 * getItemType, and the companion constants give the codes that type, beanType and mode are
 * compared against.
 */
package com.welderex.lib.lesson.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import welderex.hub.ArrayUtils2
import java.io.Serializable

//主要课程
@JsonClass(generateAdapter = true)
class LessonChapterInfo{
    var id: String? = null  //详情唯一id
    var isDownload=0  //是否已下载
    var atype:String?=null  //课程模板
    var dtype:String?=null  //展开方式
    var cover:String?=null   //封面
    var introduction:String?=null     //介绍
    var title:String?=null  //标题
    var title_up:String?=null
    var title_down:String?=null
    var background: String? = null
    var foreground: String? = null
    var introduce_banner: String? = null
    var grant:Int?=null  //订阅，1：启用，0：停用

    /**
     * Null when the JSON has no content; since each entry may hold its own children, walking a
     * whole chapter means recursing through children too.
     */
    var content:List<LessonSequenceInfo>?=null  //每个课程下辖的内容


    @JsonClass(generateAdapter = true)
    class LessonSequenceInfo: BaseInfo() {
        var sequenceName:String?=null  //播放顺序标题
        var sequenceIndex = 0         //播放顺序位置
        var children:List<LessonSequenceInfo>?=null  //播放顺序下辖的项目列表

        var isExpand=false
        var parentLessonBean:BaseInfo?=null

        var hasSingleAuth = false           //是否有单独授权
        var isChangeTypeTwo2TypeThree = false
        /**
         * Starts at ITEM_TYPE_THREE (300); outside this module it is read and changed only through
         * getBeanType and setBeanType.
         */
        internal var beanType = ITEM_TYPE_THREE //R 列表item层级

        fun getBeanType(): Int {
            return beanType
        }

        fun setBeanType(beanType: Int) {
            this.beanType = beanType
        }
    }

    @JsonClass(generateAdapter = true)
    open class BaseInfo:java.io.Serializable{
        var page:Int?=null  //排序

        var id: String? = null   //详情唯一id'
        var type:Int=-1  //固有类型，音频0、视频1、图片2、文字3、测验4、PDF5、随机单词6、语法PDF7
        var title:String?=null  //标题
        /**
         * A String such as "1" or "0" here, unlike LessonChapterInfo.grant, which is an Int.
         */
        var grant:String?=null    //grant，1：启用，0：停用
        @Json(name = "parentid")
        var parentId: String?=null  //父id
        var parentTitle:String?=null  //父标题
        var cover:String?=null   //封面
        var data:ContentData?=null  //已加载的数据集合
        var mainTitle: String? = null//主标题

        var isSelected: Boolean = false          //R 是否是选中状态
        var downloadStatus:Int= 0      //R 下载状态
        var downloadProgress = 0    //R 下载进度
        var isPlaying = false       //R 是否是播放状态
        var isDownloaded = false      //R 是否是完成状态
        var isStartBtnStatedNormal = true
    }

    @JsonClass(generateAdapter = true)
    class ContentData:Serializable{
        var pdfurl:String?=null
        @Json(name = "videoid")
        var videoId:String?=null
        @Json(name = "audioid")
        var audioId:String?=null

        var list:List<LessonImageTextInfo>?=null  //图文混排
        var text:List<String>?=null  //随机单词
        var quiz:List<QuizData>?=null     //测验
    }

    @JsonClass(generateAdapter = true)
    class QuizData: Serializable {
        var title :String? = null       // 说明标题
        var article :String? = null     //文章
        var datas: List<QuizQuestion>? = null    //问题列表，content表
        var audio_id :String? = null   //关联音频id
        var piclist :List<PicItem>? = null   //说明中的图片
    }

    /**
     * 测验问题
     */
    @JsonClass(generateAdapter = true)
    class QuizQuestion:Serializable, MultiItemEntity{
        /**
         * Only 1 to 5 give a list item type; any other value, including the default -1, makes
         * getItemType return -1.
         */
        var type = -1      // 1单选，2判断，3填空，4多选，5问答
        var id :String? = null     //content 表id
        var answerList :List<String>? = null    //问题答案，长度响应变长
        var answer :String? = null       //问题答案，长度响应变长
        var myAnswer :String? = null       //用户的答案
        var emptyAnswer :Boolean?=null  //是否没有作答
        var title :String? = null      //问题题目
        var option: List<String>? = null      //答案选项，长度响应变长
        var imgoption : List<PicItem>? = null     //上述选项的图片，长度响应变长
        var audio_id :String? = null   //关联音频id
        var piclist :List<PicItem>? = null   // 题目图片，长度响应变长

        /**
         * Non-null with no initializer, so the init block must set it; each question starts as
         * QUIZ_MODE_TEST (1) until a caller switches it to QUIZ_MODE_CHECK (2).
         */
        var mode: Int//测验模式：1是可修改，2是不可修改，即查看模式

        init {
            mode = QUIZ_MODE_TEST
        }

        /**
         * Returns type when ArrayUtils2.contains finds it in QUIZ_SUPPORT_TYPE_ARRAY, else -1; for
         * example type 4 yields 4, while type 0 or 6 yields -1.
         */
        override fun getItemType(): Int
            = if (ArrayUtils2.contains(QUIZ_SUPPORT_TYPE_ARRAY, type)) {
                type
            } else -1
    }

    @JsonClass(generateAdapter = true)
    class PicItem:Serializable {
        var img:String? = null
        var width:String? = null
        var height:String? = null
    }

    companion object{
        const val SENTENCE_TYPE_AUDIO = 0 //音频
        const val SENTENCE_TYPE_VIDEO = 1 //视频
        const val SENTENCE_TYPE_IMAGE = 2  //图片
        const val SENTENCE_TYPE_TEXT = 3  //文本
        const val SENTENCE_TYPE_QUIZ = 4  //測驗
        const val SENTENCE_TYPE_PDF = 5  //pdf
        const val SENTENCE_TYPE_RANDOM_TEXT = 6//随机单词
        const val SENTENCE_TYPE_GRAMMAR_PDF = 7  //语法PDF
        const val ITEM_TYPE_ONE = 100//R 一级item
        const val ITEM_TYPE_TWO = 200//R 二級item
        const val ITEM_TYPE_THREE = 300//R 三级item
        const val QUIZ_MODE_TEST = 1//R 测验模式，考试，可修改
        const val QUIZ_MODE_CHECK = 2//R 测验模式，查询，不可修改
        const val QUIZ_TYPE_SINGLE_CHOOSE = 1//R 单选题
        const val QUIZ_TYPE_TRUE_OR_FALSE = 2//R 判断题
        const val QUIZ_TYPE_FILL_IN_BLANK = 3//R 填空题
        const val QUIZ_TYPE_MULTIPLE_CHOOSE = 4//R 多选题
        const val QUIZ_TYPE_SUBJECTIVE_QUESTION = 5//R 问答题
        const val payload_download_status = 1000
        /**
         * Filled in the init block with the five codes 1 to 5; getItemType checks against it, so a
         * new question type needs adding here to get its own item type.
         */
        val QUIZ_SUPPORT_TYPE_ARRAY: Array<Int>//R 所有支持的问题类型
        init {
            QUIZ_SUPPORT_TYPE_ARRAY = arrayOf(QUIZ_TYPE_SINGLE_CHOOSE, QUIZ_TYPE_TRUE_OR_FALSE, QUIZ_TYPE_FILL_IN_BLANK, QUIZ_TYPE_MULTIPLE_CHOOSE, QUIZ_TYPE_SUBJECTIVE_QUESTION)
        }
    }

}
