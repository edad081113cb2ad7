package welderex.hub

import com.google.android.material.appbar.AppBarLayout
import com.welderex.shop.ui.WelderexShopHomeFragment
import kotlin.math.abs

/**
 * 商城首页 AppBar 折叠监听：按折叠比例（经 fragment.interpolator 加速）算出 zoom，
 * 头部（AppBar 第一个子 view）随之淡出。
 */
class AppBarOffsetListener(private val fragment: WelderexShopHomeFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        if (range <= 0) return
        val fraction = abs(verticalOffset).toFloat() / range
        fragment.zoom = 1.0f - fragment.interpolator.getInterpolation(fraction)
        appBarLayout.getChildAt(0)?.alpha = fragment.zoom
    }
}
