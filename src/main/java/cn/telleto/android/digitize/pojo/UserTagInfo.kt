/*
 * A Moshi-mapped holder of optional content and tag strings plus a data value of type T.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserTagInfo<T> {

    var content: String? = null

    var data: T? = null

    var tag: String? = null

}
