/*
 * Forwards each clicked audio view to onAudioClick, paired with the fixed string "b".
 */
package welderex.hub

import com.welderex.widget.AppAudioImageView

class AudioImageClickHandler(val onAudioClick: (String, AppAudioImageView) -> Unit) : (AppAudioImageView) -> Unit {
    override fun invoke(view: AppAudioImageView) {
        onAudioClick("b", view)
    }
}
