package cn.telleto.android.digitize.pojo

/**
 * 班级信息：年级 grade + 班 classes，master_id 为班主任，modify_time 单位为秒
 */
class GroupInfo {
    var group_id: String? = null
    var grade: String? = null
    var classes: String? = null
    var master_id: String? = null
    var modify_time: Long = 0L
}
