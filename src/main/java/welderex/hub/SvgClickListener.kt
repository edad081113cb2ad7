package welderex.hub

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter

/** 扫码结果单词的笔顺（svg）图标点击：图标可见时交给页面的 onSvgPlayClick */
class SvgClickListener(
    private val icon: ImageView,
    private val adapter: BookScanWordListAdapter,
    private val entity: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (icon.visibility == View.VISIBLE) {
            adapter.qrItemOnclickListener.onSvgPlayClick(v)
        }
    }
}
