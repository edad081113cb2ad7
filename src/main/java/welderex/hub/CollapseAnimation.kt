/*
 * Shrinks a RelativeLayout's width linearly from startWidth toward zero, then hides it with GONE
 * on the final frame.
 */
package welderex.hub

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.RelativeLayout

class CollapseAnimation(layout: RelativeLayout, startWidth: Int) : Animation() {
        val view: View
        val startWidth: Int

        init {
            this.view = layout
            this.startWidth = startWidth
        }

        public override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            if (interpolatedTime == 1f) {
                view.visibility = View.GONE
            } else {
                // Example: startWidth 200 at interpolatedTime 0.25 gives a width of 150.
                view.layoutParams.width = (startWidth - startWidth * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }

    }
