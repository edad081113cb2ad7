package cn.telleto.android.digitize.pojo

/**
 * 本地保存的课程版本信息：上一版本与当前版本及各自的内容 id
 */
class LessonLocalInfo {
    var last_version: String? = null
    var last_allContentIds: ArrayList<String>? = null
    var cur_version: String? = null
    var cur_allContentIds: ArrayList<String>? = null
}
