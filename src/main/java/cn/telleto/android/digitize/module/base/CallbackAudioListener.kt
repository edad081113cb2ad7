/*
 * Audio listener that ignores every event except the end of playback, when it passes soundName to
 * the optional callback.
 */
package cn.telleto.android.digitize.module.base

import welderex.hub.AudioListener

internal class CallbackAudioListener(private val callback:((String)->Unit)?, private val soundName:String):AudioListener {
    override fun onAudioStart() {
    }

    override fun onAudioEnd() {
        callback?.invoke(soundName)
    }

    override fun onAudioStop() {
    }

    override fun onAudioPause() {
    }

    override fun onAudioError() {
    }

}
