/*
 * Draws five overlapping sine waves across the view and animates them itself. Each onDraw pass
 * traces every wave into one shared Path, then shifts the phase and schedules the next frame after
 * mDelayMilliseconds, so drawing keeps repeating. fullEffect and updateAmplitude set the height,
 * capped at 50, but only fullEffect forces an immediate redraw.
 */
package com.welderex.asr.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import kotlin.math.sin

/**
 * 自定义波形View
 */
class AppWaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var mAmplitude = 0f
    private var mPath: Path? = null
    private var mPrimaryPaint: Paint? = null
    private var mSecondaryPaint: Paint? = null
    private var mDelayMilliseconds: Long = 16
    /**
     * Each frame adds this step to mPhase, so the waves drift by 0.1875 radians per frame.
     */
    private val mPhaseShift = -0.1875f
    private var mPhase = mPhaseShift

    private fun initialize() {
        mAmplitude = 0f
        mPrimaryPaint = Paint().apply { strokeWidth = 1f }
        mPrimaryPaint!!.isAntiAlias = true
        mPrimaryPaint!!.style = Paint.Style.STROKE
        // Both paints share the theme color; parseColor throws if that string is not a valid
        // color.
        val themeColor = Color.parseColor(WelderexAppEnvApi.themeColor)
        mPrimaryPaint!!.color = themeColor
        mSecondaryPaint = Paint().apply { strokeWidth = 0.5f }
        mSecondaryPaint!!.isAntiAlias = true
        mSecondaryPaint!!.style = Paint.Style.STROKE
        mSecondaryPaint!!.color = themeColor
        mPath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        val width: Int = width
        val height: Int = height
        for (i in 0 until 5) {
            val halfHeight = height / 2f
            val halfWidth = width / 2f
            val bezierPoint = halfHeight / 2f - 15f
            val max = (1f - (1f * i).div(5))
            // For wave 0, max is 1 and the factor is amplitude/16; for wave 4, max is 0.2, giving
            // -0.2 times amplitude/16, a smaller mirrored wave.
            val multiplier = (max * 1.5f - 0.5f) * mAmplitude / 16f
            // Alpha runs from 255 at max 1 down to about 119 for wave 4 (0.2*2/3+1/3 ≈ 0.467).
            val alphaMultiplier = Math.min(1.0, (max / 3f * 2f + 0.33333334f).toDouble()).toFloat()
            val alpha = alphaMultiplier * 255
            if (i != 0) {
                mSecondaryPaint!!.alpha = (alpha).toInt()
            }
            mPath?.reset()
            var x = 0
            while (x < width + 2) {
                // Parabolic taper: 0 at the edges and 1 at the centre, so every wave pinches to
                // the midline at both ends.
                val scaling = 1.0F - Math.pow(((x - halfWidth) * (1 / halfWidth)).toDouble(), 2.0).toFloat()
                val y =
                    (scaling * bezierPoint) * multiplier *
                            sin(180f * x * 0.1875f / (width * Math.PI) + mPhase).toFloat() + halfHeight
                if (x == 0) mPath?.moveTo(x.toFloat(), y) else mPath?.lineTo(x.toFloat(), y)
                x += 2
            }
            val path = mPath ?: return
            if (i == 0) canvas.drawPath(path, mPrimaryPaint!!) else canvas.drawPath(
                path, mSecondaryPaint!!
            )
        }
        mPhase += mPhaseShift
        postInvalidateDelayed(mDelayMilliseconds)
    }

    fun setInvalidateDelayed(delayMilliseconds: Long = 16L) {
        mDelayMilliseconds = delayMilliseconds
    }

    /**
     * 绘制的振幅（0..50，超过 50 取 50），设置后重绘；跟读时由麦克风音量驱动
     */
    var fullEffect: Float
        get() = mAmplitude
        set(value) {
            mAmplitude = if (value > 50f) 50f else value
            invalidate()
        }

    /**
     * Does not invalidate; the new height shows on the next frame of the self-scheduling draw
     * loop.
     */
    fun updateAmplitude(amplitude: Double) {
        mAmplitude = if (amplitude > 50) 50f else {
            amplitude.toFloat()
        }
    }

    init {
        initialize()
    }
}
