package welderex.hub

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 测验题页的触摸拦截：未作答（state 2）时横向滑动不交给列表，题目只能由答题流程切换，
 * 每次被拦下的滑动调用一次 refreshAction（提示先作答）。纵向滑动与点击照常传给题目页面。
 */
open class ItemTouchListener : RecyclerView.SimpleOnItemTouchListener() {
    private var downX = 0f
    private var downY = 0f

    /** 1 已作答或学习卡片、4 刚提交答案：可自由滑动；2 未作答：拦截横向滑动 */
    var state = 1

    /** 未作答时横向滑动被拦下后调用，每次滑动一次 */
    var refreshAction: (() -> Unit)? = null
    private var blockedNotified = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                blockedNotified = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (state != 2) return false
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                // 横向位移大于纵向时拦截并丢弃，ViewPager 不会翻页
                if (dx > dy) {
                    if (!blockedNotified) {
                        blockedNotified = true
                        refreshAction?.invoke()
                    }
                    return true
                }
            }
        }
        return false
    }
}
