/*
 * Shows the purchase panel for one piece of content. Fragment arguments supply the content's
 * grant, its prices and optional text and image resources. refreshView checks the membership grant
 * and the content grant on Dispatchers.IO, then sets the visibility and text of the price, trial,
 * buy and login views. It runs on every resume and again whenever a purchase screen is dismissed
 * or a direct payment succeeds. The host learns of payment completion and play requests through
 * PayStateListener.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DictionaryPurchases
import welderex.hub.DetailPlayClickListener
import welderex.hub.FreeUsageLimiter
import welderex.hub.LoginClickListener
import welderex.hub.PriceClickListener
import welderex.hub.ViewModelFactory
import welderex.hub.VipPriceClickListener
import kotlinx.android.synthetic.main.fragment_study_payment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyVipPaymentFragment : BaseFragment() {

    /**
     * Created on first access and scoped to this fragment, so startPurchase and buyProduct share
     * one instance.
     */
    val viewModel: BaseViewModel by lazy { ViewModelProvider(this, ViewModelFactory())[BaseViewModel::class.java] }

    override fun onFirstViewShown() {}

    override fun getLayoutResId() = R.layout.fragment_study_payment

    override fun onLayoutReady() {
        ll_book_detail_login.setOnClickListener(LoginClickListener(this, 0))
        ll_price.setOnClickListener(PriceClickListener(this, 0))
        ll_vip_price.setOnClickListener(VipPriceClickListener(this, 0))
        ll_detail_play.setOnClickListener(DetailPlayClickListener(this, 0))
    }

    /**
     * Read from "bundle_grant". It serves as the grant checked for isBought and as the product
     * passed to startPay in buyProduct. When it is null, buyProduct does nothing.
     */
    @JvmField internal var grant: String? = null
    /**
     * When this stays true, refreshView never touches cv_buy_bottom. When it is false, the buy
     * card is shown only while the content is not bought.
     */
    private var purchasedShowView: Boolean = true
    private var vipPrice: String? = null
    private var normalPrice: String? = null

    /**
     * These become non-null whenever arguments exist, because getInt returns 0 for a missing key.
     * The null branches in refreshView are taken only when the fragment has no arguments.
     */
    private var trialTextRes: Int? = null
    private var trialImgRes: Int? = null
    private var purchasedTextRes: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            grant = getString("bundle_grant")
            trialTextRes = getInt("trial_text")
            trialImgRes = getInt("trial_img")
            purchasedTextRes = getInt("purchased_text")
            vipPrice = getString("vip_price")
            normalPrice = getString("normal_price")
            // Defaults to true when the key is absent.
            purchasedShowView = getBoolean("purchased_show_view", true)
        }

    }

    /**
     * Set by the host. It is called after a successful direct payment in startPurchase and from
     * playDetail.
     */
    var payStateListener: PayStateListener? = null

    /**
     * isVip and isBought are written inside the IO block of refreshView. Until the first refresh
     * completes, both keep their false defaults, and buyWithVipPrice and playDetail act on the
     * last values read.
     */
    @JvmField var isVip: Boolean = false
    var isBought: Boolean = false

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up purchases made on other screens.
        refreshView()
    }

    // Reloads the membership and purchase state off the main thread, then updates the payment views.
    fun refreshView() {
        launch {
            // Only the two grant lookups and the log run on IO. The view code after withContext
            // continues on the scope's own dispatcher.
            withContext(Dispatchers.IO) {
                isVip = FreeUsageLimiter.isAuthorized(WelderexAppEnvApi.appMembershipGrant, false)
                isBought = FreeUsageLimiter.isAuthorized(grant, false)
                WelderexLogApi.error(
                    getLogTag(),
                    "updateView() time=${System.currentTimeMillis()} grant=$grant isVip=$isVip isBuy=$isBought"
                )
            }
            // With purchasedShowView false, the buy card hides as soon as isBought is true.
            if (!purchasedShowView) {
                cv_buy_bottom.apply {
                    visibility = if (!isBought) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            if (trialImgRes != null) {
                img_detail_play.apply {
                    visibility = View.VISIBLE
                    setImageResource(trialImgRes!!)
                }
            } else {
                img_detail_play.apply {
                    visibility = View.GONE
                }
            }

            // Not bought: each price row is shown only when its price string is non-empty. For
            // example, vipPrice "12" and normalPrice null show only the VIP row, formatted through
            // title_price_rmb with 12. The VISIBLE settings just below are overridden by those
            // checks.
            if (!isBought) {
                ll_price.visibility = View.VISIBLE
                ll_vip_price.visibility = View.VISIBLE
                if (trialTextRes != null) {
                    tv_detail_play.apply {
                        visibility = View.VISIBLE
                        setText(trialTextRes!!)
                    }
                } else {
                    tv_detail_play.apply {
                        visibility = View.GONE
                    }
                }
                if (vipPrice.isNullOrEmpty()) {
                    ll_vip_price.visibility = View.GONE
                } else {
                    ll_vip_price.visibility = View.VISIBLE
                    tv_vip_price.text =
                        getString(R.string.title_price_rmb, vipPrice)
                }
                if (normalPrice.isNullOrEmpty()) {
                    ll_price.visibility = View.GONE
                } else {
                    ll_price.visibility = View.VISIBLE
                    tv_price.text =
                        getString(R.string.title_price_rmb, normalPrice)
                }
                // For a member, the normal price row turns grey and its price is struck through.
                // Otherwise the paint flags are reset to 0, which clears every flag, not only the
                // strike-through.
                if (isVip) {
                    ll_price
                        .setBackgroundColor(resolveColor(R.color.bg_color_787878))
                    tv_price.paintFlags =
                        tv_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                } else {
                    ll_price
                        .setBackgroundColor(resolveColor(R.color.bg_price_ebook))
                    tv_price.paintFlags = 0
                }
            } else {
                // Bought: both price rows are hidden, and tv_detail_play shows purchasedTextRes
                // instead of the trial text.
                ll_price.visibility = View.GONE
                ll_vip_price.visibility = View.GONE
                if (purchasedTextRes != null) {
                    tv_detail_play.apply {
                        visibility = View.VISIBLE
                        setText(purchasedTextRes!!)
                    }
                } else {
                    tv_detail_play.apply {
                        visibility = View.GONE
                    }
                }

            }


            ll_book_detail_login.apply {
                // The login row is visible only while no account is logged in.
                visibility = if (!WelderexAppAccountApi.isLogin()) View.VISIBLE else View.GONE
            }
            // The login tip text depends on isBought and is rendered as HTML by text2Html.
            tv_login_tip.text =
                WelderexAppStringApi.text2Html(
                    getString(
                        if (isBought) {
                            R.string.bind_purchase_info_with_login

                        } else {
                            R.string.get_member_right_info_with_login

                        }
                    )
                )

        }
    }

    fun startPurchase(productId: String?, info: HomeModuleInfo) {
        // Categories "1" and "2" open the purchase screen with 101, and "7" opens it with 102.
        // Each refreshes when that screen is dismissed. A null introInfo or category falls to the
        // else branch.
        when (info.introInfo?.category) {

            "1" -> {
                DictionaryPurchases.launcher.showPurchaseInFragment(this@StudyVipPaymentFragment, 101)?.apply {
                    dismissCallback = {
                        refreshView()
                    }
                }
            }

            "2" -> {
                DictionaryPurchases.launcher.showPurchaseInFragment(this@StudyVipPaymentFragment, 101)?.apply {
                    dismissCallback = {
                        refreshView()
                    }
                }
            }
            "7" -> {
                DictionaryPurchases.launcher.showPurchaseInFragment(this@StudyVipPaymentFragment, 102)?.apply {
                    dismissCallback = {
                        refreshView()
                    }
                }
            }

            // Other categories are paid for directly through the view model.
            else -> {
                // The cast yields null when the host activity is not an AppBaseActivity. Only a
                // result with payStatus true refreshes the views and notifies the listener, so a
                // failed payment changes nothing here.
                viewModel.startPay(
                    activity as? AppBaseActivity,
                    productId
                ) {
                    if (it.payStatus) {
                        refreshView()
                        payStateListener?.onPayFinished()
                    }
                }
            }
        }
    }

    /** 按原价购买本内容（grant），成功后刷新并通知宿主 */
    fun buyProduct() {
        val productGrant = grant ?: return
        viewModel.startPay(activity, productGrant, PurchaseResultCallback(this))
    }

    /** 会员价一栏：已是会员直接购买，否则先开通会员 */
    fun buyWithVipPrice() {
        // When not a member, dismissing the membership screen only refreshes the views. The
        // content itself is bought only on a later tap, once isVip is true.
        if (isVip) {
            buyProduct()
        } else {
            DictionaryPurchases.launcher.showPurchaseInFragment(this, 101)?.apply {
                dismissCallback = {
                    refreshView()
                }
            }
        }
    }

    /** 试看 / 观看：交给宿主按会员状态开始播放 */
    fun playDetail() {
        // Passes the isVip value from the last refresh and does not check isBought.
        payStateListener?.onVipStatusChanged(isVip)
    }

    /**
     * Implemented by the host to react to a finished payment and to play requests along with the
     * membership state.
     */
    interface PayStateListener {
        fun onPayFinished()
        fun onVipStatusChanged(isVip: Boolean)
    }
}
