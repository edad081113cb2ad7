/*
 * Controls quiz audio through the media client inherited from MediaPlaybackController. playOrPause
 * sends a play/pause broadcast only after checking playOrPauseEnabled and the client's paused
 * state. playAudioById either replays the current item or builds a new AppMediaInfo. A new item's
 * playlist is loaded in viewModelScope, and only afterwards is a QuizAudioListener attached and
 * seekPositionMs applied, in that order.
 */
package welderex.hub

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.lib.lesson.databinding.LayoutLessonQuizTopAudioBinding
import com.welderex.lib.lesson.repo.widgets.AudioImageView
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

class QuizHost : MediaPlaybackController() {
    private val logTagLazy: String by lazy { QuizHost::class.java.simpleName }
    val logTag: String
        get() = logTagLazy

    /** 播放开始后需要跳转到的位置，为 0 时不跳转。 */
    var seekPositionMs: Long = 0L
    var isPlaying: Boolean = false
    /** 是否允许进行播放/暂停操作 */
    var playOrPauseEnabled: Boolean = false

    /**
     * 统一处理音频的播放或暂停逻辑。
     */
    fun playOrPause(activity: Activity, play: Boolean) {
        // 检查是否允许进行暂停/播放操作
        if (!playOrPauseEnabled) {
            WelderexLogApi.debug(logTag, "onPlayOrPauseMediaPlayer() isPlayOrPause is false! return")
            return
        }

        val isPaused = mediaClient.isPaused

        // 仅当 play 与 isPaused 取值不同时才切换播放/暂停
        val shouldToggle = (!isPaused && play) || (isPaused && !play)

        if (shouldToggle) {
            AppMediaClient.sendPlayPauseBroadcast(activity)
        }
    }
    /**
     * 按音频 ID 播放阿里云音频；若该音频已是当前音频，则切换或重新播放。
     */
    fun playAudioById(activity: Activity?, audioId: String, kcId: String?,audioImageView: AudioImageView?,layout: LayoutLessonQuizTopAudioBinding?) {
        // 检查当前播放器状态
        val currentPlayer = mediaClient.mediaInfo

        // 如果正在尝试播放同一个音频
        if (currentPlayer != null && currentPlayer.mediaId == audioId) {
            if (layout != null) { // layout 优先
                val toggleMessage = " playAliyunSound() audioLayout顶部播放器的暂停或播放 audioId=$audioId"
                WelderexLogApi.uLog("$logTag$toggleMessage")
                playMedia(currentPlayer, true, true)
                return // 提前返回
            } else if (audioImageView != null) {
                WelderexLogApi.uLog("$logTag playAliyunSound() audioImageView重新播放 audioId=$audioId")
                mediaClient.startMediaPlay(currentPlayer, true, true, true)
                return // 提前返回
            }
        }

        // --- 启动新的播放 ---
        val initialLog = " playAliyunSound() audioId=$audioId"
        WelderexLogApi.uLog("$logTag$initialLog")
        val info = AppMediaInfo().apply {
            // The item takes the controller's lessonId and mediaId, while its own mediaId is the
            // requested audioId; kcId is copied even when it is null.
            dtype = this@QuizHost.lessonId
            grant = this@QuizHost.mediaId
            mediaId = audioId
            mediaType = 1
            kcId.let {
                this.kcId = it
            }

        }

        // 清理旧的监听器
        mediaClient.listener?.onStop()
        mediaClient.secondaryListener?.onStop()

        // 加载新的播放列表并开始播放
        viewModelScope.launch {
            loadPlayList(audioId, listOf(info),true,null,MediaPlayMode.MEDIA_PLAY_MODE_FOREGROUND)
            // With no activity, no listener is attached, so a listener from earlier playback is
            // cleared rather than kept.
            if(activity==null){
                mediaClient.listener = null
            }else {

                mediaClient.listener = QuizAudioListener(this@QuizHost,activity, audioImageView, layout)
            }
            // --- 恢复 seek 位置 ---
             if (layout != null && seekPositionMs != 0L) {
                mediaClient.seekTo(seekPositionMs)
            }

        }
    }
}
