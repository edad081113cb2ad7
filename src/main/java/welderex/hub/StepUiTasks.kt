package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite

/**
 * 笔顺书写弹窗：网页回退一笔后（主线程）刷新步骤按钮与书写板状态。kind 为调用方的分支号（1）。
 */
class StepBackUiTask(
    private val dialog: DialogWordSelfWrite,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (!dialog.isAdded) return
        dialog.refreshViews()
        dialog.refreshState()
    }
}

/**
 * 笔顺书写弹窗：网页开始播放一笔时（主线程）刷新步骤按钮与书写板状态。kind 为调用方的分支号（1）。
 */
class StepStartUiTask(
    private val dialog: DialogWordSelfWrite,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (!dialog.isAdded) return
        dialog.refreshViews()
        dialog.refreshState()
    }
}
