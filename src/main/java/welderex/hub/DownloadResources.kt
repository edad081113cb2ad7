package welderex.hub

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogBihuaWebCompatShow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 笔顺弹框的网页开始加载 / 加载完成时调用：收起加载圈、显示网页，关闭按钮在可取消时 500 ms 后出现
 * （同 DialogLoadingJob，在弹框的协程里运行，所以在 onPageFinished 里也可以直接调用）
 */
fun downloadResources(dialog: DialogBihuaWebCompatShow) {
    dialog.launch {
        val root = dialog.getRootView()
        root.findViewById<View>(R.id.sv_loading)?.visibility = View.GONE
        dialog.webView?.visibility = View.VISIBLE
        root.findViewById<View>(R.id.fab_close)?.visibility =
            if (dialog.isCancelable) View.INVISIBLE else View.GONE
        delay(500)
        root.findViewById<View>(R.id.fab_close)?.visibility =
            if (dialog.isCancelable) View.VISIBLE else View.GONE
    }
}
