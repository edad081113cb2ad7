package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

@JsonClass(generateAdapter = true)
class AppOrderInfo : AppBaseRequestBean() {
    var card: String? = null
    var cert: String? = null
    var create_time: String? = null
    var created: String? = null
    var dest: String? = null
    var eperiod: Boolean? = null
    var ettl: Long = 0L
    var expire: Long = 0L
    var grant: String? = null
    var info: AppOrderInfo.AppExperienceInfo? = null
    var mob: String? = null
    var order_id: String? = null
    var status: Int = 0
    var ttl: Long = 0L
    var uid: String? = null

    @JsonClass(generateAdapter = true)
    class AppExperienceInfo {
        var content: String? = null
        var ettl: Long = 0L
        var period: Int = 0
    }
}
