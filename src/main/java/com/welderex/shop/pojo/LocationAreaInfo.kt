/*
 * Moshi-mapped tree of provinces, each holding its cities, with each city holding its areas; any
 * level may be null.
 */
package com.welderex.shop.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationAreaInfo {

    var province: String? = null // 省
    var citys: List<CityInfo>? = null


    class CityInfo {

        var city: String? = null
        var areas: List<AreaInfo>? = null

    }

    class AreaInfo {

        var area: String? = null

    }

}
