package welderex.hub

import android.view.View

/**
 * 标题栏遮罩（网页弹框打开时盖住标题栏）的点击：收起遮罩，并以 false 通知 callback（弹框已关闭）
 */
class ToolbarMaskClickListener(
    private val host: Any?,
    private val callback: ((Boolean) -> Unit)?,
    private val mode: Int,
) : View.OnClickListener {

    constructor(host: Any?, mode: Int) : this(host, null, mode)

    override fun onClick(v: View?) {
        v?.visibility = View.GONE
        callback?.invoke(false)
    }
}

/** 同 ToolbarMaskClickListener（网页弹框打开时盖住标题栏的遮罩） */
typealias MaskClickListener = ToolbarMaskClickListener
