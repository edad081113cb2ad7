/*
 * Plain holder for MarketPopUpInfoJsonAdapter; pos defaults to 0 and both strings to null.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MarketPopUpInfo {
    var pos: Int = 0
    var label: String? = null
    var action: String? = null
}
