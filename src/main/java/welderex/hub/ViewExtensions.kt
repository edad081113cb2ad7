/*
 * View helpers: clickable spans added to text, ViewBinding inflation found by reflection on an
 * Activity or Fragment's generic superclass, visibility toggles, and debounced click listeners.
 * Each debounced listener keeps its own last-click time, so separate views or adapters never
 * throttle each other.
 */
package welderex.hub

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.ParameterizedType
import kotlin.math.abs

fun appendSpan(
    builder: SpannableStringBuilder,
    action: (View) -> Unit,
    body: SpannableStringBuilder.() -> Unit
) {
    val span = ClickableLinkSpan2(action)
    // The span covers exactly what body appends: if the length grows from 5 to 12, the span is
    // 5..12.
    val tag = builder.length
    builder.apply(body).setSpan(span, tag, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

/**
 * 初始化Activity ViewBinding
 */
fun <VB : ViewBinding> inflateActivityBinding(activity: Activity, inflater: LayoutInflater): VB? {
    // The first type argument of the direct superclass supplies the static
    // inflate(LayoutInflater), and the binding root becomes the content view. A non-generic
    // superclass gives null, and any reflective failure is logged and also gives null.
    return runCatching {
        (activity.javaClass.genericSuperclass as? ParameterizedType)?.let { type ->
            (type.actualTypeArguments[0] as Class<VB>)
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, inflater).let {
                    (it as VB).also { binding -> activity.setContentView(binding.root) }
                }
        }
    }
        .onFailure { WelderexLogApi.exception(activity::class.java.simpleName, it) }
        .getOrNull()
}

/**
 * 初始化Fragment ViewBinding
 */
fun <VB : ViewBinding> inflateFragmentBinding(
    fragment: Fragment,
    inflater: LayoutInflater,
    container: ViewGroup?
): VB? {
    // Calls inflate with attachToParent false, so nothing is added to container here, and it does
    // not set any content view.
    return runCatching {
        (fragment.javaClass.genericSuperclass as? ParameterizedType)?.let { type ->
            (type.actualTypeArguments[0] as Class<VB>)
                .getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).invoke(null, inflater, container, false).let {
                    it as VB
                }
        }
    }
        .onFailure { WelderexLogApi.exception(fragment::class.java.simpleName, it) }
        .getOrNull()
}

fun View.hide() {
    visibility = View.GONE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

@JvmField
var lastSpanTime = 0L

/**
 * 防抖点击
 */
fun View.setOnDebouncedClickListener(timeout: Long, action: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        // With timeout 500, a click 300 ms after the last accepted one is dropped without
        // resetting the time, and a click at 600 ms runs.
        override fun onClick(v: View) {
            // 判断2次点击时间差
            if (abs(System.currentTimeMillis() - lastClickTime) >= timeout) {
                lastClickTime = System.currentTimeMillis()
                action.invoke(v)
            }
        }
    })
}

/**
 * 防抖每个item点击事件
 */
fun <T> BaseBindingAdapter3<T>.setDebouncedItemClickListener(
    callback: (View?, Int, T) -> Unit,
    timeout: Long
) {
    this.itemClickListener = object : BaseBindingAdapter3.ItemClickListener<T> {
        private var lastClickTime = 0L

        // This replaces any item listener the adapter already had.
        override fun onItemClick(view: View?, position: Int, data: T) {
            // 判断2次点击时间差
            if (abs(System.currentTimeMillis() - lastClickTime) >= timeout) {
                lastClickTime = System.currentTimeMillis()
                callback.invoke(view, position, data)
            }
        }
    }
}

/**
 * false maps to GONE, not INVISIBLE, so the view gives up its layout space.
 */
fun View.setVisible(isVisible: Boolean) {
    if (isVisible) {
        show()
    } else {
        hide()
    }
}

fun View.show() {
    visibility = View.VISIBLE
}
