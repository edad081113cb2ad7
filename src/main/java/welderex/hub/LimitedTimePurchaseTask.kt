package welderex.hub

/**
 * 限时购买推广到点后的任务（AppLimitedTimePurchaseWorker 在后台线程执行）：
 * 为当前推广 nid 领取优惠券，成功后显示限时购买页并安排倒计时提醒
 */
class LimitedTimePurchaseTask : () -> Unit {
    override fun invoke() {
        PromotionCache.getCouponAndShowLimitTimePurchaseActivity(PromotionCache.getLimitedTimePurchaseNowNid())
    }
}
