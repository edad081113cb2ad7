/*
 * Forwards ClickableSpan clicks to a lambda, passing it the clicked view.
 */
package welderex.hub

import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan2(val listener: (View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.invoke(widget)
    }
}
