package welderex.hub

import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity
import java.util.TimerTask

/** 限时购倒计时：每次触发取剩余秒数，回到主线程刷新页面 */
class CountdownTask(private val activity: AppLimitTimePurchaseActivity) : TimerTask() {
    override fun run() {
        val timeLeft = PromotionManager.getRemainingTime(activity.noticeId)
        activity.runOnUiThread {
            // 页面已关闭时不再刷新
            if (!activity.isFinishing) CountdownRefresher(timeLeft, activity).refresh()
        }
    }
}
