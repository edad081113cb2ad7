package cn.telleto.android.digitize.pojo

/**
 * 已关联的家长信息，add_time 单位为秒
 */
class ParentInfo {
    var user_id: String? = null
    var name: String? = null
    var head: String? = null
    var add_time: Long = 0L
}
