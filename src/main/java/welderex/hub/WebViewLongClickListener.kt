package welderex.hub

import android.view.View

/**
 * WebView 长按：直接消费长按事件，不弹出系统的文本选择/复制菜单
 */
class WebViewLongClickListener(private val mode: Int = 0) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}

/** 同 WebViewLongClickListener */
typealias WebLongClickListener = WebViewLongClickListener

/** 同 WebViewLongClickListener */
typealias ShowLongClickListener = WebViewLongClickListener
