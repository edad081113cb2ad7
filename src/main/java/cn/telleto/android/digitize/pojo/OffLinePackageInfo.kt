package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OffLinePackageInfo {
    var client_ver: String? = null
    var durl: String? = null
    var id: String? = null
    var packagename: String? = null
    var size: String? = null
    var summary: String? = null
    var v: String? = null
    var word: String? = null
}
