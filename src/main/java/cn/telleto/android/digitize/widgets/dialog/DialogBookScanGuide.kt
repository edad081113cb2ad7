/*
 * Shows a scan guide dialog with a close button, a play-video button and a cover image scaled to
 * the screen width. All setup happens in initViews, and initData does nothing. The close and play
 * actions are handled by separate listener objects, each given this dialog and the value 2.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.ClearClickListener
import welderex.hub.PlayVideoClickListener
import kotlin.Triple
import kotlinx.android.synthetic.main.layout_dialog_book_scan_guide.view.*

class DialogBookScanGuide : BaseDialogFragment() {

    companion object {
        private val TAG by lazy { "DialogBookScanGuide" }
        val guideMode: Int = 0
    }

    override fun getWindowParams(): Triple<Int, Int, Float?>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_book_scan_guide
    }

    override fun initViews() {
        rootView.iv_close.setOnClickListener(ClearClickListener(this, 2))
        rootView.iv_play_video.setOnClickListener(PlayVideoClickListener(this, 2))
        rootView.iv_cover.layoutParams.let {
            // cover keeps a 1920x1080 aspect ratio
            it.width = WelderexAppUiApi.getScreenWidth(rootView.iv_cover.context, false) - WelderexAppUiApi.dip2px(36f)
            // Example: a 1080 px screen, less 36 dp as 108 px at density 3, gives a width of 972,
            // and 972 * 1080 / 1920 = 546 after integer division.
            it.height = it.width * 1080 / 1920
            // Setting the params back on the view makes it lay out again at the new size.
            rootView.iv_cover.layoutParams = it
        }
        WelderexAppUiApi.loadResImage(rootView.iv_cover, R.drawable.scan_guide_cover)
    }

    override fun initData() {

    }
}
