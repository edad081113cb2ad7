/*
 * Animation that sets a layout's width in proportion to the interpolated time and requests a
 * layout pass on each frame.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.RelativeLayout

class ResizeWidthAnimation(layout: RelativeLayout, targetWidth: Int) : Animation() {
    val view: View
    val targetWidth: Int
    override fun willChangeBounds(): Boolean {
        return true
    }

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val layoutParams = view.layoutParams
        // Example: target 200 at time 0.5 gives width 100; at exactly 1 the width becomes
        // MATCH_PARENT, not 200.
        layoutParams.width = if (interpolatedTime == 1f) ViewGroup.LayoutParams.MATCH_PARENT else (targetWidth * interpolatedTime).toInt()
        view.requestLayout()
    }

    init {
        view = layout
        this.targetWidth = targetWidth
    }
}
