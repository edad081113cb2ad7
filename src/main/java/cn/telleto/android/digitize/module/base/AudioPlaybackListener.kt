/*
 * Relays audio player events to a shared live flag, to periodic progress reports and to a
 * completion callback. onAudioStart sets the flag and, when a scope is given, launches a coroutine
 * that polls the model's player every 100 ms, reports the position as a percentage and calls
 * onDone once the flag is cleared. End, pause, stop and error only clear the flag, except that
 * stop and error call onDone directly in the cases the loop does not cover.
 */
package cn.telleto.android.digitize.module.base

import welderex.hub.AudioListener
import welderex.hub.BooleanHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * flag tracks whether playback is live; onDone runs on error while no progress loop runs, on stop
 * without a scope, or when the progress loop ends.
 */
class AudioPlaybackListener(
    private val flag: BooleanHolder,
    private val onDone: Function0<Unit>?,
    private val scope: CoroutineScope?,
    private val onProgress: Function1<Int, Unit>?,
    private val model: BaseViewModel
) : AudioListener {

    override fun onAudioEnd() {
        this.flag.value = false
    }

    override fun onAudioError() {
        // After a start with a scope the progress loop calls onDone.
        val started = this.flag.value
        this.flag.value = false
        if (this.scope == null || !started) this.onDone?.invoke()
    }

    override fun onAudioPause() {
        this.flag.value = false
    }

    override fun onAudioStart() {
        this.flag.value = true
        val launchScope = this.scope
        if (launchScope != null) {
            launchScope.launch {
                // 播放期间每 100ms 回调一次进度，停止后回调完成
                if (this@AudioPlaybackListener.flag.value) {
                    delay(100)

                    while (true) {
                        // 进度回调
                        val progress = this@AudioPlaybackListener.onProgress
                        if (progress != null) {
                            // Multiplying by 100 before the integer division gives a percentage,
                            // so position 2500 of duration 10000 gives 25. Clamping the duration
                            // to 1 avoids dividing by zero.
                            val scaledPosition = this@AudioPlaybackListener.model.audioPlayer.getPosition() * 100
                            var mediaDuration = this@AudioPlaybackListener.model.audioPlayer.getDuration()
                            if (mediaDuration < 1) mediaDuration = 1

                            progress.invoke(scaledPosition / mediaDuration)
                        }

                        // Progress is reported once more after the flag clears, so the last
                        // position is sent before onDone.
                        if (!this@AudioPlaybackListener.flag.value) {
                            break
                        }
                        delay(100)
                    }
                }
                this@AudioPlaybackListener.onDone?.invoke()
            }
        }
    }

    override fun onAudioStop() {
        this.flag.value = false
        if (this.scope == null) this.onDone?.invoke()
    }
}
