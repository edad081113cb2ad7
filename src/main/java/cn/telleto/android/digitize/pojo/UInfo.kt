package cn.telleto.android.digitize.pojo

/**
 * 用户简要信息（table_user_desc）
 */
class UInfo {
    var user_id: String? = null
    var name: String? = null
    var head: String? = null
}
