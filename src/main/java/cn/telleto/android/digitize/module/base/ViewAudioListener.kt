/*
 * Mirrors playback state on an optional image view. The sound animation starts with playback and
 * stops on end, stop, pause or error, and only a normal end reports soundName to the callback.
 */
package cn.telleto.android.digitize.module.base

import com.welderex.widget.AppAudioImageView
import welderex.hub.AudioListener

/**
 * @param soundName  passed to [callback] when playback ends.
 * */
internal class ViewAudioListener(private val view: AppAudioImageView?,
                                 private val callback:((String)->Unit)?,
                                 private val soundName:String):AudioListener {
    /**
     * A null view turns every event except end into a no-op.
     */
    override fun onAudioStart() {
        view?.startSoundAnimation()
    }

    override fun onAudioEnd() {
        view?.stopSoundAnimation()
        callback?.invoke(soundName)
    }

    override fun onAudioStop() {
        view?.stopSoundAnimation()
    }

    override fun onAudioPause() {
        view?.stopSoundAnimation()
    }

    override fun onAudioError() {
        view?.stopSoundAnimation()
    }

}
