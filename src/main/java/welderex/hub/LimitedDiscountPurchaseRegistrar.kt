/*
 * Decides, for the current membership grant, whether to request a coupon and show the limited-time
 * purchase screen for the cached promotion nid. It stops early if no nid is cached, if the stored
 * status for that nid is zero or above, or if the promotion is neither type 10 nor valid. With the
 * flag on, it shows the offer at once; otherwise it counts calls per nid and shows the offer once
 * a random threshold is reached.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

/**
 * 限时折扣购买活动登记
 * */
class LimitedDiscountPurchaseRegistrar : () -> Unit {
    private val useSimpleRegistration = true // 为 true 时不统计放弃次数, 直接展示限时购买

    override fun invoke() {
        val grant = WelderexAppEnvApi.appMembershipGrant
        val nid = PromotionCache.PromotionCacheKeys.getLimitedTimePurchaseNowNid2()
        if (nid.isNullOrEmpty()) {
            WelderexLogApi.wLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant nid is null.")
            return
        }
        val status = PromotionCache.PromotionCacheKeys.getLimitedTimePurchaseStatus(nid)
        if (status >= 0) {
            WelderexLogApi.dLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant status=$status user has enjoying limit-time offer.")
            return
        }
        val promotionInfo = PromotionRepo.getPromotionInfo(nid)
        // Type 10 bypasses the validity check.
        if (promotionInfo?.type != 10 && !PromotionCache.PromotionCacheKeys.isPromotionValid2(promotionInfo)) {
            return
        }
        if (useSimpleRegistration) {
            val realNid = promotionInfo?.nid!!
            PromotionCache.PromotionCacheKeys.getCouponAndShowLimitTimePurchaseActivity2(realNid)
        } else {
            UserPrefsHelper.UserPrefsInstance.instance().markGrant("app_12_$grant")
            val countKey = "006740_$nid"
            //放弃购买的计次
            val count by EncryptedPref(countKey, 0)
            val abandonsPurchaseCount = count + 1
            EncryptedPref.put(countKey, abandonsPurchaseCount)
            WelderexLogApi.dLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant abandonsPurchaseCount=$abandonsPurchaseCount")
            if (abandonsPurchaseCount > 1) {
                val maxAbandonsPurchaseTime = promotionInfo!!.condition?.stopbuy ?: 0
                if (maxAbandonsPurchaseTime >= 2) {
                    //限制购买次数至少2次
                    val randomTime = kotlin.random.Random.nextInt(2, maxAbandonsPurchaseTime + 1)
                    WelderexLogApi.dLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant max abandons purchase time=$maxAbandonsPurchaseTime randomTime=$randomTime")
                    if (abandonsPurchaseCount >= randomTime) {
                        //2-liml随机一个次数
                        val realNid = promotionInfo.nid!!
                        PromotionCache.PromotionCacheKeys.getCouponAndShowLimitTimePurchaseActivity2(realNid)
                    }
                }
            }
        }
    }
}
