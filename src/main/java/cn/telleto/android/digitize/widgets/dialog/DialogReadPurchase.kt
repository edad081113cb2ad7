/*
 * Shows a purchase prompt when a reading or lesson limit is reached, offering to buy the book's
 * grant, buy VIP, or log in. onCreate takes the grant string and limit type from the fragment
 * arguments. initData then checks the current user's authorization for a fixed order id and fills
 * in the price and limit texts. onClick sends each button to payment through the activity-scoped
 * HomeViewModel2, to the VIP purchase screen, or to the account module. Each button handler
 * dismisses the dialog afterwards, and purchaseCallback is either handed on to payment or told
 * that no purchase happened.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.button.MaterialButton
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import welderex.hub.FreeUsageLimiter
import welderex.hub.HomeViewModel2
import welderex.hub.ModuleInfoHolder
import kotlin.Triple

class DialogReadPurchase : BaseDialogFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so the payment started from this dialog runs in a view model
     * that outlives the dialog's own dismissal; its gson also parses the price info.
     */
    private val viewModel: HomeViewModel2 by activityViewModels()

    /**
     * Comes from the "bundle_book_grant" argument and is used both to parse prices and as the
     * payment target; when it is null, the buy taps only dismiss.
     */
    private var bookGrant: String? = null
    /**
     * Set by the caller before showing; it is forwarded to startPay, or invoked with
     * AppPurchaseResultInfo(null, false) when the user goes to log in instead.
     */
    var purchaseCallback: ((AppPurchaseResultInfo) -> Unit)? = null

    /**
     * Filled in initData; it decides whether the buy button is shown and what the VIP button does
     * on click.
     */
    private var authorized = false
    /**
     * Stays null when there are no arguments, and is 0 when the key is missing; both fall through
     * to FreeUsageLimiter's description.
     */
    private var limitType: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_purchase_book
    }

    override fun initViews() {
        requireView().findViewById<MaterialButton>(R.id.btn_purchase_buy).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.btn_purchase_vip).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_login_tip).setOnClickListener(this)
    }

    override fun initData() {
        val owner = WelderexAppAccountApi.getCurrentLoginUserUid() ?: WelderexAppAccountApi.getCurrentLoginUserUid()
        // The order lookup uses a fixed product id together with the current user's uid.
        val orderInfo = WelderexAppAuthApi.getOrderInfo("4404224", owner)
        authorized = FreeUsageLimiter.run { WelderexAppAuthApi.isAuthorize(orderInfo, false) }
        // When parsing yields null, both price placeholders in the string are filled with empty
        // strings rather than failing.
        val priceInfo = ModuleInfoHolder.ModuleInfoDao.parsePriceInfo(bookGrant, viewModel.gson)
        requireView().findViewById<TextView>(R.id.tv_limit_price).text = WelderexAppStringApi.text2Html(
            getString(R.string.purchase_book_price, priceInfo?.price ?: "", priceInfo?.vip_price ?: "")
        )
        // For example, 101 shows the lesson-limit text and 102 the reading-limit text, while 0 or
        // null goes to FreeUsageLimiter.getLimitDescription.
        requireView().findViewById<TextView>(R.id.tv_limit_content).text = when (limitType) {
            101 -> getString(R.string.purchase_lesson_limit)
            102 -> getString(R.string.purchase_reading_limit)
            else -> FreeUsageLimiter.getLimitDescription(limitType)
        }
        // Authorized users lose the separate buy button; the VIP button then takes over the book
        // purchase, which is why its label switches too.
        requireView().findViewById<MaterialButton>(R.id.btn_purchase_buy).isVisible = !authorized
        requireView().findViewById<MaterialButton>(R.id.btn_purchase_vip).text = getString(if (authorized) R.string.buy_vip else R.string.buy_as_vip)
        val isLogin = WelderexAppAccountApi.isLogin()
        // The tip is hidden once logged in, and its HTML text is only set for logged-out users.
        requireView().findViewById<TextView>(R.id.tv_login_tip).isGone = isLogin
        when (isLogin) {
            false -> requireView().findViewById<TextView>(R.id.tv_login_tip).text = WelderexAppStringApi.text2Html(getString(R.string.get_member_right_info_with_login))
            true -> Unit
        }
    }

    /**
     * The width is the smaller screen side, so it is the same in both orientations: for example
     * 1080x2340 gives 1080, and rotated 2340x1080 also gives 1080.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        val width = run {
            val dm = resources.displayMetrics
            if (dm.heightPixels < dm.widthPixels) dm.heightPixels else dm.widthPixels
        }
        return Triple(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_login_tip -> {
                // The account module is initialized before it is opened, and the current landscape
                // state is passed along.
                BaseApplication.instance.initAccountModule()
                WelderexAccountModuleApi.openWelderexAccountModule(
                    activity, null, null, null,
                    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                )
                // The caller learns that no purchase happened before the dialog closes.
                purchaseCallback?.invoke(AppPurchaseResultInfo(null, false))
                dismiss()
            }
            R.id.btn_purchase_buy -> {
                // Payment starts only with a non-null grant, and the dialog is dismissed either
                // way.
                bookGrant?.also { grant ->
                    viewModel.startPay(activity as? BaseActivity, grant, purchaseCallback)
                }
                dismiss()
            }
            R.id.btn_purchase_vip -> {
                // Here an authorized user buys the book exactly as the hidden buy button would,
                // and anyone else goes to the VIP purchase screen.
                if (authorized) {
                    bookGrant?.also { grant ->
                        viewModel.startPay(activity as? BaseActivity, grant, purchaseCallback)
                    }
                    dismiss()
                } else {
                    //直接打开购买会员VIP
                    startActivity(Intent(context, ProductPurchaseActivity::class.java))
                    dismiss()
                }
            }
        }
    }

    /**
     * Arguments are read before super.onCreate, so the fields are set before any lifecycle work
     * that follows. getInt's default 0 sends a missing limit type down the else branch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        bookGrant = arguments?.getString("bundle_book_grant")
        limitType = arguments?.getInt("extra_limit_type", 0)
        super.onCreate(savedInstanceState)
    }

}
