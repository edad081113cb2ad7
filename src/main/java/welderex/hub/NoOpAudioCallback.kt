/*
 * Audio click handler that does nothing with the text or view it receives.
 */
package welderex.hub

import com.welderex.widget.AppAudioImageView

internal object NoOpAudioCallback : (String, AppAudioImageView) -> Unit {
    override fun invoke(text: String, view: AppAudioImageView) {
        // no-op
    }
}
