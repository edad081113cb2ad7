/*
 * Click handler forwarding to owner's onClick, if set; the clicked view is ignored.
 */
package welderex.hub

import android.view.View

class ViewClickAction2(
	val owner: ClickCallbackHolder
) : Function1<View, Unit> {
	override fun invoke(view: View) {
		owner.onClick?.invoke()
	}
}
