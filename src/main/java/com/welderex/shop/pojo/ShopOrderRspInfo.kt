package com.welderex.shop.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 商城订单接口（mallorder.php）返回
 */
@JsonClass(generateAdapter = true)
class ShopOrderRspInfo : AppBaseRequestBean() {
    var list: List<ShopOrderInfo>? = null
}
