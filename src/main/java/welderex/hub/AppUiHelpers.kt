package welderex.hub

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welderex.framework.api.WelderexAppAuthApi

// 页面里用到的小工具：配置委托、防重复点击、安全导航、列表间距、翻页效果、购买状态

/** 可读写的配置项（同 ObservableState） */
typealias StoredProperty<T> = ObservableState<T>

/** 可读写的设置项（同 ObservableState） */
typealias SettingPreference<T> = ObservableState<T>

/** 防重复点击：600ms 内只响应一次 */
fun View.setOnClickListenerOnce(action: (View) -> Unit) = setOnDebouncedClickListener(600L, action)

/** 节流点击：第一次点击生效，之后 600ms 内的点击忽略 */
fun View.throttleFirstClick(action: (View) -> Unit) = setOnDebouncedClickListener(600L, action)

/** 显示或隐藏（GONE） */
fun View.toggleVisible(visible: Boolean) = setVisible(visible)

/** 只有当前页面能执行该跳转时才导航，避免重复点击时因当前页面已变而崩溃 */
fun NavController.safeNavigate(resId: Int, args: Bundle?) {
    val action = currentDestination?.getAction(resId) ?: graph.getAction(resId)
    if (action != null) {
        navigate(resId, args)
    }
}

/** 是否已购买（授权有效） */
object PurchaseStateChecker {
    @JvmStatic
    fun isPurchased(grant: String?, containsPeriod: Boolean): Boolean = WelderexAppAuthApi.isAuthorize(grant, containsPeriod)
}

/** 选项列表的间距：每项下方留 spacing 像素 */
class OptionSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
    }
}

/** 左右露出相邻页：每页按位置平移 offsetPx */
class OffsetPageTransformer(private val offsetPx: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -offsetPx * position
    }
}
