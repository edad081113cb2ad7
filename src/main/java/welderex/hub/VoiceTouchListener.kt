package welderex.hub

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

/**
 * 语音输入按钮的按住说话：按下时 listener(true, event)，抬起或取消时 listener(false, event)。
 * 按下期间按钮半透明。
 */
class VoiceTouchListener(
    val view: ImageView,
    val listener: (Boolean, MotionEvent) -> Unit
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.alpha = 0.5f
                listener(true, event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.alpha = 1f
                listener(false, event)
            }
        }
        return true
    }
}
