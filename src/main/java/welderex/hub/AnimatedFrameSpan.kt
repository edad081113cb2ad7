package welderex.hub

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import kotlinx.coroutines.Job

/**
 * AnimatedFrameSpan
 *
 * 作用：
 * - 在 TextView / EditText 中插入一张可动画的帧动画 Drawable。
 * - 该 Span 负责绘制当前帧，并持有一个协程任务（Job）的引用，
 *   可通过 release() 统一取消并重置状态。
 *
 * 设计要点接口：
 * - getDrawable(): 提供当前需要绘制的 Drawable（FrameAnimationDrawable 时为其当前帧）。
 * - draw():        负责居中绘制（基于 fontMetricsInt 计算，考虑 mVerticalAlignment）。
 * - getSize():     为布局计算该 span 所占宽度（含少量额外边距）。
 * - release():     取消关联的协程 Job，重置当前帧并停止监听器。
 */
class AnimatedFrameSpan(
    frameDrawable: FrameAnimationDrawable
) : DynamicDrawableSpan() {

    /** 实际显示的 Drawable */
    val frameDrawable: Drawable = frameDrawable

    /**
     * 持有的协程任务
     * 若为空表示当前没有关联的协程。
     */
    var job: Job? = null

    /**
     * 是否处于“运行中”状态
     * 说明：
     * - 创建时为 true。
     * - release() 之后为 false。
     */
    var running: Boolean = true

    /**
     * 取消关联的协程Job并清理动画状态
     */
    fun release() {
        // The job is cancelled and the flag cleared for any drawable. Only a
        // FrameAnimationDrawable is also reset to frame 0 and has its listener stopped.
        job?.cancel()
        running = false
        (frameDrawable as? FrameAnimationDrawable)?.apply {
            currentFrame = 0
            stop()
        }
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = getDrawable()
        // save and restore keep the translate from shifting text drawn after this span.
        canvas.save()

        //根据 paint 的字形信息计算垂直居中后的 top（y），并支持 mVerticalAlignment 调整
        val fm = paint.fontMetricsInt
        // This centres the drawable on the text's vertical middle, using integer division. E.g.
        // y=100, ascent=-30, descent=8 gives (200-22)/2=89; bounds bottom 40 gives 89-20=69.
        val transY = ((y + y + fm.descent + fm.ascent) / 2) - drawable.bounds.bottom / 2
        //mVerticalAlignment = 1 → 再上移 descent，
        //其他值保持居中位置；这里只改变y，x位置不变
        canvas.translate(x, (if (mVerticalAlignment == ALIGN_BASELINE) transY - paint.fontMetricsInt.descent else transY).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    /**
     * 获取当前需要绘制的Drawable
     */
    override fun getDrawable(): Drawable =
        when (val drawable = frameDrawable) {
            is FrameAnimationDrawable -> {
                // 提供当前帧
                drawable.getFrame(drawable.currentFrame)
            }
            else -> {
                //  普通静态 Drawable
                drawable
            }
        }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val drawable = getDrawable()
        val rect: Rect = drawable.bounds

        if (fm != null) {
            fm.apply {
                // Line metrics come from the drawable, not the font. E.g. bounds bottom 60 gives
                // ascent -40 and descent -20; top and bottom mirror them. The width adds 20 px.
                ascent = -rect.bottom + 20
                descent = -20
                top = ascent
                bottom = descent
            }
        }
        // span 占用宽度 = 图片宽 + 额外边距
        return rect.right + 20
    }
}
