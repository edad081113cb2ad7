/*
 * On click, marks the owner as playing, starts its sound animation, then passes onPlay a stopper
 * bound to that same owner.
 */
package welderex.hub

import android.view.View

class ImageClickListener(private val owner: AudioImageHolder) : (View) -> Unit {

    override fun invoke(it: View) {
        owner.playing = true
        owner.audioImageView!!.startSoundAnimation()
        owner.onPlay?.invoke(AudioImageStopper(owner))
    }
}
