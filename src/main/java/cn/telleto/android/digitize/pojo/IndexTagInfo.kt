/*
 * Plain tag record whose nullable string fields Moshi fills from JSON through a generated adapter.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IndexTagInfo {
    var classify: String? = null
    var indexKey: String? = null
    var key: String? = null
    var modify_time: String? = null
    var parentName: String? = null
    var position: String? = null
    var uwid: String? = null

}
