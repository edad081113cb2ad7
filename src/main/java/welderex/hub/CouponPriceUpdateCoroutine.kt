/*
 * Refreshes the price labels of a limited-time purchase screen from the activity's coupon and
 * promotion data. A coupon price above a positive fixedPrice shows a difference label and updates
 * the switcher through setText; otherwise the switcher uses setCurrentText. The detail lines
 * choose a template with or without an original price, and the countdown-end layout is applied
 * when due. The difference label is hidden after a 1200 ms suspension, so this must run in a
 * coroutine.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity

import kotlinx.coroutines.delay

class CouponPriceUpdateCoroutine(
    private val activity: AppLimitTimePurchaseActivity,
    private val fixedPrice: Int,
    private val countdownState: BooleanHolder
) {
    suspend fun run() {
        // A missing coupon or price, or a non-numeric price such as "abc", counts as 0.
        val price = activity.couponBean?.price?.toIntOrNull() ?: 0
        val diff = (price - fixedPrice)
        // Example: price 30 and fixedPrice 25 give diff 5, which the label shows; a fixedPrice of
        // 0 always takes the else branch.
        if (fixedPrice > 0 && diff > 0) with(activity) {
            binding.tvAppCouponPriceChange.setVisible(true)
            binding.tvAppCouponPriceChange.text = getString(
                R.string.hub_limit_time_purchase_diff_price_text,
                diff
            )
            binding.priceSwitcher.setText(
                WelderexAppStringApi.text2Html(
                    getString(
                        R.string.hub_limit_time_purchase_price_text,
                        activity.couponBean!!.price ?: ""
                    )
                )
            )
        } else {
            with(activity) {
                binding.priceSwitcher.setCurrentText(
                    WelderexAppStringApi.text2Html(
                        getString(
                            R.string.hub_limit_time_purchase_price_text,
                            activity.couponBean!!.price ?: ""
                        )
                    )
                )
            }
        }


        // With no coupon price, falls back to the condition's startprice, then to an empty
        // argument.
        activity.binding.tvAppCouponPrice.text =
            WelderexAppStringApi.text2Html(
                activity.getString(
                    R.string.hub_limit_time_purchase_price_text,
                    activity.couponBean?.price ?: UiHelpers.getCondition(activity)?.startprice ?: ""
                )
            )


        val promotionInfo = activity.noticeId?.let { PromotionRepo.getPromotionInfo(it) }
        // The template without an original price is used when the promotion condition has no
        // orgprice.
        if (promotionInfo!!.condition?.orgprice.isNullOrEmpty()) {
            activity.binding.tvCouponPriceDetail.text = WelderexAppStringApi.text2Html(
                activity.getString(
                    R.string.hub_limit_time_purchase_coupon_price_no_original_price,
                    activity.couponBean?.price ?: UiHelpers.getCondition(activity)?.startprice ?: ""
                )
            )

            activity.binding.tvCouponPriceDetailEnd.setText(
                WelderexAppStringApi.text2Html(
                    activity.getString(
                        R.string.hub_limit_time_purchase_coupon_price_no_original_price,
                        activity.couponBean?.price ?: UiHelpers.getCondition(activity)?.startprice ?: ""
                    )
                )
            )
        } else {
            activity.binding.tvCouponPriceDetail.text = WelderexAppStringApi.text2Html(
                activity.getString(
                    R.string.hub_limit_time_purchase_coupon_price,
                    activity.couponBean?.price ?: UiHelpers.getCondition(activity)?.startprice ?: "",
                    UiHelpers.getCondition(activity)?.orgprice ?: ""
                )
            )
            activity.binding.tvCouponPriceDetailEnd.text = WelderexAppStringApi.text2Html(
                activity.getString(
                    R.string.hub_limit_time_purchase_coupon_price,
                    activity.couponBean?.price ?: UiHelpers.getCondition(activity)?.startprice ?: "",
                    UiHelpers.getCondition(activity)?.orgprice ?: ""
                )
            )
        }

        // Applies when the discount is exactly the string "0" or inflationCount has reached
        // promotionStatusLazy's value.
        if (activity.couponBean?.discount == "0" || activity.inflationCount >= activity.promotionStatusLazy.value) {
            activity.applyCountdownEndLayout()
        }

        // True only if the diff branch ran; the label then stays up for 1200 ms before hiding.
        if (activity.binding.tvAppCouponPriceChange.isVisible) {
            delay(1200)
            activity.binding.tvAppCouponPriceChange.setVisible(false)
        }
        // Both max-price labels follow the shared countdown flag as it reads after the delay.
        activity.binding.tvAppCouponPriceMax.setVisible(countdownState.value )
        activity.binding.tvAppCouponPriceMaxCountdownEnd.setVisible(countdownState.value )

    }
}
