/*
 * Shows a purchase-success dialog whose title colour, status text, button action and cancelability
 * depend on whether a user is logged in and whether the grant equals the app's membership grant.
 * Below that it lists the titles of the purchased products. The grant comes from the "extra_grant"
 * argument in onCreate, and initData then builds both parts. The pendingLogin flag links the bind
 * button, which opens the account module, to onResume, which rebuilds the dialog once a login is
 * detected. getWindowParams sizes the window by orientation.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.ProductPurchaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.GsonProvider
import welderex.hub.ModuleInfoHolder
import welderex.hub.SensitiveDataUtils
import kotlin.Triple
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.layout_dialog_purchase_success.view.*

class DialogPurchaseSuccess : BaseDialogFragment(), View.OnClickListener {
    // Only matters when the grant equals the membership grant, where it picks renewal wording over
    // first-purchase wording.
    var isRenewal: Boolean = false // 续订
    // Set from arguments in onCreate; when null or empty, initData lists every ordered grant
    // instead of a single product.
    var grant: String? = null
    // Raised when the bind button opens the account module and read in onResume; dismiss clears
    // it.
    @JvmField var pendingLogin: Boolean = false
    // Lazy, so one Gson instance is made on first use and reused for every parsePriceInfo call.
    private val gson: Gson by lazy { GsonProvider.createGson() }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_purchase_success
    }

    // Fills the status area by login state, then the product list. onResume calls it again after a
    // login, so each call overwrites the texts, click listeners and adapter.
    public override fun initData() {
        var mGrant = grant
        val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo() //是否有登录
        // Drives the member-specific wording in both the logged-in and logged-out branches.
        val memberFlag = mGrant == WelderexAppEnvApi.getAppMembershipGrant()
        if (WelderexAppAccountApi.isLogin(loginUserInfo)) {
            rootView.tv_bind_next_time.visibility = View.GONE
            if (memberFlag) {
                rootView.tv_account_status.text = if (isRenewal) {
                    getString(R.string.account_auth_success_renewal, SensitiveDataUtils.Masker.maskSensitive(loginUserInfo?.username))
                } else {
                    //首次购买会员
                    getString(R.string.account_auth_success_member, SensitiveDataUtils.Masker.maskSensitive(loginUserInfo?.username))
                }
            } else {
                rootView.tv_account_status.text = getString(R.string.account_auth_success, SensitiveDataUtils.Masker.maskSensitive(loginUserInfo?.username))
            }
            rootView.tv_dialog_title.setTextColor(WelderexAppUiApi.getCompatColor(R.color.theme_color))
            rootView.tv_bind_info.setText(R.string.activate_hint_login)
            rootView.btn_commit.setText(R.string.i_know)
            rootView.btn_commit.setOnClickListener {
                dismiss()
            }
            // When logged in, back presses and outside taps may close the dialog; the logged-out
            // branch turns this off.
            isCancelable = true
        } else {// have purchased but not login
            isCancelable = false
            if (memberFlag) {
                rootView.tv_account_status.setText(if (isRenewal) R.string.message_has_activate_renewal else R.string.message_has_activate_member)
            } else {
                rootView.tv_account_status.setText(R.string.message_has_activate)
            }
            val notBindStrRes = if (memberFlag) R.string.activate_finish_no_bind_member else R.string.activate_finish_no_bind
            rootView.tv_bind_info.text = WelderexAppStringApi.text2Html(getString(notBindStrRes))
            rootView.tv_dialog_title.text = getString(R.string.trade_important_tip)
            rootView.tv_dialog_title.setTextColor(WelderexAppUiApi.getCompatColor(R.color.main_red))
            rootView.btn_commit.setText(R.string.activate_bind)
            rootView.btn_commit.setOnClickListener {
                //未登录 激活并绑定
                pendingLogin = true
                // The flag is set before leaving, so onResume knows on return to check for a
                // login.
                BaseApplication.openAccountModule(activity, null, null)
            }
        }

        // init product info
        val infos = ArrayList<ProductPurchaseInfo>()
        // With no grant, every ordered grant is listed; an empty order list dismisses the dialog
        // and returns before any adapter is set.
        if (mGrant.isNullOrEmpty()) {
            val list = WelderexAppAuthApi.getUserOrderGrants(false).toMutableList()
            if (list.isEmpty()) {
                this.dismiss()
                return
            }
            var moduleInfo: HomeModuleInfo.HomeModulePriceInfo? = null

            //会员grant优先
            if (list.contains("4404224")) {
                // The membership price info is used below both to skip dependent grants and to
                // title grants that have no price info of their own.
                moduleInfo = ModuleInfoHolder.ModuleInfoDao.parsePriceInfo(WelderexAppEnvApi.getAppMembershipGrant(), gson)
                // The literal is removed only when other grants exist, so a list holding just it
                // still yields one row.
                if (list.size > 1) {
                    list.remove("4404224")
                }
            }

            for (grant in list) {
                // Grants named in the dependence list are skipped; with no moduleInfo or an empty
                // dependence list, all are kept. For example, [a, b] with b in the dependence list
                // gives one row, for a.
                val dependence = moduleInfo?.dependence

                //会员中权益站长词典依赖的词典不展示
                if (dependence.isNullOrEmpty() || !dependence.contains(grant)) {
                    val info = ProductPurchaseInfo()
                    val priceInfo = ModuleInfoHolder.ModuleInfoDao.parsePriceInfo(grant, gson)
                    if (priceInfo == null) {
                        // Falls back to the membership sub-products; the title stays null if no
                        // sub-product matches.
                        val qInfo = moduleInfo?.quantity_subs?.firstOrNull { it.grant == grant }
                        info.title = qInfo?.subtitle ?: qInfo?.title
                    } else {
                        info.title = priceInfo.subtitle ?: priceInfo.title
                    }
                    infos.add(info)
                }
            }
        } else {
            // Order info for the current uid supplies only the deadline.
            val orderInfo = WelderexAppAuthApi.getOrderInfo(mGrant, WelderexAppAccountApi.getCurrentLoginUserUid())
            val productInfo = ProductPurchaseInfo()
            productInfo.grant = grant
            if (orderInfo != null) {
                if (orderInfo.eperiod == true) {
                    if (orderInfo.ettl > 0) {
                        // ettl is in seconds and is multiplied by 1000 for Date, so 60 becomes
                        // 60000 ms; a value of 0 or below leaves the deadline unset.
                        productInfo.deadline = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(orderInfo.ettl * 1000))
                    }
                } else {
                    if (orderInfo.ettl > 0) {
                        productInfo.deadline = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(orderInfo.ettl * 1000))
                    }
                }
            }
            val priceInfo = ModuleInfoHolder.ModuleInfoDao.parsePriceInfo(mGrant, gson)
            if (priceInfo == null) {
                //会员子商品
                val qry = ModuleInfoHolder.ModuleInfoDao.parsePriceInfo(WelderexAppEnvApi.getAppMembershipGrant(), gson)
                    ?.quantity_subs?.firstOrNull { it.grant == mGrant }
                productInfo.title = qry?.subtitle ?: qry?.title
            } else {
                productInfo.title = priceInfo.subtitle ?: priceInfo.title
            }
            infos.add(productInfo)
        }
        val adapter = PurchaseResultAdapter(infos)
        rootView.recycle_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rootView.recycle_view.adapter = adapter
        rootView.recycle_view.isNestedScrollingEnabled = false
    }

    inner class PurchaseResultAdapter(list: ArrayList<ProductPurchaseInfo>) :
        BaseQuickAdapter<ProductPurchaseInfo?, BaseViewHolder>(R.layout.item_product_name, list) {

        /**
         * Binds only the title; null items leave the row as it is.
         */
        override fun convert(baseViewHolder: BaseViewHolder, item: ProductPurchaseInfo?) {
            if (item != null) {
                baseViewHolder.setText(R.id.tv_title, item.title)
            }
        }
    }
    override fun initViews() {

    }

    // In landscape, a 2000×1000 screen gives 1200×700; in portrait the width matches the parent
    // and the height wraps. The third value is 0.7 in both cases.
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        val displayMetrics = resources.displayMetrics
        return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Triple(displayMetrics.widthPixels * 6 / 10, displayMetrics.heightPixels * 7 / 10, 0.7f)
        } else {
            Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after super.dismiss so a later onResume does not rebuild the dialog.
        pendingLogin = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> dismiss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the size so the window follows rotation between landscape and portrait.
        applyWindowLayout(getWindowParams())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            // Read before super.onCreate so grant is set before the base class's creation steps
            // run.
            grant = it.getString("extra_grant")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // After returning from the account module, a login triggers a rebuild with the logged-in
        // texts. Without a login, the bind-next-time link is shown, and tapping it dismisses the
        // dialog.
        if (pendingLogin) {
            if (WelderexAppAccountApi.isLogin()) {
                initData()
                pendingLogin = false
            } else {
                rootView.tv_bind_next_time.visibility = View.VISIBLE
                rootView.tv_bind_next_time.setOnClickListener {
                    pendingLogin = true
                    dismiss()
                }
            }
        }
    }

    companion object {
        private val TAG by lazy { "DialogPurchaseSuccess" }
    }
}
