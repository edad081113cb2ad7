/*
 * Shows a bottom sheet of share channels and reports the chosen one to a listener as a string
 * code. The constructor inflates the layout, sets the sheet's collapsed height, wires each channel
 * row to onClick, and hides the Weibo row when no Weibo id is configured. onClick maps the tapped
 * row to a code and hands it to shareTo, which notifies the listener and then dismisses the
 * dialog.
 */
package cn.telleto.android.digitize.module.lesson.popup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import welderex.hub.DensityUtils

/**
 * 课程分享选择渠道
 *
 * Description: 课程分享选择渠道
 */
class ShareChannelBottomDialog(context: Context) : BottomSheetDialog(context),
    View.OnClickListener {
    var listener: ChannelListener? = null
    /**
     * WeiboIdProvider is read once, on the first access to weiboId in init, and the result is
     * cached for the dialog's lifetime.
     */
    private val weiboIdLazy = lazy(WeiboIdProvider)
    private val weiboId: String? by weiboIdLazy

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_common_share_chanel, null, false)
        setContentView(view)
        // After setContentView the inflated view sits inside the dialog's sheet container, whose
        // behavior is looked up here; doing this before setContentView would leave parent null.
        val parent = view.parent as View
        BottomSheetBehavior.from(parent).apply {
            peekHeight =
                DensityUtils.Display2.dpToPx(getContext(), 120f)
        }
        findViewById<LinearLayout>(R.id.share_by_friends)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.share_by_qq)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.share_by_qzone)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.share_by_sina)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.share_by_weixin)!!.setOnClickListener(this)
        // Missing or empty meta-data hides the Weibo row, so code "4" cannot be chosen then.
        findViewById<LinearLayout>(R.id.share_by_sina)!!.visibility =
            if (weiboId.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 分享渠道
     *
     * @param shareChannel 渠道标识
     */
    fun shareTo(shareChannel: String) {
        // With no listener set, a tap only dismisses the dialog.
        listener?.onChannelSelected(shareChannel)
        dismiss()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // Codes do not follow row order: friends is 0, weixin 1, qzone 2, qq 3, sina 4.
            R.id.share_by_friends -> shareTo("0")
            R.id.share_by_weixin -> shareTo("1")
            R.id.share_by_qq -> shareTo("3")
            R.id.share_by_qzone -> shareTo("2")
            R.id.share_by_sina -> shareTo("4")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    interface ChannelListener {
        fun onChannelSelected(channel: String)
    }
}
