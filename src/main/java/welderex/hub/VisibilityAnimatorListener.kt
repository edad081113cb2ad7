/*
 * Animator listener that shows a view when a show animation starts and sets it to GONE when a hide
 * animation ends.
 */
package welderex.hub

import android.view.View

import androidx.core.view.ViewPropertyAnimatorListener

class VisibilityAnimatorListener(private val visible: Boolean) : ViewPropertyAnimatorListener {

  override fun onAnimationEnd(view: View) {
    if (!visible) {
      view.visibility = View.GONE
    }
  }

  override fun onAnimationStart(view: View) {
    if (visible) {
      view.visibility = View.VISIBLE
    }
  }

  /**
   * Cancelling leaves visibility unchanged.
   */
  override fun onAnimationCancel(view: View) {
  }
}
