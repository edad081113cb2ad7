/*
 * Holds one coupon record that Moshi maps to and from JSON, with nullable string fields and a list
 * that nests further coupons; isCouponValid is the only check it makes on its own data.
 */
package com.welderex.framework.repo.network.pojo

import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenCouponBean : AppBaseRequestBean() {
    var appcoupon: String? = null
    var applyall: String? = null
    var applylist: List<AppPromotionInfo.LimitPurchaseOptionInfo>? = null // 记录了有哪些产品能使用优惠劵
    var couponname: String? = null // 优惠券名称
    var discount: String? = null
    var grant: String? = null
    var list: List<GenCouponBean>? = null
    var nid: String? = null // 优惠券nid
    var price: String? = null
    var purchasemsg: String? = null // 购买描述
    var quantity: String? = null
    var unlimited: String? = null

    // 既没有 appcoupon 也没有 list 时视为无效
    fun isCouponValid(): Boolean {
        // Both must be null or empty to fail: appcoupon "" with an empty list returns false and
        // logs both values, while appcoupon "" with one list element returns true.
        if (appcoupon.isNullOrEmpty() && list.isNullOrEmpty()) {
            WelderexLogApi.eLog("GenCouponBean->isCouponValid() appcoupon=$appcoupon list=$list")
            return false
        }
        return true
    }


    override fun toString(): String {
        return "GenCouponBean(nid=$nid, purchasemsg=$purchasemsg, discount=$discount, price=$price)"
    }
}
