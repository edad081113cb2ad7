package cn.telleto.android.digitize.widgets.tablayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import welderex.hub.SegmentTabListener

/**
 * 分段选择 Tab：等宽排列，选中项高亮
 */
class SegmentTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var titles: Array<String> = emptyArray()
    private var listener: SegmentTabListener? = null
    private var selectedColor = Color.WHITE
    private var unselectedColor = Color.parseColor("#E4504F")
    private var indicatorColor = Color.parseColor("#E4504F")

    var currentTab: Int = 0
        set(value) {
            field = value
            updateTabSelection()
        }

    val tabCount: Int
        get() = titles.size

    init {
        orientation = HORIZONTAL
        background = GradientDrawable().apply {
            cornerRadius = dp(4f)
            setStroke(dp(1f).toInt(), indicatorColor)
        }
    }

    fun setTabData(titles: Array<String>?) {
        this.titles = titles ?: emptyArray()
        removeAllViews()
        this.titles.forEachIndexed { index, title ->
            val tv = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setOnClickListener {
                    if (currentTab == index) {
                        listener?.onTabReselect(index)
                    } else {
                        currentTab = index
                        listener?.onTabSelect(index)
                    }
                }
            }
            addView(tv, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        if (currentTab >= this.titles.size) currentTab = 0 else updateTabSelection()
    }

    fun setOnTabSelectListener(listener: SegmentTabListener?) {
        this.listener = listener
    }

    fun getTitleView(tab: Int): TextView? = getChildAt(tab) as? TextView

    private fun updateTabSelection() {
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as? TextView ?: continue
            val selected = i == currentTab
            tv.setTextColor(if (selected) selectedColor else unselectedColor)
            tv.background = if (selected) GradientDrawable().apply {
                cornerRadius = dp(4f)
                setColor(indicatorColor)
            } else null
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
