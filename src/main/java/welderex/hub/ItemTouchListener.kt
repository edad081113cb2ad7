package welderex.hub

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 测验题页的触摸拦截：横向滑动不交给列表，题目只能由答题流程切换，不能用手滑走。
 * 纵向滑动与点击照常传给题目页面。
 */
open class ItemTouchListener : RecyclerView.SimpleOnItemTouchListener() {
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                // 横向位移大于纵向时拦截并丢弃，ViewPager 不会翻页
                return dx > dy
            }
        }
        return false
    }
}
