package cn.telleto.android.digitize.widgets.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import welderex.hub.SegmentTabListener

/**
 * 跟随 ViewPager 滑动的 Tab 栏，标题取自 adapter 的 getPageTitle
 */
open class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    protected val tabsContainer = LinearLayout(context)
    protected var tabSelectListener: SegmentTabListener? = null
    private var viewPager: ViewPager? = null
    private var currentPosition = 0
    private var positionOffset = 0f
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E4504F") }
    private var selectedColor = Color.parseColor("#E4504F")
    private var unselectedColor = Color.parseColor("#666666")

    val tabCount: Int
        get() = tabsContainer.childCount

    var currentTab: Int
        get() = viewPager?.currentItem ?: currentPosition
        set(value) {
            currentPosition = value
            viewPager?.setCurrentItem(value, false)
            updateTabSelection()
        }

    init {
        isFillViewport = true
        setWillNotDraw(false)
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(vp: ViewPager?) {
        setViewPager(vp, null)
    }

    fun setViewPager(vp: ViewPager?, titles: Array<String>?) {
        val adapter = vp?.adapter ?: return
        viewPager?.removeOnPageChangeListener(this)
        viewPager = vp
        vp.addOnPageChangeListener(this)
        tabsContainer.removeAllViews()
        for (i in 0 until adapter.count) {
            val title = titles?.getOrNull(i) ?: adapter.getPageTitle(i)?.toString() ?: ""
            val tv = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val pad = dp(12f).toInt()
                setPadding(pad, 0, pad, 0)
                setOnClickListener { onTabClick(i) }
            }
            tabsContainer.addView(tv, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        currentPosition = vp.currentItem
        updateTabSelection()
    }

    fun getTitleView(tab: Int): TextView? = tabsContainer.getChildAt(tab) as? TextView

    fun setOnTabSelectListener(listener: SegmentTabListener?) {
        tabSelectListener = listener
    }

    // 点击 tab：已选中时回调 onTabReselect，否则先回调 onTabSelect 再切换页面
    protected open fun onTabClick(position: Int) {
        if (position == currentTab) {
            tabSelectListener?.onTabReselect(position)
        } else {
            tabSelectListener?.onTabSelect(position)
            viewPager?.currentItem = position
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPosition = position
        this.positionOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        updateTabSelection()
        tabsContainer.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val current = tabsContainer.getChildAt(currentPosition) ?: return
        var left = current.left.toFloat()
        var right = current.right.toFloat()
        val next = tabsContainer.getChildAt(currentPosition + 1)
        if (next != null && positionOffset > 0f) {
            left += (next.left - current.left) * positionOffset
            right += (next.right - current.right) * positionOffset
        }
        val inset = (right - left) / 4
        canvas.drawRect(left + inset, height - dp(2f), right - inset, height.toFloat(), indicatorPaint)
    }

    open fun updateTabSelection() {
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as? TextView)?.setTextColor(if (i == currentPosition) selectedColor else unselectedColor)
        }
        invalidate()
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
