/*
 * Redraws the TextView when a frame finishes, via postInvalidate so any thread may call it.
 */
package cn.telleto.android.digitize.module.base

import android.widget.TextView
import welderex.hub.FrameAnimationDrawable

class TextViewInvalidator(private val view: TextView) : FrameAnimationDrawable.OnFrameFinishedListener {

    override fun onFinished() {
        view.postInvalidate()
    }
}
