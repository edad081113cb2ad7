package welderex.hub

import android.view.MotionEvent
import android.view.View

/**
 * 复习卡片列表的触摸监听：手指按下时取消列表正在进行的惯性滑动，事件不消费，仍由列表滑动并由 SnapHelper 对齐卡片。
 */
class ReviewTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            (v as? androidx.recyclerview.widget.RecyclerView)?.stopScroll()
        }
        return false
    }
}
