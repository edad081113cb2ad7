package welderex.hub

import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter

/** true 显示，false 隐藏（GONE） */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** 短提示；Fragment 未附着时不提示 */
fun Fragment.toast(msg: CharSequence?) {
    val ctx = context ?: return
    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
}

object ViewExt {
    /** 列表项点击，interval 毫秒内只响应一次：action(view, position, item) */
    fun <T> setOnItemClick(adapter: BaseQuickAdapter<T, *>, action: (View, Int, T) -> Unit, interval: Long = 300L) {
        var lastClick = 0L
        adapter.setOnItemClickListener { _, view, position ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick < interval) return@setOnItemClickListener
            lastClick = now
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            action(view, position, item)
        }
    }

    /** BaseBindingAdapter3 版本：interval 毫秒内只响应一次 action(view, position, item) */
    fun <T> setOnItemClick(adapter: BaseBindingAdapter3<T>, action: (View, Int, T) -> Unit, interval: Long = 300L) {
        var lastClick = 0L
        adapter.onItemClickListener = object : BaseBindingAdapter3.ItemClickListener<T> {
            override fun onItemClick(view: View?, position: Int, data: T) {
                val now = SystemClock.elapsedRealtime()
                if (view == null || now - lastClick < interval) return
                lastClick = now
                action(view, position, data)
            }
        }
    }
}
