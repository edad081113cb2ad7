package welderex.hub

import android.view.View

/** 限时购：剩余时间与限时购页面，转到 PromotionCache */
object LimitedTimePurchaseHelper {
    /** 倒计时剩余秒数低于此值即视为结束 */
    const val DELAY_SECONDS = 1L

    /** 限时购剩余秒数，已结束或无效时为 0 */
    @JvmStatic
    fun getLimitedTimePurchaseLeftTime2(nid: String?): Long = PromotionCache.getLimitedTimePurchaseLeftTime(nid)

    /** 打开限时购页面；isCountDownReminder 为 true 表示由倒计时结束提醒打开 */
    @JvmStatic
    fun showLimitTimePurchaseActivity2(nid: String?, isCountDownReminder: Boolean) =
        PromotionCache.showLimitTimePurchaseActivity(nid, isCountDownReminder)
}

/** 显示（VISIBLE）或隐藏（GONE），同 setVisible */
fun View.setVisible2(visible: Boolean) = setVisible(visible)
