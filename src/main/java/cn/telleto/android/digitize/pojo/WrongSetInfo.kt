package cn.telleto.android.digitize.pojo

/**
 * 错题本记录（table_wrong_set_info）
 */
class WrongSetInfo {
    var uid: String? = null
    var uwid: String? = null
    var uwidIndex: String? = null
    var word: String? = null
    var lessonId: String? = null
    var dtype: String? = null
    var state: Int = 0
    var modify_time: Long = 0L
}
