package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.camera.ui.BookScanGuideActivity
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuide

/**
 * 扫书引导框“播放视频”点击：打开扫书引导页（含视频演示）并关闭引导框。
 * kind 目前只有 2（来自 DialogBookScanGuide）。
 */
class PlayVideoClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val dialog = target as DialogBookScanGuide
        // Without a host activity the click only closes the dialog.
        dialog.activity?.let { it.startActivity(Intent(it, BookScanGuideActivity::class.java)) }
        dialog.dismiss()
    }
}
