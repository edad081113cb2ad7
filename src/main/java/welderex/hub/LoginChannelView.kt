/*
 * Builds a login panel that offers third-party login channels plus entries for flash login and for
 * switching between account and mobile login. All setup happens in init in one order: privacy
 * controls first, then the switch entries, then the last used channel read from the stored
 * last-login user. Next comes the ordered channel list, filtered by device and installed share
 * channels, and last the adapter that renders it. The channels list is the state the adapter
 * reads, so it must be final before the adapter is set. The public methods open the next login
 * screen, and the sign-on methods also clear the privacy checkbox.
 */
package welderex.hub

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.LayoutOtherLoginBinding
import com.welderex.account.ui.WelderexOtherLoginActivity
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.account.ui.OtherLoginViewInitView3
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class LoginChannelView(
    /**
     * 是否有HaidiiAuth，如果有需要处理闪验登录和切换至手机登录
     */
    private val fromWelderexAuth: Boolean,
    @JvmField val activity: Activity,
    private val pageTitle: String?,
    private val accountId: String?,
    internal val nextIntent: Intent?,
    val flashmob: String?,
    val flashticket: String?,
    private val switchMobileLogin: Boolean,
    val onPrivacyRequest: () -> Boolean,
) : FrameLayout(activity) {

    /**
     * Delegated store whose value defaults to 3, the value LAST_LOGIN_THIRD that the adapter
     * checks before showing any callout.
     */
    private val lastLoginTypeStore = ConfigFlag("0019", 3)  //最近登录的方式，3 为第三方登录
    private var lastLoginType by lastLoginTypeStore
    private var iconPadding = 0
    private var lastLoginChannel: String? = null
    private val otherAccountSupportStore = ConfigFlag("0023", false)
    /**
     * Also gates the visibility of the channel list and its tips text.
     */
    val isSupportOtherAccount by otherAccountSupportStore
    /**
     * Ordered channel keys shown by the adapter; null until init fills it, which the adapter's !!
     * relies on.
     */
    private var channels: ArrayList<String>? = null
    /**
     * Each HMS check runs once on first access and is reused by init and by the adapter.
     */
    private val supportsHuawei by lazy { WelderexAppEnvApi.isSupportHuaweiHms() }
    private val supportsHonor by lazy { WelderexAppEnvApi.isSupportHonorHms() }
    private val TAG by lazy { LoginChannelView::class.java.simpleName }
    /**
     * Inflated with attachToRoot true on first access inside init, so the layout becomes this
     * view's child.
     */
    private val binding by lazy {
        LayoutOtherLoginBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // A 2dp padding in pixels, applied to every logo and dropped to zero on highlighted items.
        iconPadding = WelderexAppUiApi.dip2px(2f)
        binding.privacyBinding?.tvPrivacyPolicy?.setOnClickListener(DialogClickListener3(this, 1))
        binding.privacyBinding?.tvUserAgreement?.setOnClickListener(PrivacyClickListener(this, 1))
        // Any exception from the educational-device tweak is only logged, so the rest of init
        // still runs.
        runCatching {
            if (WelderexAppEnvApi.isEducationalDevices()) {
                // On educational devices the privacy box is pre-checked and its row hidden.
                findViewById<AppCompatCheckBox>(R.id.tv_privacy_title)?.isChecked = true
                findViewById<LinearLayout>(R.id.ll_welderex_privacy)?.also {
                    setVisible(it, false)
                }
            }
        }.onFailure {
            WelderexLogApi.exception(TAG, it)
        }
        binding.recycleView.also {
            it.layoutManager = OtherLoginViewInitView3(context)
            it.visibility = if (isSupportOtherAccount) View.VISIBLE else View.GONE
        }
        binding.tvOtherLoginTips.visibility = if (isSupportOtherAccount) View.VISIBLE else View.GONE
        val shanYanPreIntStatus by ConfigFlag("0018", false)
        //region 处理闪验及切换至帐号密码或手机号码登录
        if (fromWelderexAuth) {
            val networkAvailable = WelderexAppRequestApi.isNetworkAvailable(context)
            binding.tvLoginWithShanyan.visibility =
                if (shanYanPreIntStatus && networkAvailable) View.VISIBLE else View.GONE
            binding.tvLoginWithAccount.visibility = if (switchMobileLogin) View.VISIBLE else View.GONE
            binding.tvLoginWithMobile.visibility = if (!switchMobileLogin) View.VISIBLE else View.GONE
        } else {
            binding.tvLoginWithShanyan.visibility = View.GONE
            binding.tvLoginWithAccount.visibility = View.VISIBLE
            binding.tvLoginWithMobile.visibility = View.VISIBLE
        }
        //endregion
        //region 闪验或切换至帐号密码或手机号码登录事件
        binding.tvLoginWithShanyan.setOnClickListener(FlashmobClickListener(this, 3))
        binding.tvLoginWithAccount.setOnClickListener(SwitchClickListener2(this, 5))
        binding.tvLoginWithMobile.setOnClickListener(ActionClickDispatcher(this, 2))
        //endregion
        lastLoginChannel = WelderexAppAccountApi.getLastLoginUserInfo()?.run {
            if (!thirdpart.isNullOrEmpty()) {
                JSONObject(thirdpart).run {
                    val huawei = optInt(KEY_HUAWEI)
                    val honor = optInt(KEY_HONOR)
                    val wechat = optInt(KEY_WX)
                    val weibo = optInt(KEY_WEIBO)
                    val qq = optInt(KEY_QQ)
                    when (accountType) {
                        ACCOUNT_TYPE_QQ -> if (qq == 1) KEY_QQ else null
                        ACCOUNT_TYPE_WECHAT -> if (wechat == 1) KEY_WX else null
                        ACCOUNT_TYPE_WEIBO -> if (weibo == 1) KEY_WEIBO else null
                        ACCOUNT_TYPE_HUAWEI -> if (huawei == 1) KEY_HUAWEI else null
                        ACCOUNT_TYPE_HONOR -> if (honor == 1) KEY_HONOR else null
                        else -> null
                    }
                }
            } else {
                null
            }
        }
        // Copies CHANNELS so that removals never alter the shared array.
        channels = arrayListOf(*CHANNELS)
        if (supportsHuawei.not()) {
            channels?.remove(KEY_HUAWEI)
        }
        if (supportsHonor.not()) {
            channels?.remove(KEY_HONOR)
        }
        // WeChat needs both an available share channel and a non-empty app secret.
        val weChatIsInstall = WelderexAppShareApi.isShareChannelAvailable(KEY_WECHAT_FRIENDS) && OtherLoginState.wxAppSecret.isNotEmpty()
        if (weChatIsInstall.not()) {
            channels?.remove(KEY_WX)
        }
        if (WelderexAppShareApi.isShareChannelAvailable(KEY_QQ).not()) {
            channels?.remove(KEY_QQ)
        }
        if (WelderexAppShareApi.isShareChannelAvailable(KEY_SINA_WEIBO).not()) {
            channels?.remove(KEY_WEIBO)
        }
        channels?.apply {
            var lastChannel = lastLoginChannel
            // The check indexOf > 0 skips the move when the channel is absent (-1) or already
            // first (0).
            if (lastChannel.isNullOrEmpty().not() && indexOf(lastChannel) > 0) {
                remove(lastChannel)
                add(0, lastChannel!!)
            }
        }
        //华为或荣耀放到第一个
        channels?.remove(KEY_HUAWEI)
        if (supportsHuawei) {
            channels?.add(0, KEY_HUAWEI)
        }
        channels?.remove(KEY_HONOR)
        if (supportsHonor) {
            channels?.add(0, KEY_HONOR)
        }
        // Set only now, after the channel list is final.
        binding.recycleView.adapter = ChannelAdapter()
        // Tips show only when other accounts are supported and at least one channel survived
        // filtering.
        setVisible(binding.tvOtherLoginTips, isSupportOtherAccount && (channels?.size ?: 0) > 0)
    }

    /**
     * 闪验登录，缺少闪验信息时改走一键登录并关闭当前页面
     */
    fun loginWithShanyan() {
        // Outside the auth flow this only hides the flash login entry.
        if (fromWelderexAuth) {
            if (!flashmob.isNullOrEmpty() && !flashticket.isNullOrEmpty()) {
                // With both flash values present, the host activity must be a
                // WelderexSignOnActivity, or this cast throws.
                val signOnActivity = activity as WelderexSignOnActivity
                val loadingMessage = activity.getString(R.string.logining_mobile, flashmob)
                signOnActivity.showLoadingDialog(loadingMessage, false)
                // The task runs off the main thread with this view; returning skips the one-key
                // fallback below.
                WelderexAppThreadApi.executeTask(FlashLoginTask(this))
                return
            }
            // Without both flash values, the one-key login page opens as a switch and this
            // activity closes.
            OtherLoginState.isSwitchingLogin = true
            OtherLoginState.OneKeyLoginHelper.openLoginPage(activity, pageTitle, accountId, nextIntent, false)
            activity.finish()
        } else {
            binding.tvLoginWithShanyan.visibility = View.GONE
        }
    }

    /**
     * 打开登录注册页面
     */
    fun openSignOnPage(switchMobileLogin: Boolean) {
        val shanYanPreIntStatus by ConfigFlag("0018", false)
        // When the pre-init flag is set, ProtocolCheckReset is posted to run 800 ms later on this
        // view.
        if (shanYanPreIntStatus) {
            postDelayed(ProtocolCheckReset(), 800)
        }
        if (!WelderexAppEnvApi.isEducationalDevices()) {
            // Educational devices keep the box that init checked.
            binding.privacyBinding?.tvPrivacyTitle?.isChecked = false
        }
        if (fromWelderexAuth) {
            // This mirrors init: the account entry shows only when switching to mobile login, and
            // the mobile entry otherwise.
            binding.tvLoginWithAccount.visibility = if (switchMobileLogin) View.VISIBLE else View.GONE
            binding.tvLoginWithMobile.visibility = if (switchMobileLogin) View.GONE else View.VISIBLE
        }
        val intent = Intent(activity, WelderexSignOnActivity::class.java)
        intent.putExtra("extra_page_title", pageTitle)
        intent.putExtra("extra_account_id", accountId)
        intent.putExtra("action_next_intent", nextIntent)
        intent.putExtra("action_switch_mobile_login", switchMobileLogin)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.account_fade_in, R.anim.account_fade_out)
        // Reset runs after the sign-on page has been started.
        OtherLoginState.OneKeyLoginHelper.resetLoginState()
    }

    /**
     * 打开第三方登录页面
     */
    fun openOtherLoginPage(channel: String) {
        val shanYanPreIntStatus by ConfigFlag("0018", false)
        if (shanYanPreIntStatus) {
            postDelayed(OtherLoginCheckReset(), 800)
        }
        if (!WelderexAppEnvApi.isEducationalDevices()) {
            binding.privacyBinding?.tvPrivacyTitle?.isChecked = false
        }
        val intent = Intent(context, WelderexOtherLoginActivity::class.java)
        intent.putExtra("extra_other_login_channel", channel)
        intent.putExtra("action_next_intent", nextIntent)
        intent.putExtra("extra_is_from_welderex_auth", fromWelderexAuth)
        // The result for request code 10004 goes to the host activity's onActivityResult, not to
        // this view.
        activity.startActivityForResult(intent, 10004)
    }

    /**
     * Reads the outer channels list directly, so changing the list needs a notify call to update
     * the rows.
     */
    private inner class ChannelAdapter : RecyclerView.Adapter<ChannelViewHolder>() {

        override fun getItemCount(): Int {
            return channels?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_layout_other_login_channel, parent, false)
            return ChannelViewHolder(view)
        }

        override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
            // Holders are recycled, so every bind first resets the callout and padding before
            // deciding on a highlight.
            holder.calloutView.visibility = View.INVISIBLE
            holder.logoView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            when (channels!![position]) {
                KEY_WEIBO -> {
                    holder.nameView.text = context.getString(R.string.login_weibo)
                    holder.logoView.setImageResource(R.drawable.ic_account_weibo)
                }
                KEY_QQ -> {
                    holder.nameView.text = context.getString(R.string.login_qq)
                    holder.logoView.setImageResource(R.drawable.ic_account_qq)
                }
                KEY_WX -> {
                    holder.nameView.text = context.getString(R.string.login_weixin)
                    holder.logoView.setImageResource(R.drawable.ic_account_weixin)
                }
                KEY_HUAWEI -> {
                    holder.nameView.text = context.getString(R.string.login_huawei)
                    holder.logoView.setImageResource(R.drawable.ic_account_huawei)
                }
                KEY_HONOR -> {
                    holder.nameView.text = context.getString(R.string.login_honor)
                    holder.logoView.setImageResource(R.drawable.ic_account_honor)
                }
            }
            // Callouts appear only when the last login type is 3. With no recorded channel, WeChat
            // gets the default callout, visible only if neither Huawei nor Honor is supported; its
            // padding is cleared either way. With a recorded channel, only the matching item gets
            // the last-used callout.
            when (lastLoginType) {
                LAST_LOGIN_THIRD -> {
                    if (lastLoginChannel.isNullOrEmpty()) {
                        if (KEY_WX == channels!![position]) {
                            holder.calloutView.visibility =
                                if (!supportsHuawei && !supportsHonor) View.VISIBLE else View.INVISIBLE
                            holder.calloutView.text = context.getText(R.string.other_login_default)
                            holder.logoView.setPadding(0, 0, 0, 0)
                        }
                    } else if (lastLoginChannel == channels!![position]) {
                        holder.calloutView.visibility = View.VISIBLE
                        holder.calloutView.text = context.getText(R.string.other_login_last)
                        holder.logoView.setPadding(0, 0, 0, 0)
                    }
                }
                else -> holder.calloutView.visibility = View.INVISIBLE
            }
            // The item view's tag carries the channel key, and the listener receives this
            // LoginChannelView.
            holder.itemView.tag = channels!![position]
            holder.itemView.setOnClickListener(ChannelClickListener(this@LoginChannelView, 5))
        }

    }

    /**
     * Looks up the three child views once per holder, so binds avoid repeated findViewById.
     */
    private class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_channel_name)
        val logoView: ImageView = itemView.findViewById(R.id.iv_channel_logo)
        val calloutView: TextView = itemView.findViewById(R.id.tv_callout)
    }

    companion object {
        private const val KEY_HUAWEI = "huawei"
        private const val KEY_HONOR = " honor"
        private const val KEY_WX = "wechat"
        private const val KEY_QQ = "qq"
        private const val KEY_WEIBO = "weibo"

        private const val KEY_WECHAT_FRIENDS = "wechat_friends"
        private const val KEY_SINA_WEIBO = "sina_weibo"

        /**
         * init maps these account types to the matching channel key.
         */
        private const val ACCOUNT_TYPE_QQ = 0
        private const val ACCOUNT_TYPE_WEIBO = 1
        private const val ACCOUNT_TYPE_WECHAT = 2
        private const val ACCOUNT_TYPE_HUAWEI = 3
        private const val ACCOUNT_TYPE_HONOR = 7

        private const val LAST_LOGIN_THIRD = 3

        @JvmField
        val CHANNELS = arrayOf(KEY_HUAWEI, KEY_HONOR, KEY_WX, KEY_QQ, KEY_WEIBO)
    }

}
