package welderex.hub

import android.view.View

/** An adapter whose rows report taps to [itemClickListener] (TranslationChatAdapter). */
interface ClickableAdapter {
    var itemClickListener: ItemClickListener?

    interface ItemClickListener {
        fun onItemClick(position: Int, view: View)
    }
}
