/*
 * Plain mutable holder with a numeric spread_type defaulting to 0, nullable strings and an
 * optional string-to-string markets map.
 */
package cn.telleto.android.digitize.pojo

class SpreadingInfo {
    var spread_type: Int = 0
    var tips_url: String? = null
    var pkgname: String? = null
    var summary: String? = null
    var icon: String? = null
    var title: String? = null
    var apk_durl: String? = null
    var markets: Map<String, String>? = null
}
