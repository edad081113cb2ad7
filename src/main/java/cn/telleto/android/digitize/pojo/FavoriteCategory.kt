/*
 * Deprecated mutable holder for a favorites category. Its type is set through the constructor, and
 * every other field defaults to zero, false or null.
 */
package cn.telleto.android.digitize.pojo

@Deprecated("Use WelderexCollectionModule")
class FavoriteCategory(var type: Int = 0) {
    var fid: Int = 0
    var uid: String? = null

    var name: String? = null
    var tableName: String? = null
    var isSelect: Boolean = false
    var num = 0 // 下辖单词数量
    var version: String? = null
    var dtype: String? = null
    var stat: Int = 0
    var state: Int = 0
    var modify_time: Long = 0
}
