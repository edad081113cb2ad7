/*
 * Data-binding adapters: "pageradapter" assigns a FragmentStateAdapter to a ViewPager2, and
 * "tablayout" with "titles" links a TabLayout to that pager through TabLayoutMediator.
 */
package welderex.hub

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.JvmStatic

/**
 * ViewPager绑定适配器
 * 提供ViewPager2和TabLayout的DataBinding支持
 */
object ViewPagerBindings {
    /**
     * 设置ViewPager适配器的绑定适配器
     *
     * @param viewPager ViewPager2实例
     * @param adapter 要设置的适配器
     */
    @JvmStatic
    @BindingAdapter("pageradapter")
    fun setPagerAdapter(viewPager: ViewPager2?, adapter: FragmentStateAdapter?) {
        // If either argument is null, the pager keeps its current adapter.
        if (viewPager == null || adapter == null) return

        try {
            // Any exception from the assignment is logged by its message only.
            viewPager.adapter = adapter
        } catch (e: Exception) {
            // 记录适配器设置失败的异常日志
            WelderexLogApi.error(ViewPagerBindings::class.java.simpleName, e.message)
        }
    }


    /**
     * 绑定ViewPager和TabLayout
     * 当标题列表有多项时显示TabLayout，否则隐藏
     *
     * @param viewPager ViewPager2实例
     * @param tabLayout TabLayout实例
     * @param titles 页面标题列表
     */
    @BindingAdapter(value = ["tablayout", "titles"], requireAll = true)
    @JvmStatic
    fun bindTabs(viewPager: ViewPager2?, tabLayout: TabLayout, titles: List<String>?) {
        // Tabs show only with two or more titles; a null list or a single title hides the bar.
        if (viewPager != null && (titles?.size ?: 0) > 1) {
            tabLayout.visibility = View.VISIBLE
            // attach() needs the pager to have an adapter already, and the number of tabs follows
            // that adapter, so titles shorter than its item count cause an index error.
            TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
                tab.text = titles!![position]
            }.attach()
        } else {
            tabLayout.visibility = View.GONE
        }
    }
}
