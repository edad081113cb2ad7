/*
 * Sets the view's alpha to 1 when the animation starts and hides it with GONE when it ends;
 * cancelling changes nothing.
 */
package welderex.hub

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

class FadeAnimatorListener : ViewPropertyAnimatorListener {
    override fun onAnimationEnd(view: View) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(view: View) {}

    override fun onAnimationStart(view: View) {
        view.alpha = 1f
    }
}
