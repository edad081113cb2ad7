package cn.telleto.android.digitize.module.home.fragment

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.module.set.ui.SettingActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.push.api.PushNotificationHandler

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi

import welderex.hub.DialogHelper
import welderex.hub.PromotionHelper
import welderex.hub.PurchaseStateChecker

import kotlinx.android.synthetic.main.fragment_tab_mine.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeTabMineFragment : BaseFragment(), View.OnClickListener {
    override fun getLayoutResId(): Int = R.layout.fragment_tab_mine

    override fun onLayoutReady() {
        member_centre_ll.setOnClickListener(this)
        tv_share_to_other.setOnClickListener(this)
        tv_grade.setOnClickListener(this)
        tv_setting.setOnClickListener(this)
        tv_feedback.setOnClickListener(this)
        tv_about.setOnClickListener(this)
        copyright.setOnClickListener(this)
        if (WelderexAppEnvApi.isEducationalDevices()) {
            tv_share_to_other.visibility = View.GONE
            divider_line_share.visibility = View.GONE
            tv_grade.visibility = View.GONE
            iv_copyright.setImageResource(R.drawable.more_logo_cdsp)
        }
    }

    override fun onFirstViewShown() {

    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.member_centre_ll -> startActivity(Intent(context, ProductPurchaseActivity::class.java))
            R.id.tv_share_to_other -> DialogHelper.showShareCount(activity, R.drawable.bg_share)
            R.id.tv_feedback -> activity?.apply { WelderexUserPolicyApi.showUserHelpAndFeedbackPage(this, "17204") }
            R.id.tv_setting -> startActivity(Intent(context, SettingActivity::class.java))
            R.id.tv_about, R.id.copyright -> {
                // Free educational builds show the bundled intro HTML asset instead of the
                // standard about page.
                if (WelderexAppEnvApi.isEducationalDevicesFreeApp) {
                    WelderexUserPolicyApi.showWebPage(activity, "file:///android_asset/html/intro.html", null, "17204")
                } else {
                    WelderexUserPolicyApi.showAppAboutPage(activity)
                }
            }
            R.id.tv_grade -> WelderexAppMarketApi.openMarket()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            member_centre_ll.visibility = View.VISIBLE
            // The order lookup and the purchase check below both use this uid.
            val uid = "4404224"
            val orderInfo = WelderexAppAuthApi.getOrderInfo(uid)
            // A missing or non-positive ettl gives an empty end date. The !! cannot fail here,
            // because the check above already proved orderInfo non-null. ettl is multiplied by
            // 1000 before formatting, so 86400 becomes 86400000.
            val endDate = if ((orderInfo?.ettl ?: 0L) > 0L)
                WelderexAppEnvApi.getDateFormat(orderInfo!!.ettl * 1000, "yyyy-MM-dd")
            else ""
            if (PurchaseStateChecker.isPurchased(uid, false)) {
                tv_member_centre.setTextColor(resolveColor(R.color.color_member))
                tv_member_centre_hint.setTextColor(resolveColor(R.color.color_member))
                buy_hint_image.setImageResource(R.drawable.personal_member)
                tv_member_centre.text = getString(R.string.vip_purchased)
                // An existing order with ettl exactly 0 clears the hint. Otherwise the deadline
                // string is filled with endDate, which can still be empty if orderInfo is null or
                // ettl is negative.
                if (orderInfo != null && orderInfo.ettl == 0L) tv_member_centre_hint.text = ""
                else tv_member_centre_hint.text = getString(R.string.vip_dead_line, endDate)
            } else {
                tv_member_centre.setTextColor(resolveColor(R.color.color_member_unbuy))
                tv_member_centre_hint.setTextColor(resolveColor(R.color.color_member_unbuy))
                // Both branches set the same image, so only the colours and texts show the
                // purchase state.
                buy_hint_image.setImageResource(R.drawable.personal_member)
                tv_member_centre.text = getString(R.string.vip_purchase_now)
                tv_member_centre_hint.text = getString(R.string.no_authority)
            }

            (activity as? BaseActivity)?.also { activity ->
                launch(Dispatchers.IO) {
                    // Clicking a promotion hands its info to PushNotificationHandler together with
                    // the host activity.
                    PromotionHelper.showAppBannerPromotions(
                        activity,
                        iv_banner_promotion_container,
                        { _, appPromotionInfo -> PushNotificationHandler.handle(activity, appPromotionInfo) },
                        iv_app_promotion_container,
                        null
                    )
                }
            }

            // refreshMine runs after the member row has been styled, and it re-reads the alert
            // view from the fragment itself.
            launch { refreshMine(this@HomeTabMineFragment) }
        } catch (ex: Throwable) {
            // Errors from view access or the APIs above are only logged, which leaves the tab in
            // whatever state it had reached.
            WelderexLogApi.exception(logTag, ex)
        }
    }

}

/** 刷新“我的”页：有未读的反馈回复时显示反馈项上的提示点 */
private suspend fun refreshMine(fragment: HomeTabMineFragment) {
    // The count is fetched on IO, and the view is updated back on the launching context.
    val count = withContext(Dispatchers.IO) { WelderexUserPolicyApi.getNewFeedbackCount() }
    // If the fragment's view is gone by then, the null chain skips the update.
    fragment.view?.findViewById<View>(R.id.ic_feedback_alert)?.visibility = if (count > 0) View.VISIBLE else View.GONE
}
