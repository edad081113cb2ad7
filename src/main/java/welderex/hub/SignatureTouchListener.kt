package welderex.hub

import android.view.MotionEvent
import android.view.View

/**
 * 书写板可用时的触摸监听：事件交给书写板自己绘制（返回 false）；书写过程中不让外层滚动接管触摸，
 * 抬起或取消后交还。书写板停用时改用 TouchConsumer 吞掉全部触摸。
 */
class SignatureTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
