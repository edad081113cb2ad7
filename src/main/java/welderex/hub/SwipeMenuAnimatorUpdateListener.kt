/*
 * Scrolls the swipe menu horizontally to each animated value, keeping y at 0. The animator must
 * produce Int values, or the cast fails.
 */
package welderex.hub

import android.animation.ValueAnimator
import cn.telleto.android.digitize.widgets.SwipeMenuLayout

class SwipeMenuAnimatorUpdateListener(val swipeMenuLayout: SwipeMenuLayout)
  : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animator: ValueAnimator) {
    swipeMenuLayout.scrollTo(animator.animatedValue as Int, 0)
  }
}
