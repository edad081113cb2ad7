/*
 * Shows the signed-in user's membership state, lets the user pick a purchase option and a payment
 * type, and starts payment for the id 4404224. onFirstViewShown loads the price options and a
 * limited-time coupon on the IO dispatcher into the activity-scoped payViewModel. getBindingConfig
 * hands that view model and PurchaseOptionsAdapter to the layout binding. Each time the adapter
 * gets new data, it picks a default option and calls bindPayTypes, which builds the payment type
 * list and stores it in view tags. onClick reads those tags back to start payment, and a
 * successful payment refreshes the header and may open a survey dialog.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModulePriceRequestInfo
import cn.telleto.android.digitize.repo.push.api.PushNotificationHandler
import cn.telleto.android.digitize.widgets.dialog.DialogUserSurveyWebShow

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.api.WelderexAppPayApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.ui.AppMemberServicePolicyView

import welderex.hub.AppResourceStore
import welderex.hub.ModuleHub
import welderex.hub.AppUrls
import welderex.hub.BindingConfig
import welderex.hub.BooleanPref
import welderex.hub.CouponViewModel2
import welderex.hub.DictionaryPurchases
import welderex.hub.FileHelpers
import welderex.hub.HomeViewModel2
import welderex.hub.ModuleInfoHolder
import welderex.hub.PromotionCache
import welderex.hub.ObservableState
import welderex.hub.PolicyLinkSpan
import welderex.hub.PolicyRunnable
import welderex.hub.PromotionManager
import welderex.hub.FloatingPromotionRunnable
import welderex.hub.SelectionClickListener
import welderex.hub.SensitiveDataUtils
import welderex.hub.StringReplacer
import welderex.hub.DispatchRunnable
import welderex.hub.toggleVisible

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One onClick serves the four views registered in onLayoutReady. The current selection is kept in
 * view tags rather than fields: the pay type list sits on ll_select_pay_type and the chosen type
 * sits on tv_select_pay_type.
 */
class ModuleUserVipInfoFragment : BaseBindingFragment(), View.OnClickListener {
    /**
     * Rebuilds the whole header from the current login info and order info on every call, so it
     * can run repeatedly. It is called from onFirstViewShown, onResume and after a successful
     * payment, and requireView means it needs the fragment's view to exist.
     */
    fun updateUserVipInfo() {
        val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
        // Counts as logged in only when there is an account, its auth is non-empty, and
        // StringReplacer.matches does not match it against "-1" with false as the third argument.
        val isLogin = accountInfo != null && !accountInfo.auth.isNullOrEmpty() && !StringReplacer.matches(accountInfo.auth, "-1", false)
        val orderInfo = WelderexAppAuthApi.getOrderInfo("4404224")
        val isAuthorize = WelderexAppAuthApi.isAuthorize(orderInfo, false)
        // Authorized with an ettl of exactly 0 means authorization without an end time, which
        // leads to the unlimited text below.
        val isSupperVip = isAuthorize && orderInfo != null && orderInfo.ettl == 0L
        // An order whose status is 3 is treated as expired when the deadline text is chosen.
        val isExpired = orderInfo != null && orderInfo.status == 3
        requireView().findViewById<ImageView>(R.id.iv_vip_logo).visibility = if (isAuthorize) View.VISIBLE else View.GONE
        // ettl is multiplied by 1000 before formatting as yyyy-MM-dd. A null order or an ettl of 0
        // gives 0, so endTimeV ends up empty, and that selects the super_vip_purchase_deadline
        // text in the branches below.
        val endTimeV = ((orderInfo?.ettl ?: 0L) * 1000).let {
            if (it > 0L) {
                WelderexAppEnvApi.getDateFormat(it, "yyyy-MM-dd")
            } else {
                ""
            }
        }
        // Stays null when the user is logged out, so loadNetImage gets no URL and only the
        // icon_user_default drawable.
        var icon: String? = null
        if (isLogin) {
            val mobile = accountInfo!!.mobile
            val name = accountInfo.name ?: accountInfo.nickname
            // The mobile row is visible only when both a display name (name, else nickname) and a
            // mobile number are non-empty.
            requireView().findViewById<TextView>(R.id.tv_user_mobile).visibility = if (!name.isNullOrEmpty() && !mobile.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The mobile number always passes through SensitiveDataUtils.Masker.maskSensitive
            // before it is shown.
            requireView().findViewById<TextView>(R.id.tv_user_mobile).text = SensitiveDataUtils.Masker.maskSensitive(mobile)
            // The display name is chosen in this order: name, then nickname, then the username
            // passed through maskSensitive. A null result becomes an empty string.
            requireView().findViewById<TextView>(R.id.tv_user_info).text = (if (!accountInfo.name.isNullOrEmpty()) {
                accountInfo.name
            } else if (!accountInfo.nickname.isNullOrEmpty()) {
                accountInfo.nickname
            } else {
                SensitiveDataUtils.Masker.maskSensitive(accountInfo.username)
            }) ?: ""
            icon = accountInfo.iconUrl
            requireView().findViewById<TextView>(R.id.tv_user_vip_info).visibility = View.GONE
            // The order of the checks matters. Expired is tested first, so status 3 wins over the
            // other cases. Then comes not authorized, then authorized without an end date, and
            // last the dated deadline.
            requireView().findViewById<TextView>(R.id.tv_user_vip_deadline).text = WelderexAppStringApi.text2Html(
                if (isExpired) {
                    getString(R.string.vip_purchase_deadline_expired_login, endTimeV)
                } else if (!isAuthorize) {
                    getString(R.string.vip_purchase_deadline_not_purchase)
                } else if (endTimeV.isNullOrEmpty()) {
                    getString(R.string.super_vip_purchase_deadline)
                } else {
                    getString(R.string.vip_purchase_deadline, endTimeV)
                }
            )
            // For a super VIP this replaces the deadline text set just above with the unlimited
            // text and hides the whole pay section.
            if (isSupperVip) {
                requireView().findViewById<TextView>(R.id.tv_user_vip_deadline).text = getString(R.string.super_vip_purchase_deadline_unlimit)
                requireView().findViewById<LinearLayout>(R.id.ll_pay_content).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_user_mobile).visibility = View.GONE
            // When logged out, tv_user_vip_info shows only if the device is authorized anyway. The
            // expired text here also takes the app name as a second format argument.
            requireView().findViewById<TextView>(R.id.tv_user_vip_info).visibility = if (isAuthorize) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.tv_user_info).text = getString(R.string.title_sign_on)
            requireView().findViewById<TextView>(R.id.tv_user_vip_deadline).text = WelderexAppStringApi.text2Html(
                if (isExpired) {
                    getString(R.string.vip_purchase_deadline_expired_no_login, endTimeV, getString(R.string.app_name))
                } else if (!isAuthorize) {
                    getString(R.string.vip_purchase_deadline_not_purchase_no_login)
                } else if (endTimeV.isNullOrEmpty()) {
                    getString(R.string.super_vip_purchase_deadline)
                } else {
                    getString(R.string.vip_purchase_deadline, endTimeV)
                }
            )
        }
        WelderexAppUiApi.loadNetImage(requireView().findViewById<ImageView>(R.id.iv_user_icon), icon, R.drawable.icon_user_default)

        // 购买按钮显示
        requireView().findViewById<TextView>(R.id.tv_purchase_commit).text = getString(if (isAuthorize || isExpired) R.string.vip_renewal_now else R.string.vip_purchase_now)
    }

    /**
     * Records payType in the tag of tv_select_pay_type. That tag is the ctype that onClick reads
     * when the user commits a purchase, and it is also passed to the selector as the current
     * choice. Several type strings share each of the three icon and label pairs.
     */
    fun showSelectedPayType(payType: String?) {
        requireView().findViewById<TextView>(R.id.tv_select_pay_type).tag = payType
        when (payType) {
            "qrpay" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_scan)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.qr_pay)
            }
            "wxpay" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_wx)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.wx_pay)
            }
            "alipay" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_zfb)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.alipay)
            }
            "huaweipay" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_hw)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.huawei_pay)
            }
            "wxpay_agreement" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_wx)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.wx_pay)
            }
            "alipay_agreement" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_zfb)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.alipay)
            }
            "huawei_agreement" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_hw)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.huawei_pay)
            }
            "vivoalipay" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_zfb)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.alipay)
            }
            "vivowxpay" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_wx)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.wx_pay)
            }
            "nowwxpay" -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageResource(R.drawable.ic_buy_wx)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).setText(R.string.wx_pay)
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.iv_select_pay_type).setImageBitmap(null)
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).text = null
                requireView().findViewById<LinearLayout>(R.id.ll_select_pay_type).tag = null
                requireView().findViewById<TextView>(R.id.tv_select_pay_type).tag = null
            }
        }
    }

    companion object {
        /**
         * Passes the two flags through arguments. onCreate reads both with a default of true.
         * onFirstViewShown reads extra_show_account_view with a default of true and
         * extra_show_member_right with a default of false.
         */
        fun newInstance(
            showAccountView: Boolean,
            showMemberRight: Boolean,
        ) = ModuleUserVipInfoFragment().apply {
            val args = Bundle()
            args.putBoolean(
                "extra_show_account_view",
                showAccountView
            )
            args.putBoolean(
                "extra_show_member_right",
                showMemberRight
            )
            arguments = args
        }
    }

    /**
     * Posted once, from the one-shot global layout listener in onLayoutReady, with the measured
     * height of ll_pay_content.
     */
    val payContentHeight = MutableLiveData<Int>()
    /**
     * Invoked on a successful payment, before the header is refreshed and the survey is offered.
     */
    var onPaySuccess: (() -> Unit)? = null
    /**
     * Read from payViewModel on first use and kept by lazy after that. bindPayTypes only offers
     * "qrpay" on some channels when this value is non-empty.
     */
    val qrPayCtype by lazy {
        payViewModel.qrPayCtype
    }
    val purchaseOptionsAdapter by lazy {
        PurchaseOptionsAdapter()
    }
    /**
     * Scoped to the host activity, so these view models are shared with whatever else that
     * activity hosts.
     */
    val payViewModel by activityViewModels<CouponViewModel2>()
    val orderViewModel by activityViewModels<HomeViewModel2>()

    /**
     * Offers the survey at most once per flag. The ObservableState delegate is keyed by "103_"
     * plus the current uid and defaults to false, and a true value returns before any parsing
     * happens.
     */
    fun showPurchaseSurvey() {
        val showUserSurvey by ObservableState("103_" + WelderexAppAccountApi.getCurrentLoginUserUid(), false)
        //已显示过不重复显示
        if (showUserSurvey) {
            return
        }

        //显示订购问题调查
        // 服务端的价格信息（price_details.php 存下的 price_detail），没有时用内置的 json/price_detail.json
        val priceDetailInfoDefault = AppResourceStore.Companion.loadResource(ModuleHub.moduleData.getPriceDomain(), "price_detail")?.let { String(it) }
            ?: FileHelpers.FileUtil.readAssetText(BaseApplication.getInstance(), "json/price_detail.json")
        val gson = Gson()
        // The result type is nullable, and the ?. on the next line covers a null parse result.
        val priceDetailInfo: HomeModulePriceRequestInfo? = gson.fromJson(
            priceDetailInfoDefault,
            HomeModulePriceRequestInfo::class.java
        )

        val url = priceDetailInfo?.purchase_survey_url
        // The dialog opens only when the price detail carries a non-empty purchase_survey_url.
        if (!url.isNullOrEmpty()) {
            val activity = requireActivity()
            val dialog = DialogUserSurveyWebShow()
            dialog.url = url
            dialog.fromPurchase = true
            dialog.show(activity.supportFragmentManager, "DialogUserSurveyWebShow")
        }
    }

    /**
     * Does the first load. Price parsing and the coupon lookup run on the IO dispatcher and
     * publish with postValue, which may be called off the main thread.
     */
    override fun onFirstViewShown() {
        // 会员（4404224）的购买选项，交给列表；限时优惠领到的券（仍在有效期内时）显示在提示条
        launch(Dispatchers.IO) {
            // If parsePriceInfo returns null or has no quantity_subs, an empty list is posted, so
            // the list never receives null from here.
            payViewModel.priceSubInfoList.postValue(
                ModuleInfoHolder.ModuleInfoDao.parsePriceInfo("4404224", Gson())?.quantity_subs ?: emptyList()
            )
            // A missing coupon posts null for both the coupon name and the coupon info.
            val coupon = PromotionCache.getLimitedTimePurchaseGenCoupon("4404224")
            payViewModel.limitTimePurchaseCouponName.postValue(coupon?.couponname)
            payViewModel.limitTimePurchaseInfo.postValue(coupon)
        }
        launch {
            updateUserVipInfo()
        }
        val param = arguments
        if (param != null) {
            // The promotion overlay is set up only when extra_show_account_view is false,
            // extra_show_member_right is true, and the host is a BaseActivity.
            if (!param.getBoolean(
                    "extra_show_account_view",
                    true
                ) && (param.getBoolean(
                    "extra_show_member_right",
                    false
                ))
            ) {
                // The safe cast skips the overlay when the host is not a BaseActivity.
                val baseActivity = activity as? BaseActivity
                if (baseActivity != null) {
                    launch(Dispatchers.IO) {
                        val layout = view?.findViewById<FrameLayout>(R.id.iv_purchase_promotion_container)
                        val launchPromotions = { _: View, appPromotionInfo: AppPromotionInfo ->
                            PushNotificationHandler.handle(
                                baseActivity,
                                appPromotionInfo
                            )
                        }
                        // Work that touches views is sent back through runOnUiThread.
                        // DispatchRunnable runs first, and FloatingPromotionRunnable is queued
                        // only when getAppShowPromotion(8) returns something. A tap on the
                        // promotion is passed to PushNotificationHandler.
                        if (layout != null) {
                            baseActivity.runOnUiThread(DispatchRunnable(layout, 2))
                            val promotionInfo = PromotionManager.getAppShowPromotion(8)
                            if (promotionInfo != null) {
                                baseActivity.runOnUiThread(
                                    FloatingPromotionRunnable(
                                        promotionInfo,
                                        layout,
                                        baseActivity,
                                        launchPromotions
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once the layout exists. It wires the clickable views to onClick and measures the pay
     * section.
     */
    override fun onLayoutReady() {
        val view = requireView()
        view.findViewById<RelativeLayout>(R.id.rl_account_info).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ll_select_pay_type).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_purchase_commit).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_member_server_privacy).setOnClickListener(this)

        // The listener removes itself after the first global layout, so payContentHeight receives
        // one value, from the first layout pass only.
        view.findViewById<LinearLayout>(R.id.ll_pay_content).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                payContentHeight.postValue(requireView().findViewById<LinearLayout>(R.id.ll_pay_content).measuredHeight)
                requireView().findViewById<LinearLayout>(R.id.ll_pay_content).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Each case reads its state back from view tags and adapter data set elsewhere in this class,
     * not from fields.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rl_account_info -> {
                BaseApplication.getInstance().openAccountModule(activity, null, null)
                return
            }
            R.id.ll_select_pay_type -> {
                // Reads the list stored by bindPayTypes. A null tag counts as size 0, and a single
                // entry such as ["alipay"] gives size 1. Either way the selector is not opened,
                // because there is nothing to switch to.
                val payTypeList = requireView().findViewById<LinearLayout>(R.id.ll_select_pay_type).tag as? List<String>
                if ((payTypeList?.size ?: 0) <= 1) {
                    return
                }
                val currentPayType = requireView().findViewById<TextView>(R.id.tv_select_pay_type).tag as? String
                // The chosen entry goes through showSelectedPayType, which updates the tag that
                // purchase commit reads.
                DictionaryPurchases.showPayCtypeSelector(
                    activity,
                    payTypeList,
                    {
                        showSelectedPayType(it)
                    },
                    currentPayType
                )
            }
            R.id.tv_member_server_privacy -> {
                WelderexUserPolicyApi.showWebPage(activity, AppUrls.serviceTermsUrl, null, "17204")
            }
            R.id.tv_purchase_commit -> {
                //提交定购,显示协议
                val ctype = requireView().findViewById<TextView>(R.id.tv_select_pay_type).tag as? String
                if (ctype.isNullOrEmpty()) {
                    WelderexLogApi.eLog("startPay() failed tv_purchase_commit click ctype=$ctype is null!")
                    return
                }
                val agreementView = requireView().findViewById<AppMemberServicePolicyView>(R.id.content_member_service_policy)
                // The agreement is enforced only while its view is visible, and checkAgreed
                // returning false stops the purchase.
                if (agreementView.visibility == View.VISIBLE && !agreementView.checkAgreed()) {
                    return
                }
                // The option to buy is the first adapter item with select set. If no item is
                // selected, the click does nothing.
                val purchaseOption = purchaseOptionsAdapter.data.firstOrNull { it.select }
                if (purchaseOption != null) {
                    val buyConfirmText = purchaseOption.buyConfirmText
                    // Without confirmation text, payment starts at once. With it, showBroadcast
                    // shows that text first and runs the same login check and payment in its
                    // callback.
                    if (buyConfirmText.isNullOrEmpty()) {
                        // The login check applies only to options marked needLogin. A logged-out
                        // user is sent to the account module instead of being charged.
                        if (purchaseOption.needLogin && !WelderexAppAccountApi.isLogin()) {
                            BaseApplication.getInstance().openAccountModule(activity, null, null)
                            return
                        }
                        // quantity is sent as its string form. On payStatus true the callback is
                        // invoked first, then the header is refreshed, then the survey is offered.
                        WelderexAppPayApi.startPay(
                            activity,
                            "4404224",
                            ctype,
                            priceText = purchaseOption.priceText,
                            quantity = purchaseOption.quantity.toString(),
                            unlimited = purchaseOption.unlimited
                        ) { purchaseResultInfo ->
                            if (purchaseResultInfo.payStatus) {
                                onPaySuccess?.invoke()
                                updateUserVipInfo()
                                showPurchaseSurvey()
                            }
                        }
                    } else {
                        DictionaryPurchases.showBroadcast(
                            activity,
                            purchaseOption.buyConfirmText ?: String(),
                            0
                        ) {
                            if (purchaseOption.needLogin && !WelderexAppAccountApi.isLogin()) {
                                BaseApplication.getInstance().openAccountModule(activity, null, null)
                                return@showBroadcast
                            }
                            WelderexAppPayApi.startPay(
                                activity,
                                "4404224",
                                ctype,
                                priceText = purchaseOption.priceText,
                                quantity = purchaseOption.quantity.toString(),
                                unlimited = purchaseOption.unlimited,
                            ) {
                                if (it.payStatus) {
                                    onPaySuccess?.invoke()
                                    updateUserVipInfo()
                                    showPurchaseSurvey()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * Copies the two argument flags into payViewModel, extra_show_account_view into isLoading and
     * extra_show_member_right into isEnabled. Both default to true when missing, and nothing is
     * posted when there are no arguments at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            payViewModel.isLoading.postValue(getBoolean("extra_show_account_view", true))
            payViewModel.isEnabled.postValue(getBoolean("extra_show_member_right", true))
        }
    }
    /**
     * Refreshes the header on every resume, so changes made while away, such as logging in through
     * the account module, appear on return.
     */
    override fun onResume() {
        super.onResume()
        updateUserVipInfo()
    }

    /**
     * Uses fragment_layout_vip_member with payViewModel, and registers payViewModel and the
     * adapter under the binding ids 51 and 1 as they stand.
     */
    override fun getBindingConfig(): BindingConfig? {
        val config = BindingConfig(R.layout.fragment_layout_vip_member, payViewModel)
        config.addBindingParam(51, payViewModel)
        config.addBindingParam(1, purchaseOptionsAdapter)
        return config
    }
    /**
     * An inner class so that it can call bindPayTypes and pass the fragment to
     * SelectionClickListener.
     */
    inner class PurchaseOptionsAdapter : BaseQuickAdapter<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo, BaseViewHolder>(R.layout.item_layout_purchase_options,
        emptyList()
    ) {
        /**
         * Picks a default option before handing the data to the base adapter: the first item whose
         * payType is "autopay", or else the first item. For example, with [A("x"), B("autopay")],
         * B is chosen, bindPayTypes(B) runs, and B.select becomes true. Null or empty data skips
         * straight to super.
         */
        override fun setNewData(data: MutableList<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>?) {
            if (!data.isNullOrEmpty()) {
                val agreementSubInfo = data.firstOrNull { it.payType == "autopay" } ?: data.first()

                val agreementItem = agreementSubInfo
                bindPayTypes(agreementItem)
                // indexOf finds the chosen item because it was taken from this same list, and the
                // fallback to 0 is only a guard. The flags of the other items are left as
                // received.
                data.indexOf(agreementSubInfo).takeIf { it >= 0 }.let {
                    it ?: 0
                }.apply {
                    if (!data[this].select) {
                        data[this].select = true
                    }
                }
            }
            super.setNewData(data)
        }
        override fun convert(
            holder: BaseViewHolder, info: HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo,
        ) {
            // The shown price is the price truncated to an Int minus limitTimePurchaseCouponPrice.
            // For example, a price of 30.9 with a coupon of 5 shows 30 - 5 = 25.
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_price).text = WelderexAppStringApi.text2Html("${info.price.toInt() - info.limitTimePurchaseCouponPrice}")
            if (info.priceOriginalText.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_original_price).text = null
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_original_price).apply {
                    // Adds the strike-through flag to the original price while keeping that
                    // paint's existing flags.
                    paint.flags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_original_price).text = info.priceOriginalText
            }
            // Colors fall back to fixed hex strings when null. Color.parseColor throws
            // IllegalArgumentException on a malformed value sent in the price data.
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_price).setTextColor(Color.parseColor(info.priceColor ?: "#A17461"))
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_original_price).setTextColor(Color.parseColor(info.priceColor ?: "#A17461"))
            // setTextSize(float) is in sp, with defaults of 30 for the price and 12 for the
            // original price.
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_price).textSize = info.priceFontSize?.toFloat() ?: 30f
            // "bold" and "italic" map to those styles, and any other value, including null, maps
            // to normal. The same mapping repeats for every text field below.
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_price).paint.typeface = when (info.priceStyle) {
                "bold" -> Typeface.defaultFromStyle(Typeface.BOLD) // 设置加粗
                "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC) // 设置斜体
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_original_price).textSize = info.priceUnitFontSize?.toFloat() ?: 12f
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_original_price).paint.typeface = when (info.priceUnitStyle) {
                "bold" -> Typeface.defaultFromStyle(Typeface.BOLD) // 设置加粗
                "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC) // 设置斜体
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // Any non-empty priceUnitType other than "right" puts the unit on the left. Null,
            // empty or "right" put it on the right. The unused side is cleared to "" so a recycled
            // row keeps no old unit.
            if (!info.priceUnitType.isNullOrEmpty() && info.priceUnitType != "right") {
                //显示数量左侧
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_right).text = ""
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_left).text = info.priceUnitText ?: ""
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_left).setTextColor(
                    Color.parseColor(
                        info.priceUnitColor ?: "#A17461"
                    )
                )
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_left).textSize = info.priceUnitFontSize?.toFloat() ?: 12f
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_left).paint.typeface = when (info.priceUnitStyle) {
                    "bold" -> Typeface.defaultFromStyle(Typeface.BOLD) // 设置加粗
                    "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC) // 设置斜体
                    else -> Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            } else {
                //默认右侧
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_right).text = info.priceUnitText ?: ""
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_left).text = ""
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_right).setTextColor(
                    Color.parseColor(
                        info.priceUnitColor ?: "#A17461"
                    )
                )
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_right).textSize = info.priceUnitFontSize?.toFloat() ?: 12f
                holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_unit_right).paint.typeface = when (info.priceUnitStyle) {
                    "bold" -> Typeface.defaultFromStyle(Typeface.BOLD) // 设置加粗
                    "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC) // 设置斜体
                    else -> Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            holder.itemView.findViewById<TextView>(R.id.tv_purchase_name).text = info.priceName ?: ""
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_name).setTextColor(
                Color.parseColor(
                    info.priceNameColor ?: "#6A6A6A"
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_name).textSize = info.priceNameFontSize?.toFloat() ?: 12f
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_name).paint.typeface = when (info.priceNameStyle) {
                "bold" -> Typeface.defaultFromStyle(Typeface.BOLD) // 设置加粗
                "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC) // 设置斜体
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // Two lines: priceInfo, then limitTimePurchaseInfo, with null parts shown as empty.
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_info).text = "${info.priceInfo ?: ""}\n${info.limitTimePurchaseInfo ?: ""}"
            // The info color follows the select flag, so a change in selection shows only after
            // the row is bound again.
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_info).setTextColor(
                if (info.select) Color.parseColor(
                    info.priceInfoSelectedColor ?: "#DF8032"
                ) else Color.parseColor(info.priceInfoColor ?: "#888888")
            )
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_info).textSize = info.priceInfoFontSize?.toFloat() ?: 10f
            holder.itemView.findViewById<TextView>(R.id.tv_purchase_price_info).paint.typeface = when (info.priceInfoStyle) {
                "bold" -> Typeface.defaultFromStyle(Typeface.BOLD) // 设置加粗
                "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC) // 设置斜体
                else -> Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // Each corner badge is visible only when its text field (priceTip on the left,
            // priceRecommend on the right) is non-empty.
            holder.itemView.findViewById<ImageView>(R.id.iv_purchase_subscript_left).visibility = if (info.priceTip.isNullOrEmpty()) {
            View.GONE
            } else {
            View.VISIBLE
            }
            holder.itemView.findViewById<ImageView>(R.id.iv_purchase_subscript_right).visibility = if (info.priceRecommend.isNullOrEmpty()) {
            View.GONE
            } else {
            View.VISIBLE
            }

            // The row background follows the select flag, using the selected or unselected options
            // drawable.
            if (info.select) {
                when (info.priceRecommend) {
                    "" -> {
                        holder.itemView.findViewById<RelativeLayout>(R.id.rl_purchase_view).setBackgroundResource(R.drawable.drawable_bg_purchase_options_selected)
                    }
                    else -> {
                        holder.itemView.findViewById<RelativeLayout>(R.id.rl_purchase_view).setBackgroundResource(R.drawable.drawable_bg_purchase_options_selected)
                    }
                }
            } else {
                when (info.priceRecommend) {
                    "" -> {
                        holder.itemView.findViewById<RelativeLayout>(R.id.rl_purchase_view).setBackgroundResource(R.drawable.drawable_bg_purchase_options_unselected)
                    }
                    else -> {
                        holder.itemView.findViewById<RelativeLayout>(R.id.rl_purchase_view).setBackgroundResource(R.drawable.drawable_bg_purchase_options_unselected)
                    }
                }
            }

            // Each bind attaches a new SelectionClickListener carrying this item, this adapter, 0
            // and the fragment.
            holder.itemView.setOnClickListener(SelectionClickListener(info, this, 0, this@ModuleUserVipInfoFragment))
        }
    }


    /**
     * Builds the payment type list for one option, stores it, and selects its first entry. It also
     * sets up the auto-renewal agreement text and the policy view. A null option does nothing.
     */
    fun bindPayTypes(info: HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo?) {
        if (info != null) {
            // An "autopay" option uses its own ctype list as given. Every other option gets a list
            // chosen by the channel from WelderexAppEnvApi.getChannel().
            val lastestPayType = info.payType == "autopay"
            // Read through the BooleanPref delegate, defaulting to false, so "wxpay" is left out
            // unless that pref is set.
            val isSupportWeiXin by BooleanPref("wx_pay_support", false)
            val payTypes = mutableListOf<String>()
            if (lastestPayType) {
                info.ctype?.apply { payTypes.addAll(this) }
            } else {
                when (WelderexAppEnvApi.getChannel()) {
                    "cdsp" -> {
                        payTypes.add("qrpay")
                    }
                    "google" -> {
                        payTypes.add("huaweipay")
                    }
                    "zhy" -> {
                        // For "zhy", the list depends on isSupportHuaweiHms. "qrpay" is added only
                        // when 4404224 is not authorized and qrPayCtype is non-empty.
                        if (!WelderexAppEnvApi.isSupportHuaweiHms()) {
                            payTypes.add("alipay")
                            if (isSupportWeiXin) payTypes.add("wxpay")
                            if (!WelderexAppAuthApi.isAuthorize("4404224", false)) {
                                if (!qrPayCtype.isNullOrEmpty()) payTypes.add("qrpay")
                            }
                        } else {
                            payTypes.add("huaweipay")
                        }
                    }
                    "mzy" -> {
                        // For example, on "mzy" with no authorization and wx support off, the list
                        // is ["qrpay", "alipay"]. "qrpay" is then shown first, and the arrow
                        // appears because the size is 2.
                        if (!WelderexAppAuthApi.isAuthorize("4404224", false)) {
                            payTypes.add("qrpay")
                        }
                        payTypes.add("alipay")
                        if (isSupportWeiXin) payTypes.add("wxpay")
                    }
                    "bbk" -> {
                        if (!WelderexAppAuthApi.isAuthorize("4404224", false)) {
                            payTypes.add("qrpay")
                        }
                        payTypes.add("alipay")
                        if (isSupportWeiXin) payTypes.add("wxpay")
                    }
                    "yxppb" -> {
                        if (!WelderexAppAuthApi.isAuthorize("4404224", false)) {
                            payTypes.add("qrpay")
                        }
                        payTypes.add("alipay")
                        if (isSupportWeiXin) payTypes.add("wxpay")
                    }
                    "vivo" -> {
                        // For "vivo", the list depends on isSupportVivoHms. When it is true, the
                        // list is exactly "vivoalipay" and "vivowxpay".
                        if (!WelderexAppEnvApi.isSupportVivoHms()) {
                            payTypes.add("alipay")
                            if (isSupportWeiXin) payTypes.add("wxpay")
                            if (!WelderexAppAuthApi.isAuthorize("4404224", false)) {
                                if (!qrPayCtype.isNullOrEmpty()) payTypes.add("qrpay")
                            }
                        } else {
                            payTypes.add("vivoalipay")
                            payTypes.add("vivowxpay")
                        }
                    }
                    else -> {
                        payTypes.add("alipay")
                        if (isSupportWeiXin) payTypes.add("wxpay")
                        if (!WelderexAppAuthApi.isAuthorize("4404224", false)) {
                            if (!qrPayCtype.isNullOrEmpty()) payTypes.add("qrpay")
                        }
                    }
                }
            }

            // This tag is what onClick reads to decide whether to open the selector and what to
            // offer in it.
            requireView().findViewById<LinearLayout>(R.id.ll_select_pay_type).tag = payTypes

            val hasOptionalPayType = payTypes.size
            // The arrow appears only when there is more than one type to choose from, which
            // matches the early return in onClick.
            requireView().findViewById<ImageView>(R.id.iv_pay_type_arrow).visibility = if (hasOptionalPayType > 1) View.VISIBLE else View.GONE

            // The first entry becomes the selected type. An empty list leaves the previously shown
            // type and its tag in place.
            if (hasOptionalPayType > 0) {
                showSelectedPayType(payTypes[0]) // 可选的支付方式
            }

            // The agreement title is visible only for "autopay" options. Its text is built only
            // while empty, so repeated calls do not append the link again.
            requireView().findViewById<TextView>(R.id.tv_copyright_title).visibility = if (lastestPayType) View.VISIBLE else View.GONE
            if (requireView().findViewById<TextView>(R.id.tv_copyright_title).text.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_copyright_title).text = getString(R.string.automatic_renewal_agreement)
                val spannableString = SpannableString(getString(R.string.automatic_renewal_agreement_file))
                // PolicyLinkSpan and both color spans cover the whole appended link text.
                spannableString.setSpan(
                    PolicyLinkSpan(this),
                    0,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#636C9A")), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(BackgroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(R.id.tv_copyright_title).append(spannableString)
                // LinkMovementMethod is what lets the clickable span receive taps in this
                // TextView.
                requireView().findViewById<TextView>(R.id.tv_copyright_title).movementMethod = LinkMovementMethod.getInstance()
            }

            // Publishes the option whose pay types were just bound.
            payViewModel.selectedSubInfo.postValue(info)

            // Shows the policy view and posts PolicyRunnable to its message queue with the autopay
            // flag, so it runs after the current work on the UI thread.
            requireView().findViewById<AppMemberServicePolicyView>(R.id.content_member_service_policy).toggleVisible(true)
            requireView().findViewById<AppMemberServicePolicyView>(R.id.content_member_service_policy).post(PolicyRunnable(requireView().findViewById<AppMemberServicePolicyView>(R.id.content_member_service_policy), lastestPayType, requireActivity()))
        }
    }
}
