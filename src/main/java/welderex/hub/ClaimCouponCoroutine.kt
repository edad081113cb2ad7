/*
 * Handles one coupon claim on the limited-time purchase screen. It counts the inflations still
 * available. If any remain, it shows a loading dialog, reads the previously stored coupon JSON and
 * requests a new coupon on IO. Back on the caller's context, it updates the activity: toast, used
 * count, stored count, button text and feedback texts. Views are touched before and after
 * withContext, so claim must be called from the main thread.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClaimCouponCoroutine(activity: AppLimitTimePurchaseActivity) {
    private val activity = activity

    suspend fun claim() {
        // Commenting and sharing each grant one inflation; inflations already used are subtracted
        val availableInflation = (if (activity.commented) 1 else 0) + (if (activity.shared) 1 else 0) - activity.inflationCount
        if (availableInflation > 0) {
            activity.showLoadingDialog(activity.getString(R.string.title_loading), true)
            val grantCoupon = withContext(Dispatchers.IO) {
                // Coupon data stored by an earlier request, sent along with the new one
                val couponData by AppPreference(0, "1203", String())
                val lastCoupon: GenCouponBean? = if (couponData.length > 0) {
                    val jsonStr = couponData
                    if (jsonStr.isEmpty()) {
                        null
                    } else {
                        // A parse failure is logged and yields null, so the request still goes out
                        // without the previous coupon.
                        runCatching {
                            WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).nullSafe().fromJson(jsonStr)
                        }.onFailure {
                            WelderexLogApi.exception(
                                "WelderexAppJsonApi",
                                it,
                                "fromJson() jsonStr=$jsonStr type=${GenCouponBean::class.java}"
                            )
                        }.getOrNull()
                    }
                } else {
                    null
                }
                // noticeId must be set, because !! throws otherwise; grantExtra falls back to the
                // app-wide membership grant.
                WelderexAppRequestApi.genCoupon(
                    activity.noticeId!!,
                    activity.grantExtra ?: WelderexAppEnvApi.appMembershipGrant,
                    lastCoupon?.appcoupon,
                    lastCoupon?.list,
                    true
                )
            }
            activity.dismissLoadingDialog()
            // Both the response flag and isCouponValid must pass; otherwise the server message, or
            // the no-network text when it is empty, is shown.
            if (grantCoupon.isSuccess && grantCoupon.isCouponValid()) {
                WelderexAppUiApi.showToast(grantCoupon.msg ?: activity.getString(R.string.hub_limit_time_purchase_status_inflation_success))
                activity.inflationCount++
                ConfigFlag.store.put("006745_${activity.noticeId}", activity.inflationCount)
                activity.binding.btnToBuy.setText(R.string.hub_limit_time_purchase_to_use)
                activity.refreshFeedbackTexts()
                // The countdown-end layout follows when the coupon discount is "0" or the used
                // count reaches promotionStatusLazy.value.
                if (grantCoupon.discount == "0" || activity.inflationCount >= activity.promotionStatusLazy.value) {
                    activity.applyCountdownEndLayout()
                }
            } else {
                WelderexAppUiApi.showToast(grantCoupon.msg.let { if (it.isNullOrEmpty()) activity.getString(R.string.hub_prompt_no_network) else it })
            }
        } else {
            WelderexAppUiApi.showToast(R.string.hub_limit_time_prompt_purchase_info)
        }
    }
}
