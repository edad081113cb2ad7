package welderex.hub

import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** 限时购【膨胀】按钮：在页面作用域内领取膨胀券（见 ClaimCouponCoroutine） */
class CouponInflateCoroutine(
    private val activity: AppLimitTimePurchaseActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ClaimCouponCoroutine(activity).claim()
    }
}
