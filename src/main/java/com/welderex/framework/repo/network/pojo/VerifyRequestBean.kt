package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyRequestBean : AppBaseRequestBean() {
    var hadbuyquantityList: List<Int>? = null
    var oneYearMembership: Boolean? = null
    var openId: String? = null
    var sdata: Map<String, com.welderex.framework.repo.db.pojo.AppOrderInfo?>? = null
    var signstatus: Int? = null
    var signtype: Int? = null
    var unlimitedCert: String? = null
    var unlimitedCertlastts: String? = null
    var upcouponCert: String? = null
    var upcouponCertList: Map<String, String?>? = null
    var upcouponLimit: Boolean? = null
}
