package welderex.hub

import android.view.View

// 数据绑定用的显示/隐藏适配（Java 端为 ViewBindingAdaptersKt）。
// Boolean 版：true 显示，false/null 按各自规则隐藏；Int 版直接取可见性值。

/** 立即显示/隐藏（GONE） */
fun bindSolidVisible(view: View?, visible: Boolean?) {
    view?.visibility = if (visible == true) View.VISIBLE else View.GONE
}

fun bindSolidVisible(view: View?, visibility: Int) {
    view?.visibility = visibility
}

/** 带淡入淡出的显示/隐藏（GONE），状态未变时不做动画 */
fun bindAnimVisible(view: View?, visible: Boolean?) {
    view ?: return
    val show = visible == true
    if (show == (view.visibility == View.VISIBLE)) {
        if (show) {
            view.animate().cancel()
            view.animate().alpha(1f).setDuration(200L).start()
        }
        return
    }
    view.animate().cancel()
    if (show) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(200L).start()
    } else {
        view.animate().alpha(0f).setDuration(200L).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }
}

fun setAnimVisible(view: View?, visible: Boolean?) = bindAnimVisible(view, visible)

fun bindVisible(view: View?, visible: Boolean?) = bindSolidVisible(view, visible)
fun setVisible(view: View?, visible: Boolean?) = bindSolidVisible(view, visible)
fun visibleOrGone(view: View?, visible: Boolean?) = bindSolidVisible(view, visible)
fun setVisibleOrGone(view: View?, visible: Boolean?) = bindSolidVisible(view, visible)

/** 显示/隐藏但保留占位（INVISIBLE） */
fun visibleOrInvisible(view: View?, visible: Boolean?) {
    view?.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
}

fun setVisibleOrInvisible(view: View?, visible: Boolean?) = visibleOrInvisible(view, visible)
