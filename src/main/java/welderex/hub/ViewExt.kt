package welderex.hub

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/** true 显示，false 隐藏（GONE） */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** 短提示；Fragment 未附着时不提示 */
fun Fragment.toast(msg: CharSequence?) {
    val ctx = context ?: return
    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
}
