/*
 * Renders one tick of a limited-time purchase countdown into the activity's binding. It formats
 * the fixed timeLeft once for the coupon text. When the countdown-end view is visible, it also
 * splits that string into hour, minute and second cells. It calls back into the activity once the
 * remaining time drops below the promotion delay.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity

internal class CountdownRefresher(private val timeLeft: Long, private val activity: AppLimitTimePurchaseActivity) {

    /** 刷新剩余时间文案与倒计时数字，剩余时间低于阈值时通知页面 */
    internal fun refresh() {

        // The split below expects this string as two or three colon-separated fields.
        val timeLeftStr = WelderexAppEnvApi.secondToTime(timeLeft.toInt())
        activity.binding.couponLeftTime.text = WelderexAppStringApi.text2Html(
            activity.getString(
                R.string.hub_limit_time_purchase_coupon_left_time,
                timeLeftStr
            )
        )
        // The digit cells are only refreshed while this view is shown; otherwise only the coupon
        // text changes.
        if (activity.binding.contentDialogBodyCountdownEnd.isVisible) {
            // 只有 分:秒 时，小时位补 00
            val parts = timeLeftStr.split(":")
            // Example: "05:09" gives hour "00", minute "05" and second "09". Any other field count
            // leaves the cells untouched.
            if (parts.size == 2) {
                activity.binding.countdownHour.text = "00"
                activity.binding.countdownMinute.text = parts[0]
                activity.binding.countdownSecond.text = parts[1]
            } else if (parts.size == 3) {
                activity.binding.countdownHour.text = parts[0]
                activity.binding.countdownMinute.text = parts[1]
                activity.binding.countdownSecond.text = parts[2]
            }
        }

        // timeLeft is fixed per instance, so every refresh call on an instance below the threshold
        // calls onCountdownEnd again.
        if (timeLeft < PromotionManager.DELAY_SECONDS) {
            activity.onCountdownEnd()
        }
    }
}
