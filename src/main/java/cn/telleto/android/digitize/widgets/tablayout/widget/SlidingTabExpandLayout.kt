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

    // 当前是否展开
    var isExpanded: Boolean = false

    private val titles = HashMap<Int, CharSequence>()

    /**
     * 刷新展开标记：只有 expandedPosition 的标题带标记
     */
    fun updateExpandState() {
        for (i in 0 until tabCount) {
            val title = getTitleView(i) ?: continue
            val raw = titles.getOrPut(i) { title.text }
            title.text = if (i == expandedPosition) "$raw ${if (isExpanded) "▲" else "▼"}" else raw
        }
    }

    override fun onTabClick(position: Int) {
        if (position == expandedPosition && position == currentTab) {
            isExpanded = !isExpanded
            updateExpandState()
        }
        super.onTabClick(position)
    }
}
