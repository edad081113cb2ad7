package welderex.hub

import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite

/**
 * 笔顺动画退回一步后在 UI 线程上运行；type 1 的目标是 DialogWordSelfWrite：刷新按钮并重新允许书写
 */
class StepBackUiTask(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            1 -> (target as DialogWordSelfWrite).run {
                refreshViews()
                refreshState()
            }
        }
    }
}

/**
 * 笔顺动画开始播放一笔时在 UI 线程上运行；type 1 的目标是 DialogWordSelfWrite：播放期间禁止书写
 */
class StepStartUiTask(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            1 -> (target as DialogWordSelfWrite).onStepPlayStarted()
        }
    }
}
