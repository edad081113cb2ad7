/*
 * Shows a bottom sheet of share buttons. A tap maps the button's view ID to a channel string,
 * hands it to the optional listener, and dismisses the sheet. The Sina Weibo button appears only
 * when the app's WEIBO_ID meta-data is present and non-empty.
 */
package cn.welderex.lib.welderex_lib_common_base.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import welderex.hub.CommonShareChannelBinding
import welderex.hub.StatusBarUtils
import welderex.hub.SystemConfigHelper

class CommonShareChannelDialog(context: Context) : BottomSheetDialog(context), View.OnClickListener {

    /**
     * This is lazy, so the meta-data is first read during init when visibility is decided.
     */
    private val weiboId: String? by lazy {
         //如果没有添加微博appId则表明没有集成微博分享，根据此判断微博分享是否展示
        SystemConfigHelper.getMetaDataString("WEIBO_ID")
    }

    fun interface ShareChannelListener {
        /**
         * 渠道选择
         */
        fun onChannelSelected(channel: String)
    }

    var listener: ShareChannelListener? = null

    init {
        val mDataBinding = CommonShareChannelBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)

        // The root's parent is the sheet container that carries the behavior. The peek height is
        // 120 dp converted to pixels.
        val bsb = BottomSheetBehavior.from(mDataBinding.root.parent as View)
        bsb.peekHeight = StatusBarUtils.dpToPx(context, 120f)

        // Every button shares this dialog as its click handler, and onClick tells them apart by
        // view ID.
        mDataBinding.shareByFriends.setOnClickListener(this)
        mDataBinding.shareByQq.setOnClickListener(this)
        mDataBinding.shareByQzone.setOnClickListener(this)
        // Sina gets a listener even when it is hidden below. In that visibility test, a null
        // weiboId makes isEmpty() yield null, and null != false is true, so the button is GONE. An
        // empty string also gives GONE.
        mDataBinding.shareBySina.setOnClickListener(this)
        mDataBinding.shareByWeixin.setOnClickListener(this)


        // 如果没有添加微博appId则表明没有集成微博分享，根据此判断微博分享是否展示
        mDataBinding.shareBySina.visibility = if (weiboId?.isEmpty() != false) View.GONE else View.VISIBLE

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * A missing listener is skipped, but the dialog is still dismissed.
     */
    fun shareTo(channel: String) {
        listener?.onChannelSelected(channel)
        dismiss()
    }

    /**
     * Note the cross mapping: share_by_weixin sends wechat_friends and share_by_friends sends
     * wechat_moments. Views with any other ID do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.share_by_weixin -> {
                shareTo("wechat_friends")
            }

            R.id.share_by_friends -> {
                shareTo("wechat_moments")
            }

            R.id.share_by_qq -> {
                shareTo("qq")
            }

            R.id.share_by_qzone -> {
                shareTo("qq_zone")
            }

            R.id.share_by_sina -> {
                shareTo("sina_weibo")
            }
        }
    }

}
