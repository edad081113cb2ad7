package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo

@JsonClass(generateAdapter = true)
class AppNoticeInfo : AppBaseRequestBean() {
    var notices: List<AppPromotionInfo>? = null
    var spreading: List<AppSpreadingInfo>? = null
}
