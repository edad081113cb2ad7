/*
 * Presents a bottom-aligned sharing panel whose content comes from fields the caller sets before
 * showing it. initData adjusts the title, description, link, image and visible buttons according
 * to shareType, then pins the window to the bottom. Each button goes through onClick to
 * shareToChannel with a channel code. That method rebuilds the link for share types 4 and 5, opens
 * the system chooser for code 5, and passes named channels to the share API together with the
 * hosting activity.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.base.AppDispatcherActivity
import welderex.hub.DeepLinkHelper
import welderex.hub.TextRules
import kotlin.Triple

class DialogShare : BaseDialogFragment(), View.OnClickListener {

    var shareTitle: String? = null
    var shareDescription: String? = null
    var shareLink: String? = null
    var shareImageUrl: String? = null
    var shareType: String?= null//用于音标和易错词系统分享是否显示
    var word:String? = null
    var headword:String? =null

    /**
     * Read from app metadata on first use and cached for each dialog; an empty or missing value
     * hides the sina button.
     */
    val weiboId by lazy(WeiboIdProvider)

    companion object {
        private val TAG by lazy(ShareTagProvider)
        // Built once for all dialogs; it points at a bundled asset image.
        val sharePictureUrl by lazy(SharePictureUrlProvider)
    }

    override fun initData() {

        // An unknown or null shareType leaves the caller's fields unchanged and goes straight to
        // the button and window setup.
        when (shareType) {
            "a" ->{

                // The caller's title wins, and the app name is only a fallback.
                shareTitle = shareTitle ?: getString(com.mobile.auth.R.string.app_name)
                getRootView().findViewById<LinearLayout>(R.id.share_by_qq).visibility = View.GONE
                getRootView().findViewById<LinearLayout>(R.id.share_by_qzone).visibility = View.GONE
                getRootView().findViewById<LinearLayout>(R.id.share_by_sina).visibility = View.GONE
            }

            "4" -> {
                shareTitle = getString(R.string.content_share_easy_typo_title_special)
                if(TextRules.isEmpty(null)|| TextRules.isEmpty(headword)){
                    shareDescription = getString(R.string.content_share_easy_typo_title_special)
                }
                // This link uses the environment channel; shareToChannel later replaces it with
                // the clicked button's code.
                shareLink = DeepLinkHelper.buildShareUri(word,
                    WelderexAppEnvApi.getChannel(),
                    "4", 0)

            }

            "5" ->{
                shareTitle = getString(R.string.content_share_sound_title,)
                shareDescription = getString(R.string.content_share_sound_description)
                getString(R.string.content_share_sound_image_url, "oxford_learnerdict")
                // The image always comes from the shared asset URL and overrides any value the
                // caller set.
                shareImageUrl = sharePictureUrl
            }
        }

        // This runs after the when, so its result replaces the hiding of the same button in the a
        // branch.
        getRootView().findViewById<LinearLayout>(R.id.share_by_sina).visibility =
                if (weiboId.isNullOrEmpty()) {
                    View.GONE
                } else View.VISIBLE

        // dialog!! throws if no dialog exists yet, so initData must run after the dialog is
        // created.
        dialog!!.window?.let {
            val wlp = it.attributes
            wlp.gravity = Gravity.BOTTOM
            it.attributes = wlp
        }
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        // Width is the full screen width in pixels and height wraps the content; the third value
        // is returned for the base class to apply.
        return Triple(resources.displayMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT,0.7f)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_share
    }
    override fun initViews() {
        getRootView().findViewById<LinearLayout>(R.id.share_by_friends).setOnClickListener(this)
        getRootView().findViewById<LinearLayout>(R.id.share_by_weixin).setOnClickListener(this)
        getRootView().findViewById<LinearLayout>(R.id.share_by_qq).setOnClickListener(this)
        getRootView().findViewById<LinearLayout>(R.id.share_by_qzone).setOnClickListener(this)
        getRootView().findViewById<LinearLayout>(R.id.share_by_sina).setOnClickListener(this)
        getRootView().findViewById<LinearLayout>(R.id.share_by_system).setOnClickListener(this)
        getRootView().findViewById<TextView>(R.id.fab_close).setOnClickListener(this)
    }

    private fun shareToChannel(channel: String) {
        // Types 4 and 5 rebuild shareLink with the clicked channel code, so each tap overwrites
        // the link set in initData; type a and all other types keep the existing link.
        when(shareType){
            "5" ->{
                shareLink = DeepLinkHelper.buildShareUri(word,
                    channel,
                    shareType.toString(), 0L)
            }
            "4" ->{
                shareLink = DeepLinkHelper.buildShareUri(word,
                    channel,
                    shareType.toString(), 0)
            }
            "a" ->{
            }
        }
       // Only codes "0" to "4" have a name; "5" (the system button) goes to the system share sheet.
       val channelName= when (channel) {
                "0" -> {
                    "wechat_moments"
                }
                "1" -> {
                    "wechat_friends"
                }
                "3" -> {
                    "qq"
                }
                "2" -> {
                    "qq_zone"
                }
                "4" -> {
                    "sina_weibo"
                }
                else -> {
                    null
                }
            }
        // The text joins title and link with a space and trims the result, so a null title with
        // link u gives just u.
        if (channel == "5") {
            // 系统分享：标题与链接交给系统的分享面板
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "${shareTitle ?: ""} ${shareLink ?: ""}".trim()), null))
        }
        // Code 5 maps to no name, so the system path never reaches the share API. The cast throws
        // unless the host activity is an AppDispatcherActivity.
        if (!channelName.isNullOrEmpty()){
            WelderexAppShareApi.shareWebPage(channelName,activity as AppDispatcherActivity,shareTitle ?: "",shareLink?: "",shareDescription,shareImageUrl)
        }
    }

    override fun onClick(view: View?) {
        // The qq button sends code 3 and the qzone button sends code 2, which matches the name
        // table in shareToChannel.
        when (view?.id) {
            R.id.share_by_friends -> shareToChannel("0")
            R.id.share_by_weixin -> shareToChannel("1")
            R.id.share_by_qq -> shareToChannel("3")
            R.id.share_by_qzone -> shareToChannel("2")
            R.id.share_by_sina -> shareToChannel("4")
            R.id.share_by_system -> shareToChannel("5")
            R.id.fab_close -> dismiss()
        }
    }
}
