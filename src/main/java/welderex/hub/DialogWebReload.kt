package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogWebShow

/** 网页弹框“重新加载”按钮（tv_reload）：重新加载当前网页（webView 为 internal，Java 里取不到，放在这里） */
object DialogWebReload {
    @JvmStatic
    fun reload(dialog: DialogWebShow) {
        dialog.webView?.reload()
    }
}
