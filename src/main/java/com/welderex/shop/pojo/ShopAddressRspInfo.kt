package com.welderex.shop.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 收货地址接口（malladdress.php）返回：list 为地址列表，保存时返回 address_id
 */
@JsonClass(generateAdapter = true)
class ShopAddressRspInfo : AppBaseRequestBean() {
    var address_id: String? = null
    var list: List<ShopAddressInfo>? = null
}
