package cn.telleto.android.digitize.widgets.tablayout.widget

import android.content.Context
import android.util.AttributeSet
import cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout

/**
 * 可展开的 Tab 栏：expandedPosition 指向的 tab 标题后显示展开标记（▼/▲）
 */
class SlidingTabExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SlidingTabLayout(context, attrs, defStyleAttr) {

    // 可展开的 tab 位置，-1 表示没有
    var expandedPosition: Int = -1

    // 当前是否展开（由页面随下拉面板的开合设置），设置即刷新标记
    var isExpanded: Boolean = false
        set(value) { field = value; updateExpandState() }

    /**
     * 刷新展开标记：只有 expandedPosition 的标题带标记
     */
    fun updateExpandState() {
        for (i in 0 until tabCount) {
            val title = getTitleView(i) ?: continue
            // 标题取当前文字（页面可能改写过），去掉旧的展开标记
            val raw = title.text.toString().removeSuffix(" ▲").removeSuffix(" ▼")
            title.text = if (i == expandedPosition) "$raw ${if (isExpanded) "▲" else "▼"}" else raw
        }
    }

    override fun onTabClick(position: Int) {
        if (position == expandedPosition && position == currentTab) {
            isExpanded = !isExpanded
            // 点击当前可展开 tab：回调 onTabSelect，由页面开关下拉面板
            tabSelectListener?.onTabSelect(position)
            return
        }
        super.onTabClick(position)
    }
}
