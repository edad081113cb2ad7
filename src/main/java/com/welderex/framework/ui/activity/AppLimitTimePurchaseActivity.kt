/*
 * Shows a limited-time purchase offer for one promotion notice, named by intent extras, as a
 * dialog-style page with a normal body and a countdown-ended body. The promotion record is looked
 * up once from PromotionRepo, and the views show its condition texts and prices. Stored per-notice
 * flags record whether the review and share tasks were done and how many inflations are held.
 * Tapping review or share leaves the page and marks that button selected; onResume sees the mark,
 * clears it and launches the inflation coroutine. A one-second timer runs CountdownTask only
 * between onResume and onPause.
 */
package com.welderex.framework.ui.activity

import android.content.Intent
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BooleanHolder
import welderex.hub.ConfigFlag
import welderex.hub.CountdownTask
import welderex.hub.CouponInflateCoroutine
import welderex.hub.CouponPriceUpdateCoroutine
import welderex.hub.LimitTimePurchaseBinding
import welderex.hub.PreferenceDelegate
import welderex.hub.PromotionManager
import welderex.hub.PromotionRepo
import welderex.hub.UserPrefsHelper
import welderex.hub.buildTimer
import welderex.hub.isVisible
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible
import kotlinx.coroutines.launch
import java.util.Timer
import kotlin.math.min

class AppLimitTimePurchaseActivity :
    AppBaseViewBindingActivity<LimitTimePurchaseBinding>() {

    /**
     * Raw grant extra, passed unchanged to the purchase screen in goPurchase.
     */
    val extra_grant: String? by lazy {
        intent?.getStringExtra("app_extra_grant")
    }

    /**
     * Key for every per-promotion lookup: the repository record, the stored task flags and the
     * analytics event names all include it. An empty value closes the page in both initViews and
     * initData4.
     */
    val curNoticeId: String? by lazy {
        intent?.getStringExtra("app_extra_promotion_notice_id")
    }

    /**
     * Null only when there is no intent, because a missing extra reads as false. When true, the
     * page opens directly on the countdown-ended body.
     */
    val extra_isCountdownEnd: Boolean? by lazy {
        intent?.getBooleanExtra("app_extra_promotion_countdown_end", false)
    }

    /**
     * When true, initData4 opens the inflation section even if the countdown-ended body is shown.
     */
    val extra_isInflatedPage: Boolean? by lazy {
        intent?.getBooleanExtra("app_extra_promotion_countdown_inflated_page", false)
    }

    /**
     * Fetched once on first access. initData4 closes the page when it is null, so later code
     * dereferences it with !!.
     */
    val promotionInfo: AppPromotionInfo? by lazy { PromotionRepo.getPromotionInfo(curNoticeId) }

    /** 当前活动的条件配置（券名、起价、膨胀文案等） */
    val promotionCondition: AppPromotionInfo.ConditionInfo?
        get() = promotionInfo?.condition

    /**
     * Counts how many of the two inflation tasks the promotion configures: one for a non-empty
     * review text and one for a non-empty share text, so the result is 0, 1 or 2. For example,
     * review text set and share text empty gives 1. No notice id or no record gives 0.
     */
    val promotionStatus: Int by lazy {
        if (curNoticeId.isNullOrEmpty()) return@lazy 0

        val info = PromotionRepo.getPromotionInfo(curNoticeId!!) ?: return@lazy 0
        return@lazy ((if (info.condition!!.appraisetext.isNullOrEmpty()) 0 else 1)
                + (if (info.condition!!.sharetext.isNullOrEmpty()) 0 else 1))
    }

    /**
     * Each place that creates or ends the page's timer cancels the old one and sets this to null
     * first, so only the newest timer is kept here.
     */
    var countdownTimer: Timer? = null

    /**
     * 5星好评领取开关，true-已领取，false-未领取
     */
    var isCommented: Boolean = false

    /**
     * 分享领取开关，true-已分享，false-未分享
     */
    var isShared: Boolean = false

    /**
     * 膨胀券 使用按钮
     * 记录可以使用膨胀券的次数
     */
    var hasInflationCount: Int = 0

    /**
     * Coupon chosen in refreshFeedbackTexts from the stored coupon JSON; its previous price is
     * read before it is replaced.
     */
    var couponBean: GenCouponBean? = null

    // 供 ClaimCouponCoroutine / CountdownRefresher / CouponPriceUpdateCoroutine 使用的同义名
    var commented: Boolean
        get() = isCommented
        /**
         * isCommented already compiles to a setCommented setter, so this alias's setter needs
         * another JVM name to avoid a signature clash. The same holds for shared and isShared.
         */
        @JvmName("setCommentedAlias")
        set(value) { isCommented = value }
    var shared: Boolean
        get() = isShared
        @JvmName("setSharedAlias")
        set(value) { isShared = value }
    /**
     * No rename is needed here, because the accessors of hasInflationCount carry that property's
     * own name and do not collide.
     */
    var inflationCount: Int
        get() = hasInflationCount
        set(value) { hasInflationCount = value }
    val noticeId: String? get() = curNoticeId
    val grantExtra: String? get() = extra_grant
    /**
     * Defers reading promotionStatus until it is first requested through this Lazy.
     */
    val promotionStatusLazy: Lazy<Int> = lazy { promotionStatus }

    fun applyCountdownEndLayout() = showCountdownEndBody()

    /** 剩余时间不足 PromotionManager.DELAY_SECONDS：停止计时并关闭页面（同 onResume 里到期的处理） */
    fun onCountdownEnd() {
        // The timer is cancelled before finishing so CountdownTask is not scheduled again for a
        // closing activity.
        countdownTimer?.cancel()
        countdownTimer = null
        finish()
    }

    override fun initData4() {
        // Both checks must pass before the !! uses of promotionInfo below.
        if (curNoticeId.isNullOrEmpty()
                || promotionInfo == null) {
            finish()
            return
        }

        // 埋点采集
        UserPrefsHelper.instance.onEvent("app_13_" + curNoticeId + "_曝光")

        // Hides the normal body and shows the countdown-ended body before any text is filled in.
        if (extra_isCountdownEnd == true) {
            showCountdownEndBody()
        }

        binding.tvDilateText.text = WelderexAppStringApi.text2Html(promotionCondition?.dilatetext ?: " ")
        binding.tvPurchasePrice.text = WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_price_text,
                promotionCondition?.startprice ?: ""))
        // Without a configured coupon name, both bodies show the app_name_member string formatted
        // with the app name.
        if (promotionInfo!!.condition?.couponname.isNullOrEmpty()) {
            binding.tvCouponName.text = getString(R.string.app_name_member, getString(
                    com.mobile.auth.R.string.app_name))
            binding.tvCouponNameCountdownEnd.text = getString(R.string.app_name_member, getString(
                    com.mobile.auth.R.string.app_name))
        } else {
            binding.tvCouponName.text = promotionCondition?.couponname
            binding.tvCouponNameCountdownEnd.text = promotionCondition?.couponname
        }
        if (promotionCondition?.toptitle.isNullOrEmpty().not()) {
            // The configured title holds literal backslash-n pairs. Replacing them with real
            // newlines breaks the text where the config says.
            binding.tvTopTitle.text = promotionCondition?.toptitle?.replace("\\n", "\n")
        }

        // Chooses the price format. With no original price only the start price is shown,
        // otherwise both start and original prices. Both bodies get the same text.
        if (promotionCondition?.orgprice.isNullOrEmpty()) {
            binding.tvCouponPrice.text = WelderexAppStringApi.text2Html(getString(
                    R.string.hub_limit_time_purchase_coupon_price_no_original_price,
                    promotionCondition?.startprice ?: ""))
            binding.tvCouponPriceCountdownEnd.text = WelderexAppStringApi.text2Html(getString(
                    R.string.hub_limit_time_purchase_coupon_price_no_original_price,
                    promotionCondition?.startprice ?: ""))
        } else {
            binding.tvCouponPrice.text = WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_coupon_price,
                    promotionCondition?.startprice ?: "",
                    promotionCondition?.orgprice ?: ""))
            binding.tvCouponPriceCountdownEnd.text = WelderexAppStringApi.text2Html(getString(R.string.hub_limit_time_purchase_coupon_price,
                    promotionCondition?.startprice ?: "",
                    promotionCondition?.orgprice ?: ""))
        }

        //【5星好评】（已完成/总次数）
        //【分享】（已完成/总次数）
        binding.tvCouponInflatedFeedback.text = WelderexAppStringApi.text2Html("${promotionCondition?.appraisetext ?: getString(
                R.string.hub_limit_time_purchase_feedback_default)}（${if (isCommented)
            1
        else
            0}/1）")
        binding.actionCouponInflatedFeedback.text = WelderexAppStringApi.text2Html(promotionCondition?.appraisebutton ?: getString(
                R.string.hub_limit_time_purchase_action_feedback))
        // Task rows show done/total with the total fixed at 1. refreshFeedbackTexts rewrites these
        // same texts with the current flags.
        binding.tvCouponInflatedShare.text = WelderexAppStringApi.text2Html("${promotionCondition?.sharetext ?: getString(
                R.string.hub_limit_time_purchase_share_default)}（${if (isShared)
            1
        else
            0}/1）")
        binding.actionCouponInflatedShare.text = WelderexAppStringApi.text2Html(promotionCondition?.sharebutton ?: getString(
                R.string.hub_limit_time_purchase_action_share))

        // Each task row appears only when its text is configured, the same test promotionStatus
        // counts.
        binding.llCouponInflatedFeedback.setVisible(promotionInfo!!.condition?.appraisetext.isNullOrEmpty().not())
        binding.llCouponInflatedShare.setVisible(promotionInfo!!.condition?.sharetext.isNullOrEmpty().not())

        // The inflation section opens unless the page starts on the countdown-ended body without
        // the inflated-page flag. Countdown end true with inflated page false leaves it closed;
        // every other combination opens it.
        if (extra_isInflatedPage == true || extra_isCountdownEnd != true) {
            // 打开膨胀券
            showCouponInflatedDialog()
        }
    }

    override fun initViews() {
        if (curNoticeId.isNullOrEmpty()) {
            WelderexLogApi.eLog("[limit-time] " + logTag + "->noticeId is empty")
            finish()
            return
        }

        // Each stored flag is read once into its field, with defaults of false, false and 0. The
        // click handlers below write both the field and the stored flag, so a later visit starts
        // from the same state.
        val marketStatus by ConfigFlag("006743_" + curNoticeId, false)
        isCommented = marketStatus
        val shareStatus by ConfigFlag("006744_" + curNoticeId, false)
        isShared = shareStatus
        val hasInflationCount by ConfigFlag("006745_" + curNoticeId, 0)
        this.hasInflationCount = hasInflationCount

        val displayMetrics = resources.displayMetrics
        // Sizes the normal body. A 0 side is match-constraints in ConstraintLayout, so only one
        // side is set: the smaller screen side less dip2px(48f), applied to height on foldables
        // and tablets and to width on phones.
        val layoutParams = binding.contentDialogBody.layoutParams
        if (WelderexAppUiApi.isFoldingScreenDevice()) {
            layoutParams.apply {
                width = 0
                height = min(displayMetrics.widthPixels,
                        displayMetrics.heightPixels) - WelderexAppUiApi.dip2px(48f)
            }
        } else if (WelderexAppUiApi.isTabletDevice()) {
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            if (screenWidth > screenHeight) {
                layoutParams.apply {
                    width = 0
                    height = min(screenWidth, screenHeight) - WelderexAppUiApi.dip2px(48f)
                }
            } else {
                layoutParams.apply {
                    width = 0
                    // Portrait tablets cap the smaller side at 1440 px first. For example, a 1600
                    // x 2560 screen gives min(1440, 1600) = 1440, minus the margin.
                    height = min(1440, min(screenWidth, screenHeight)) - WelderexAppUiApi.dip2px(
                            48f)
                }
            }
        } else {
            layoutParams.apply {
                width = min(displayMetrics.widthPixels,
                        displayMetrics.heightPixels) - WelderexAppUiApi.dip2px(48f)
                height = 0
            }
        }
        binding.contentDialogBody.layoutParams = layoutParams
        // The countdown-ended body follows the same rule with lower caps: 1280 px on foldables,
        // 960 px on tablets and none on phones.
        val layoutParams1 = binding.contentDialogBodyCountdownEnd.layoutParams
        if (WelderexAppUiApi.isFoldingScreenDevice()) {
            layoutParams1.apply {
                width = 0
                height = min(1280,
                        min(displayMetrics.widthPixels,
                                displayMetrics.heightPixels)) - WelderexAppUiApi.dip2px(48f)
            }
        } else if (WelderexAppUiApi.isTabletDevice()) {
            layoutParams1.apply {
                width = 0
                height = min(960,
                        min(displayMetrics.widthPixels,
                                displayMetrics.heightPixels)) - WelderexAppUiApi.dip2px(48f)
            }
        } else {
            layoutParams1.apply {
                width = min(displayMetrics.widthPixels,
                        displayMetrics.heightPixels) - WelderexAppUiApi.dip2px(48f)
                height = 0
            }
        }
        binding.contentDialogBodyCountdownEnd.layoutParams = layoutParams1

        // "立即购买" Button
        binding.btnToBuy.setOnDebouncedClickListener(300L) {
            goPurchase()
        }

        // The label depends on the stored inflation count: above zero it uses the to-use text,
        // otherwise the to-buy text.
        binding.btnToBuy.setText(if (hasInflationCount > 0)
            R.string.hub_limit_time_purchase_to_use
        else
            R.string.hub_limit_time_purchase_to_buy)
        // "立即购买" Button (Countdown-end type)
        binding.btnToBuyCountdownEnd.setOnDebouncedClickListener(300L) {
            goPurchase()
        }

        // "膨胀券一去拉！" button
        binding.btnToSwell.setOnDebouncedClickListener(300L) {
            showCouponInflatedDialog()
        }
        // Hidden at start; showCouponInflatedDialog and showCouponInflatedResult also hide it.
        binding.btnToSwell.setVisible(false)

        // [5星好评] Button
        binding.actionCouponInflatedFeedback.setOnDebouncedClickListener(300L) {
            // 埋点采集
            UserPrefsHelper.instance.onEvent("app_13_" + curNoticeId + "_评论")

            // 去应用市场评论
            WelderexAppMarketApi.openMarket()

            // Marked done as soon as the market opens. Setting isSelected is the signal onResume
            // reads on return to clear it and start the inflation coroutine.
            isCommented = true
            ConfigFlag.put("006743_" + curNoticeId, true)
            binding.actionCouponInflatedFeedback.isSelected = true
        }

        // [分享] Button
        binding.actionCouponInflatedShare.setOnDebouncedClickListener(300L) {
            // 埋点采集
            UserPrefsHelper.instance.onEvent("app_13_" + curNoticeId + "_分享")

            // 打开分享页面
            val intent = Intent()
            // Setting the package limits the implicit share intent to this app's own components.
            intent.`package` = packageName
            intent.action = "action.dict.app.share"
            startActivity(intent)

            // Same pattern as the review button: the field, the stored flag and the selected state
            // are set right after the share screen starts.
            isShared = true
            ConfigFlag.put("006744_" + curNoticeId, true)
            binding.actionCouponInflatedShare.isSelected = true
        }

        // [膨胀] Button
        binding.btnCouponInflated.setOnDebouncedClickListener(300L) {
            launch(block = CouponInflateCoroutine(this@AppLimitTimePurchaseActivity, null))
        }

        // "取消" button
        binding.btnToCancelCountdownEnd.setOnDebouncedClickListener(300L) {
            finish()
        }

        // "X" Button
        binding.ivClose.setOnDebouncedClickListener(300L) {
            // 埋点采集
            UserPrefsHelper.instance.onEvent("app_13_" + curNoticeId + "_关闭")

            // In the countdown-ended body the first tap does not close. It swaps the X for the
            // cancel button and shows the cancel prompt, and the cancel button then closes the
            // page.
            if (binding.contentDialogBodyCountdownEnd.isVisible) {
                binding.btnToCancelCountdownEnd.setVisible(true)
                binding.ivClose.setVisible(false)
                binding.tvPromptInfoCountdownEnd.text = getString(
                        R.string.hub_limit_time_prompt_purchase_info_cancel)
            } else
                finish()
        }

        PromotionManager.setLimitedTimePurchaseStatus2(0, curNoticeId)
    }

    // 膨胀完成后的展示
    fun showCouponInflatedResult() {
        // Reverses showCouponInflatedDialog. The inflation section is hidden, the background
        // switches to the status3 style, and the body's aspect ratio and the purchase info's
        // vertical bias of 0.65 change to fit.
        binding.contentToCouponInflated.setVisible(false)
        binding.btnToSwell.setVisible(false)
        binding.contentDialogBody.setBackgroundResource(R.drawable.bg_dialog_limited_time_purchase_status3)
        val params = binding.contentDialogBody.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = getString(R.string.hub_limit_time_purchase_dimension_ratio_1)
        binding.contentDialogBody.layoutParams = params
        val params1 = binding.layoutPurchaseInfo.layoutParams as ConstraintLayout.LayoutParams
        params1.verticalBias = 0.65f
        binding.layoutPurchaseInfo.layoutParams = params1
    }

    // 跳转购买页
    fun goPurchase() {
        // 埋点采集
        UserPrefsHelper.instance.onEvent("app_13_" + curNoticeId + "_使用")

        val intent = Intent()
        intent.`package` = packageName
        intent.action = "action.dict.purchase"
        // The grant and notice id go to the purchase screen, and this page finishes so it does not
        // stay behind it.
        intent.putExtra("extra_key_grant", extra_grant)
        intent.putExtra("extra_key_nid", curNoticeId)
        startActivity(intent)
        finish()
    }

    /**
     * The two bodies are exclusive, and no method here switches back to the normal body.
     */
    fun showCountdownEndBody() {
        binding.contentDialogBody.setVisible(false)
        binding.contentDialogBodyCountdownEnd.setVisible(true)
    }

    fun showCouponInflatedDialog() {
        binding.contentToCouponInflated.setVisible(true)
        binding.btnToSwell.setVisible(false)
        binding.contentDialogBody.setBackgroundResource(R.drawable.bg_dialog_limited_time_purchase_status1)
    }

    fun refreshFeedbackTexts() {
        binding.tvCouponInflatedFeedback.text = WelderexAppStringApi.text2Html("${promotionCondition?.appraisetext ?: getString(
                R.string.hub_limit_time_purchase_feedback_default)}（${if (isCommented)
            1
        else
            0}/1）")
        binding.tvCouponInflatedShare.text = WelderexAppStringApi.text2Html("${promotionCondition?.sharetext ?: getString(
                R.string.hub_limit_time_purchase_share_default)}（${if (isShared)
            1
        else
            0}/1）")
        // Remaining inflations are completed tasks minus hasInflationCount. For example, review
        // done, share not done and a count of 0 gives 1 - 0 = 1.
        binding.btnCouponInflated.text = WelderexAppStringApi.text2Html(getString(
                R.string.hub_limit_time_purchase_action_inflation,
                ((if (isCommented) 1 else 0) + (if (isShared) 1 else 0)) - hasInflationCount))
        // A done task's button shows the done text and stops taking taps, so it cannot be marked
        // again.
        if (isCommented) {
            binding.actionCouponInflatedFeedback.text = getString(
                    R.string.hub_limit_time_prompt_done)
            binding.actionCouponInflatedFeedback.isClickable = false
        }
        if (isShared) {
            binding.actionCouponInflatedShare.text = getString(
                    R.string.hub_limit_time_prompt_done)
            binding.actionCouponInflatedShare.isClickable = false
        }

        // 从1203接口获取优惠券的数据
        val couponData: String by PreferenceDelegate(0, "1203", "")
        if (couponData.isNotEmpty()) {
            // 直接十进制取整
            val couponPrice = couponBean?.price?.toIntOrNull() ?: 0
            val couponJson: String = couponData
            couponBean = if (couponJson.isNotEmpty()) {
                // A parse failure is logged and yields null instead of throwing.
                runCatching {
                    WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java).nullSafe().fromJson(couponJson)
                }.onFailure {
                    WelderexLogApi.exception("WelderexAppJsonApi", it,
                            "fromJson() jsonStr=" + couponJson + " type=" + GenCouponBean::class.java)
                }.getOrNull()
            } else {
                null
            }
            val isActiveCouponList = BooleanHolder()
            // When the wrapper has a list, the entry with the highest integer price replaces it,
            // with a null or non-numeric price counted as 0. For example, prices "20", null and
            // "35" pick the "35" entry. The holder records that the choice came from a list.
            if (!couponBean?.list.isNullOrEmpty()) {
                couponBean = couponBean!!.list?.maxByOrNull {
                    // price为null时按0处理
                    (it.price ?: "0").toIntOrNull() ?: 0
                } ?: couponBean!!.list?.firstOrNull()
                isActiveCouponList.value = true
            }
            if (couponBean != null) {
                // Returning here keeps the page open; any path without a coupon falls through to
                // finish().
                launch { CouponPriceUpdateCoroutine(this@AppLimitTimePurchaseActivity, couponPrice, isActiveCouponList).run() }
                return
            }
        }

        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // not allow back key
        return when (keyCode) {
            // Back is consumed, so the page closes only through its own buttons, a purchase or the
            // end of the countdown.
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticks while the page is not in front; onResume starts a new timer.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onResume() {
        super.onResume()

        // update UI while status(isCommented/isShared) changed
        WelderexLogApi.debug("[limit-time] " + logTag, "startCountDown()")
        // Any earlier timer is cancelled first, so resuming twice cannot leave two running. The
        // new timer ticks at once and then every 1000 ms.
        countdownTimer?.cancel()
        countdownTimer = null
        if (PromotionManager.getRemainingTime(curNoticeId) > 0L) {
            countdownTimer = "limited_time_purchase_timer".buildTimer().apply {
                scheduleAtFixedRate(CountdownTask(this@AppLimitTimePurchaseActivity), 0L, 1000L)
            }
        } else {
            finish()
        }

        refreshFeedbackTexts()

        // A selected button means the user has just returned from the market or share screen. Both
        // marks are cleared before launching, so each return runs the inflation once.
        if (binding.actionCouponInflatedFeedback.isSelected
                || binding.actionCouponInflatedShare.isSelected) {
            binding.actionCouponInflatedFeedback.isSelected = false
            binding.actionCouponInflatedShare.isSelected = false
            launch(block = CouponInflateCoroutine(this, null))
        }
    }
}
