/*
 * Ties a frame animation span to audio playback. Start launches the frame animation. End, stop,
 * pause and error all release the span, and only a normal end also reports soundName to the
 * callback.
 */
package cn.telleto.android.digitize.module.base

import welderex.hub.AnimatedFrameSpan
import welderex.hub.AudioListener
import welderex.hub.animateFrames
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CancelingAudioListener(private val span: AnimatedFrameSpan,
                                      private val callback:((String)->Unit)?,
                                      private val soundName:String):AudioListener {
    override fun onAudioStart() {
        span.apply {
            running = true
            // Cancels any animation job left from an earlier start, so one job at most drives the
            // span.
            job?.cancel()
            job = GlobalScope.launch {
                animateFrames(span = span)
            }
        }
    }

    override fun onAudioEnd() {
        span.release()
        callback?.invoke(soundName)
    }

    override fun onAudioStop() {
        span.release()
    }

    override fun onAudioPause() {
        span.release()
    }

    override fun onAudioError() {
        span.release()
    }

}
