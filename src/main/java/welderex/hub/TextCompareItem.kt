package welderex.hub

import com.welderex.widget.AppAudioPlayView

/** Row actions of the text compare (original / translation) list. */
object TextCompareItem {
    interface Callback {
        /** Copy (or otherwise use) the row text. */
        fun onTextClick(text: String)

        /** Play [text] with the row's audio view. */
        fun onAudioPlay(text: String, view: AppAudioPlayView)
    }
}
