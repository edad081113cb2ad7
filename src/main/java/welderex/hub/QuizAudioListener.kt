/*
 * Player callbacks that mirror playback state onto a quiz audio header, either by animating an
 * AudioImageView or, when none is given, by switching the play button icon and driving a slider
 * and remaining-time label through the binding. Each callback that touches views first returns if
 * the activity is null, finishing or destroyed. The host holds the shared state:
 * playOrPauseEnabled turns true on start and false on error, completion and stop, and
 * seekPositionMs is written from progress and reset on completion.
 */
package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.lib.lesson.databinding.LayoutLessonQuizTopAudioBinding
import com.welderex.lib.lesson.repo.widgets.AudioImageView
import com.welderex.log.api.WelderexLogApi

class QuizAudioListener(
    private val host: QuizHost,
    private val activity: Activity?,
    private val audioView: AudioImageView?,
    private val binding: LayoutLessonQuizTopAudioBinding?
) : AppMediaClient.PlayerListener {

    override fun onStart() {
        WelderexLogApi.debug(host.logTag, "onPlaying()")
        host.playOrPauseEnabled = true
        // The enabled flag is set before this check, so host state stays current even while the
        // screen is going away.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return
        if (audioView != null) {
            audioView.startSoundAnimation()
        } else if (binding != null) {
            binding.playButton.setImageResource(R.drawable.ic_lesson_quiz_audio_pause)
        }
    }

    override fun onProgress(durationMs: Long?, positionMs: Long?) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return
        if (durationMs == null || positionMs == null) return
        binding?.apply {
            // A zero or negative duration leaves the slider's upper bound unchanged.
            if (durationMs > 0) slider.valueTo =
                durationMs.toFloat()
            if (positionMs in 0..durationMs) {
                // Position and time are only pushed while host.isPlaying is false; for durationMs
                // 60000 and positionMs 15000 the label shows secondToTime(45000), the time left.
                if (!host.isPlaying) {
                    host.seekPositionMs = positionMs
                    val timeText = WelderexAppEnvApi.secondToTime((durationMs - positionMs).toInt())
                    tvPlayTimeTopAudio.text = timeText
                    slider.value = positionMs.toFloat()
                }
            }
        }
    }

    override fun onBuffering() {
    }

    override fun onMediaChanged(mediaInfo: AppMediaInfo) {
    }

    override fun onError3(errorCode: Int?, errorMsg: CharSequence?) {
        WelderexLogApi.debug(host.logTag, "onError() errorCode=$errorCode errorMsg=$errorMsg")
        host.playOrPauseEnabled = false
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return
        if (audioView != null) {
            audioView.stopSoundAnimation()
        } else if (binding != null) {
            binding.playButton.setImageResource(R.drawable.ic_lesson_quiz_audio_play)
        }
    }

    override fun onCompletion() {
        WelderexLogApi.debug(host.logTag, "onCompletion()")
        host.playOrPauseEnabled = false
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return
        if (audioView != null) {
            audioView.stopSoundAnimation()
        } else if (binding != null) {
            // Only the binding path rewinds the stored seek position to 0 and pauses through the
            // media controller's transport controls when a controller exists; the AudioImageView
            // path just stops its animation.
            host.seekPositionMs = 0L
            val mediaController = host.mediaClient.controller
            if (mediaController != null) mediaController.transportControls.pause()
            binding.playButton.setImageResource(R.drawable.ic_lesson_quiz_audio_play)
        }
    }

    override fun onPause() {
        WelderexLogApi.debug(host.logTag, "onPause()")
        // Unlike the other end-of-playback callbacks, a pause leaves playOrPauseEnabled as it is.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return
        if (audioView != null) {
            audioView.stopSoundAnimation()
        } else if (binding != null) {
            binding.playButton.setImageResource(R.drawable.ic_lesson_quiz_audio_play)
        }
    }

    override fun onStop() {
        WelderexLogApi.debug(host.logTag, "onStop()")
        host.playOrPauseEnabled = false
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return
        if (audioView != null) {
            audioView.stopSoundAnimation()
        } else if (binding != null) {
            binding.playButton.setImageResource(R.drawable.ic_lesson_quiz_audio_play)
        }
    }
}
