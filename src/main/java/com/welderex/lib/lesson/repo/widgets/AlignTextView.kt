/*
 * Text view that, after each layout, shifts its left compound drawable upward. The drawable then
 * sits level with the first line of multi-line text rather than at the vertical centre.
 */
package com.welderex.lib.lesson.repo.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class AlignTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val leftDrawable = compoundDrawables[0]
        leftDrawable?.let {
            val minLineCount = minOf(lineCount.toDouble(), maxLines.toDouble()).toInt()
            // The offset is -(content height)*(1-1/n)/2, with n capped at maxLines. For one line
            // it is 0. For 3 lines and a 300 px content height it is -300*(2/3)/2 = -100, which
            // moves the drawable's centre to the first line.
            val top = ((this.bottom - this.top - this.compoundPaddingTop - this.paddingTop) * (-1) *
                    (1 - 1f / minLineCount) / 2).toInt()
            it.setBounds(0, top, it.intrinsicWidth, it.intrinsicHeight + top)
        }
    }
}
