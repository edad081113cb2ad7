package cn.telleto.android.digitize.widgets.tablayout.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 标签页上的消息提示（圆角底色的小红点/数字）
 */
class MsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val bgDrawable = GradientDrawable()

    var msgBackgroundColor: Int = Color.parseColor("#FF4B4B")
        set(value) {
            field = value
            updateBackground()
        }

    /** 圆角；为负时按高度的一半（圆形） */
    var cornerRadius: Float = -1f
        set(value) {
            field = value
            updateBackground()
        }

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        updateBackground()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBackground()
    }

    private fun updateBackground() {
        bgDrawable.setColor(msgBackgroundColor)
        bgDrawable.cornerRadius = if (cornerRadius < 0) height / 2f else cornerRadius
        background = bgDrawable
    }
}
