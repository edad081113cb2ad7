/*
 * A layout holding one image that slides from the top down to 70% of the screen height and
 * restarts endlessly. The animation starts on construction, is cancelled on detach and restarted
 * on reattach, and startAnimation replaces any running animator.
 */
package com.example.ocrlib.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import kotlin.jvm.JvmOverloads

class ScanLoadingAnimatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val loadingImage: ImageView
    var animator: ObjectAnimator? = null

    private var duration = 5000L

    init {
        View.inflate(context, R.layout.view_animated_image, this)
        loadingImage = findViewById(R.id.animatedImage)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AnimatedImageView)
            // Reads the first AnimatedImageView attribute as the cycle length in milliseconds,
            // defaulting to 5000.
            duration = typedArray.getInteger(0, 5000).toLong()
            typedArray.recycle()
        }
        startAnimation()
    }

    fun startAnimation() {
        val screenHeight = resources.displayMetrics.heightPixels
        // For example, a screen 2000 pixels high gives endY 1400.
        val endY = (screenHeight * 0.7).toFloat()
        loadingImage.y = 0f
        // Cancelling first keeps two animators from moving the image at once.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(loadingImage, "y", 0f, endY)
        animator?.apply {
            duration = this@ScanLoadingAnimatView.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    fun setLoadingDrawable(drawable: Drawable) {
        loadingImage.setImageDrawable(drawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A cancelled animator reports not started, so the one cancelled on detach runs again when
        // the view is reattached.
        if (animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
