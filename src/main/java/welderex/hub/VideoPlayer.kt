/*
 * Wraps an AliPlayer created at construction and fans its callbacks out to the listeners in clist.
 * Prepared, rendering-start and loading events go to each listener directly, while completion,
 * error, info, seek-complete and state changes go through adapter objects given this wrapper.
 * After release, player is null, so the duration reads 0 and seekTo2 only logs.
 */
package welderex.hub

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class VideoPlayer {
    val tag: String by lazy { VideoPlayer::class.java.simpleName }

    /** 同 tag（Java 播放回调按 getTAG 读取） */
    fun getTAG(): String = tag
    var player: AliPlayer? = null
    /**
     * Numeric player state; seekTo2 reads it and restarts playback after a seek when it is 2 or 4.
     */
    var playerState = 0
    /**
     * Listeners to notify; when it is null or empty, the events go nowhere.
     */
    @JvmField var clist: ArrayList<PlayerListener>? = null

    //视频长度
    val durationSeconds: Int
        get() = if (player != null) {
            (player!!.duration / 1000).toInt()
        } else {
            0
        }

    fun release() {
        player?.stop()
        player?.release()
        player = null
    }

    fun seekTo2(position: Long) {
        WelderexLogApi.error(
            tag, "seekTo() position=$position during=${player?.duration}"
        )
        if (player != null) {
            // The position is in seconds and is scaled by 1000 before the accurate seek, so 30
            // seeks to 30000.
            player!!.seekTo(position * 1000, IPlayer.SeekMode.Accurate)
        }
        //在这些状态下拖动后继续播放
        when (playerState) {
            4, 2 -> player?.start()
        }
    }

    init {
        player = AliPlayerFactory.createAliPlayer(AppBaseApplication.instance)
        player?.setDisplay(null)
        player?.setOnCompletionListener(CallbackAdapter(this))
        player?.setOnErrorListener(ActivityCallbackAdapter(this))
        // 准备完成、首帧渲染（播放开始）都转发给 clist
        player?.setOnPreparedListener { clist?.forEach { it.onPrepared() } }
        player?.setOnRenderingStartListener { clist?.forEach { it.onStart() } }

        player?.setOnInfoListener(MultiCallbackAdapter(this))

        // Each loading callback is logged and forwarded to every listener; onLoadingProgress
        // passes on only percent, and kbps is only logged.
        player?.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                WelderexLogApi.info(tag, "onLoadingBegin()")
                if (null != clist && clist!!.size > 0) {
                    for (l in clist!!) {
                        l.onLoadingBegin()
                    }
                }
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {
                WelderexLogApi.info(tag, "onLoadingProgress() percent=$percent kbps=$kbps")
                if (null != clist && clist!!.size > 0) {
                    for (l in clist!!) {
                        l.onLoadingProgress(percent)
                    }
                }
            }

            override fun onLoadingEnd() {
                WelderexLogApi.info(tag, "onLoadingEnd()")
                if (null != clist && clist!!.size > 0) {
                    for (l in clist!!) {
                        l.onLoadingEnd()
                    }
                }
            }
        })
        player?.setOnSeekCompleteListener(CallbackAdapter3(this))

        player?.setOnStateChangedListener(CallbackAdapter5(this))
    }
}
