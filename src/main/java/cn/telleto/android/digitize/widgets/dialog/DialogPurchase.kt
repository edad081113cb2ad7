/*
 * A bottom-sheet purchase dialog hosts a VIP info fragment below a usage-limit message taken from
 * its arguments or from FreeUsageLimiter. The child fragment reports payment success, which fires
 * both callbacks and dismisses the dialog. It also reports its pay-content height, which resizes
 * the sheet's peek height. The close and login-tip controls dismiss the dialog, relaunch
 * MainActivity or open the account module. Every dismissal detaches the slide callback and, when
 * hosted by a BaseActivity, may post a promotion dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.push.api.PushNotificationHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DensityUtils
import welderex.hub.FreeUsageLimiter
import welderex.hub.ObservableDtype
import welderex.hub.PromotionManager
import welderex.hub.ShowAdDialogRunnable
import kotlin.Triple
import kotlinx.android.synthetic.main.layout_dialog_purchase.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogPurchase : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreate: stays null without arguments, but becomes 0 when arguments exist and lack
     * the key.
     */
    private var limitType: Int? = null
    /**
     * When non-null, this text replaces the limiter's description in the limit message.
     */
    private var limitTips: String? = null
    /**
     * Lazy, so initData and initViews both work on the same child instance.
     */
    private val vipInfoFragment by lazy {
        ModuleUserVipInfoFragment.newInstance(false, true)
    }

    /**
     * Read once, on the first login-tip tap, so later changes while the dialog is open are not
     * seen.
     */
    private val loginEnabled by lazy {
        FreeUsageLimiter.isAuthorized("4404224", false)
    }

    /**
     * Runs on payment success, before actionCallback.
     */
    internal var dismissCallback: (() -> Unit)? = null

    /** 购买成功后调用（如刷新调用方页面） */
    var actionCallback: (() -> Unit)? = null

    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Hides the floating scroll hint once the sheet is dragged above its collapsed position, where
     * slideOffset is positive.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (slideOffset > 0f && rootView.rl_scroll_float.visibility == View.VISIBLE) {
                rootView.rl_scroll_float.visibility = View.GONE
            }
        }
    }

    private var appTypeDtype by ObservableDtype("095", 17204)

    override fun initData() {
        vipInfoFragment.onPaySuccess = {
            dismissCallback?.invoke()
            actionCallback?.invoke()
            dismiss()
        }
        // Peek height is the child's height plus 276dp; for example, 300px at density 2 gives 300
        // + 552 = 852px.
        vipInfoFragment.payContentHeight.observe(this, Observer { height ->
            behavior?.peekHeight =
                height + DensityUtils.dpToPx(context, 212f + 64f)
            WelderexLogApi.error(DIALOG_TAG, "peekHeight:${behavior?.peekHeight}")
        })
    }

    /**
     * Returns a triple only in landscape, built from the screen height, -1 and 0.7. Portrait and
     * any other orientation return null.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        val displayMetrics = resources.displayMetrics
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                return null
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                return Triple(displayMetrics.heightPixels, -1, 0.7f)
            }
        }
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_purchase
    }

    override fun initViews() {
        rootView.iv_close.setOnClickListener(this)
        rootView.tv_login_tip.setOnClickListener(this)
        WelderexAppUiApi.addFragment(
            childFragmentManager,
            R.id.fragment_container,
            vipInfoFragment,
            null
        )

        // The text is rendered as HTML, so markup in the tips or the description is interpreted.
        rootView.tv_limit_content.text = WelderexAppStringApi.text2Html(limitTips ?: FreeUsageLimiter.getLimitDescription(limitType))

        behavior = BottomSheetBehavior.from<View>(rootView.bottom_sheet)
        behavior?.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            // This starting peek is 5/9 of the screen height (1800px gives 1000px) until the child
            // reports its height.
            peekHeight =
                resources.displayMetrics.heightPixels * 5 / 9
            addBottomSheetCallback(sheetCallback)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_login_tip -> {
                // Relaunches MainActivity only when the lazy check passes and the user is logged
                // in. Otherwise the tip's tag goes to the account module, or null when the tag is
                // not a String.
                if (loginEnabled && WelderexAppAccountApi.isLogin()) {
                    appTypeDtype = 17204
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("extra_restart", true)
                    startActivity(intent)
                    activity?.finish()
                } else {
                    BaseApplication.getInstance().openAccountModule(
                        activity,
                        null,
                        rootView.tv_login_tip.tag as? String
                    )
                }
                // Runs after either branch, so the dialog always closes on this tap.
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the fields are set before base-class creation.
        limitType = arguments?.getInt("extra_limit_type", 0)
        limitTips = arguments?.getString("extra_limit_tips")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from login hides the tip, and an authorization
        // that now succeeds closes the dialog.
        rootView.tv_login_tip.visibility = if (WelderexAppAccountApi.isLogin()) View.GONE else View.VISIBLE
        if (WelderexAppAuthApi.isAuthorize("4404224", false)) {
            dismiss()
        }
    }

    override fun dismiss() {
        // Removed first, so no slide events reach rootView after dismissal.
        behavior?.removeBottomSheetCallback(sheetCallback)
        (activity as? BaseActivity)?.let {

            //展示浮窗广告
            launch(Dispatchers.IO) {
                // The lookup runs on the IO dispatcher. The ad dialog is posted to the activity's
                // UI thread, and nothing is shown when no promotion is returned.
                val promotion = PromotionManager.getAppShowPromotion(6)
                if (promotion != null) {
                    val runnable =
                        ShowAdDialogRunnable(promotion, it) { _, promotionInfo ->
                            PushNotificationHandler.handle(it, promotionInfo)
                        }
                    it.runOnUiThread(runnable)
                }
            }
        }

        super.dismiss()
    }

    companion object {
        /**
         * Used only as the log tag for the peek-height message.
         */
        private val DIALOG_TAG by lazy { "DialogPurchase" }
    }
}
