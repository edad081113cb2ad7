/*
 * When the animation starts, it makes the view visible at alpha 0, so the animation begins fully
 * transparent; end and cancel do nothing.
 */
package welderex.hub

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

class ViewFadeListener : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
    }
    override fun onAnimationEnd(view: View) {}
    override fun onAnimationCancel(view: View) {}
}
