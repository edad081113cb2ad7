/*
 * Forwards a view click to the item's onClick, skipping a null handler.
 */
package welderex.hub

import android.view.View

class ClickCallbackHandler(private val viewModel: ClickableItem) : (View) -> Unit {

    override fun invoke(view: View) {
        viewModel.onClick?.invoke()
    }

}
