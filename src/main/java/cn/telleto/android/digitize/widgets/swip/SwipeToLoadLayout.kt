package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.RefreshableHeader
import welderex.hub.SeekListener
import welderex.hub.SwipeLoadMoreListener
import welderex.hub.SwipeRefreshListener
import kotlin.math.abs

/**
 * 下拉刷新、上拉加载布局
 * 子 View：swipe_refresh_header（头部）、swipe_target（内容）、swipe_load_more_footer（底部）
 */
class SwipeToLoadLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * 自动滚动：把内容偏移从当前位置滚动 offset
     */
    inner class AutoScroller : Runnable {
        private val scroller = Scroller(context)
        private var lastY = 0

        fun scroll(offset: Int, duration: Int) {
            removeCallbacks(this)
            lastY = 0
            scroller.startScroll(0, 0, 0, offset, duration)
            post(this)
        }

        fun startScroll(offset: Int, duration: Int) = scroll(offset, duration)

        override fun run() {
            if (scroller.computeScrollOffset()) {
                val y = scroller.currY
                moveBy(y - lastY)
                lastY = y
                post(this)
            } else {
                onScrollFinish()
            }
        }
    }

    val scroller = AutoScroller()
    @JvmField var scrollDuration: Int = 300

    // 当前内容偏移：正数为下拉，负数为上拉
    var currentOffset: Int = 0
        private set

    val scrollOffset: Int
        get() = currentOffset

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var headerView: View? = null
    private var targetView: View? = null
    private var footerView: View? = null
    private var refreshEnabled = true
    private var loadMoreEnabled = true
    private var refreshing = false
    private var loadingMore = false
    private var refreshListener: SwipeRefreshListener? = null
    private var loadMoreListener: SwipeLoadMoreListener? = null
    private var downY = 0f
    private var lastY = 0f

    override fun onFinishInflate() {
        super.onFinishInflate()
        headerView = findViewById(R.id.swipe_refresh_header)
        targetView = findViewById(R.id.swipe_target) ?: getChildAt(0)
        footerView = findViewById(R.id.swipe_load_more_footer)
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    fun isRefreshing(): Boolean = refreshing

    fun isLoadingMore(): Boolean = loadingMore

    fun setOnRefreshListener(listener: SwipeRefreshListener?) {
        refreshListener = listener
    }

    fun setOnLoadMoreListener(listener: SwipeLoadMoreListener?) {
        loadMoreListener = listener
    }

    fun setRefreshing(refreshing: Boolean) {
        if (!refreshEnabled) return
        this.refreshing = refreshing
        if (refreshing) {
            scroller.scroll((headerView?.measuredHeight ?: 0) - currentOffset, scrollDuration)
            (headerView as? RefreshableHeader)?.onRefresh()
            refreshListener?.onRefresh()
        } else {
            (headerView as? SeekListener)?.onComplete()
            scroller.scroll(-currentOffset, scrollDuration)
        }
    }

    fun setLoadingMore(loadingMore: Boolean) {
        if (!loadMoreEnabled) return
        this.loadingMore = loadingMore
        if (loadingMore) {
            scroller.scroll(-(footerView?.measuredHeight ?: 0) - currentOffset, scrollDuration)
            loadMoreListener?.onLoadMore()
        } else {
            (footerView as? SeekListener)?.onComplete()
            scroller.scroll(-currentOffset, scrollDuration)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        targetView?.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY))
        headerView?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
        footerView?.let { measureChild(it, widthMeasureSpec, heightMeasureSpec) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        targetView?.let { it.layout(left, top + currentOffset, left + it.measuredWidth, top + currentOffset + it.measuredHeight) }
        headerView?.let { it.layout(left, top + currentOffset - it.measuredHeight, left + it.measuredWidth, top + currentOffset) }
        footerView?.let {
            val bottom = measuredHeight - paddingBottom + currentOffset
            it.layout(left, bottom, left + it.measuredWidth, bottom + it.measuredHeight)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (refreshing || loadingMore) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (abs(dy) > touchSlop) {
                    val target = targetView ?: return false
                    if (dy > 0 && refreshEnabled && headerView != null && !target.canScrollVertically(-1)) return true
                    if (dy < 0 && loadMoreEnabled && footerView != null && !target.canScrollVertically(1)) return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                // 阻尼：手指移动距离的一半
                val dy = ((event.y - lastY) / 2).toInt()
                lastY += dy * 2
                moveBy(dy)
                (if (currentOffset > 0) headerView else footerView as View?).let {
                    (it as? SeekListener)?.onSeek(currentOffset, false, true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val headerHeight = headerView?.measuredHeight ?: 0
                val footerHeight = footerView?.measuredHeight ?: 0
                when {
                    currentOffset > 0 && currentOffset >= headerHeight && headerHeight > 0 -> setRefreshing(true)
                    currentOffset < 0 && -currentOffset >= footerHeight && footerHeight > 0 -> setLoadingMore(true)
                    else -> scroller.scroll(-currentOffset, scrollDuration)
                }
            }
        }
        return true
    }

    private fun moveBy(dy: Int) {
        if (dy == 0) return
        currentOffset += dy
        targetView?.offsetTopAndBottom(dy)
        headerView?.offsetTopAndBottom(dy)
        footerView?.offsetTopAndBottom(dy)
        invalidate()
    }

    private fun onScrollFinish() {
        if (currentOffset == 0) {
            (headerView as? SeekListener)?.onRelease()
            (footerView as? SeekListener)?.onRelease()
        }
    }
}
