package welderex.hub

import android.view.View
import android.widget.ImageView

/** 普通点击：把点击的 View 交给 action */
fun View.setClickListener(action: (View) -> Unit) {
    setOnClickListener(SwitchClickListener2(action, 2))
}

/** 防抖点击：600ms 内只响应一次 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    setOnDebouncedClickListener(600L, action)
}

/** 图片着色，color 为 null 时不处理 */
fun ImageView.setTint(color: Int?) = HubViewUtils.setTint(this, color)
