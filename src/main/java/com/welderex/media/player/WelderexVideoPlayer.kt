/*
 * Wraps an AliPlayer inside a SurfaceView so that a video-on-demand stream plays into this view
 * and the player's events are passed to a PlayerEventListener. Both constructors call setUpPlayer,
 * which creates the player and registers every listener before any source is bound. bindStsSource
 * then attaches a VidAuth source, applies the buffer and cache settings, and calls prepare. When
 * preparation finishes, the prepared listener chooses a track and resizes the view to the video's
 * aspect ratio. The SurfaceHolder callbacks attach the player's display while a surface exists and
 * detach it when the surface goes away.
 */
package com.welderex.media.player

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.VidAuth
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.PlayerEventListener

class WelderexVideoPlayer : SurfaceView, SurfaceHolder.Callback {
    /**
     * Created by setUpPlayer during construction, so it is normally non-null; all uses still go
     * through safe calls.
     */
    var player: AliPlayer? = null
    /**
     * Receives the forwarded player events; while it is null, events are only logged.
     */
    var callback: PlayerEventListener? = null
    private val TAG by lazy { WelderexVideoPlayer::class.java.simpleName }
    /**
     * Holds the last value passed to the state-changed listener and starts at 0 before the first
     * callback.
     */
    var playerState = 0

    /**
     * Converts the player's millisecond duration to whole seconds by integer division, so 125900
     * ms gives 125; it is 0 when there is no player.
     */
    val duration get() = ((player?.duration ?: 0L) / 1000).toInt()

    /**
     * Formats the same whole-second duration with secondToTime and falls back to formatting 0 when
     * no player exists.
     */
    val videoDuration
        get() = if (null != player) WelderexAppEnvApi.secondToTime(((player?.duration ?: 0L) / 1000).toInt())
        else WelderexAppEnvApi.secondToTime(0)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpPlayer()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUpPlayer()
    }

    /**
     * Reads the player's current config, changes the network and buffer fields, and writes it
     * back; bindStsSource calls this after setDataSource and before prepare.
     */
    private fun setConfig(needCache: Boolean) {
        val playerConfig = player?.config
        playerConfig?.mNetworkTimeout = 10000
        playerConfig?.mNetworkRetryCount = 2
        playerConfig?.mMaxDelayTime = 5000
        playerConfig?.mMaxBufferDuration = 30000
        playerConfig?.mHighBufferDuration = 3000
        // The start threshold (500) is below the high mark (3000), which is below the maximum
        // (30000).
        playerConfig?.mStartBufferDuration = 500
        player?.setConfig(playerConfig)
        WelderexLogApi.info(TAG, "bindDataSourceWithUrlSource() aliyunVodPlayer=${player}")
        if (needCache) {
            val config = CacheConfig()
            //开启缓存功能
            config.mEnable = true
            // 过期时间
            config.mMaxDurationS = 2147483647L
            //设置缓存路径
            config.mDir = WelderexAppFileApi.getFileStoragePath("download/")
            // Limits the cache directory under "download/" to 200 MB.
            config.mMaxSizeMB = 200
            player?.setCacheConfig(config)
        }
    }

    /**
     * Binds a video-on-demand source by vid and play-auth token, then starts asynchronous
     * preparation; the result arrives through the prepared or error listener registered in
     * setUpPlayer.
     */
    fun bindStsSource(
        vid: String?,
        playAuth: String?,
        region: String?,
        autoPlay: Boolean,
        needCache: Boolean
    ) {
        WelderexLogApi.info(TAG, "bindDataSourceWithStsSource() aliyunVodPlayer=${player}")
        if (player == null) {
            player = AliPlayerFactory.createAliPlayer(context.applicationContext)
        }
        //此方式用于播放阿里云视频点播服务的音视频资源。
        val vidSource = VidAuth()
        vidSource.vid = vid
        vidSource.playAuth = playAuth
        vidSource.region = region
        player?.setDataSource(vidSource)
        // Looping is always off for a bound source, so playback ends in the completion listener.
        player?.isLoop = false
        player?.isAutoPlay = autoPlay
        setConfig(needCache)
        player?.prepare()
    }

    /**
     * Registers this view for surface callbacks, creates the player from the application instance,
     * and attaches all event listeners; any listener not set here is never reported.
     */
    fun setUpPlayer() {
        this.holder.addCallback(this)
        this.player = AliPlayerFactory.createAliPlayer(AppBaseApplication.instance)
        player?.let {
            it.setOnCompletionListener {
                WelderexLogApi.info(TAG, "onCompletion()")
                callback?.onCompletion()
            }
            it.setOnErrorListener { errorInfo ->
                WelderexLogApi.info(
                    TAG,
                    "onError() msg=${errorInfo.msg} error code=${errorInfo.code}"
                )
                callback?.onStart()
            }
            it.setOnPreparedListener {
                WelderexLogApi.info(TAG, "onPrepared()")
                callback?.onPrepared()
                // Records the VOD track in use as the fallback for when no "SD" track exists.
                val vodTrackInfo: TrackInfo? =
                    player?.currentTrack(TrackInfo.Type.TYPE_VOD)
                player?.mediaInfo?.apply {
                    //通过代码设置的分辨率
                    val trackInfo: TrackInfo? = trackInfos.find { trackInfo ->
                        trackInfo.vodDefinition.equals(
                            "SD",
                            ignoreCase = true
                        )
                    }

                    // Prefers that SD track, otherwise the current track; if neither exists, no
                    // track is selected, but onTrackReady still runs with null.
                    val needTran: TrackInfo? = trackInfo ?: vodTrackInfo
                    if (needTran != null) {
                        player?.selectTrack(needTran.index)
                    }
                    callback?.onTrackReady(trackInfos, needTran)
                }
                // Without mediaInfo the apply block above is skipped, so this reports a null track
                // list with the current track.
                if (null == player?.mediaInfo) {
                    callback?.onTrackReady(null, vodTrackInfo)
                }
                //检查视频音量
                if (player?.isMute == true) if (player?.volume == 0f) WelderexAppUiApi.showToast(
                    R.string.please_plus_volume
                );
                val videoWidth: Int = player?.videoWidth ?: 0
                val videoHeight: Int = player?.videoHeight ?: 0
                val width = resources.displayMetrics.widthPixels
                WelderexLogApi.error(TAG, "video width${videoWidth} video height${videoHeight}")
                //根据视频尺寸，等比例缩放
                if (videoWidth > 0 && videoHeight > 0) {
                    val lp = layoutParams
                    lp.width = width
                    lp.height = width * videoHeight / videoWidth
                    layoutParams = lp
                }
            }
            it.setOnVideoSizeChangedListener { width, height ->
                WelderexLogApi.info(TAG, "onVideoSizeChanged() width=${width} height=${height}")
            }
            it.setOnRenderingStartListener {
                WelderexLogApi.info(TAG, "onRenderingStart()")
                callback?.onStop()
            }
            it.setOnInfoListener { infoBean ->
                WelderexLogApi.info(TAG, "onInfo() code=${infoBean.code}")
                if (infoBean.code == InfoCode.AutoPlayStart) {
                    callback?.onPrepared()
                } else if (infoBean.code == InfoCode.CurrentPosition) {
                    val progress = (infoBean.extraValue / 1000).toInt()
                    callback?.onError(progress, WelderexAppEnvApi.secondToTime(progress))
                }
            }

            // Passes on the loading percent; the kbps value is only logged.
            it.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {
                    WelderexLogApi.info(TAG, "onLoadingBegin()")
                    callback?.onLoadingBegin()
                }

                override fun onLoadingProgress(percent: Int, kbps: Float) {
                    WelderexLogApi.info(TAG, "onLoadingProgress() percent=${percent} kbps=${kbps}")
                    callback?.onLoadingProgress(percent)
                }

                override fun onLoadingEnd() {
                    WelderexLogApi.info(TAG, "onLoadingEnd()")
                    callback?.onLoadingEnd()
                }
            })

            it.setOnSeekCompleteListener {
                WelderexLogApi.info(TAG, "onSeekComplete()")
                callback?.onSeekComplete()
            }

            it.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
                override fun onChangedSuccess(trackInfo: TrackInfo) {
                    WelderexLogApi.info(TAG, "onChangedSuccess()")
                    callback?.onTrackChanged(trackInfo)
                }

                // A failed track change is only logged and does not reach the callback.
                override fun onChangedFail(trackInfo: TrackInfo, errorInfo: ErrorInfo) {
                    WelderexLogApi.info(
                        TAG,
                        "onChangedFail() msg=${errorInfo.msg} error code=${errorInfo.code}"
                    )
                }
            })

            it.setOnStateChangedListener { newState ->
                WelderexLogApi.info(TAG, "onStateChanged() newState=${newState}")
                playerState = newState
            }

            it.setOnSnapShotListener { bitmap, width, height ->
                WelderexLogApi.info(TAG, "onSnapShot()")
                callback?.onSnapshot(bitmap, width, height)
            }
        }
    }

    fun setSpeed(speed: Float) {
        player?.setSpeed(speed)
    }

    /**
     * Asks the player to redraw its current frame at the new surface size.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        WelderexLogApi.info(TAG, "surfaceChanged() width=${width} height=${height}")
        player?.redraw()
    }

    /**
     * Attaches the player to the new surface and redraws, so a frame shows even while playback is
     * paused.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        WelderexLogApi.info(TAG, "surfaceCreated()")
        player?.setDisplay(holder)
        player?.redraw()
    }

    /**
     * Detaches the display so that the player no longer holds a surface that is being destroyed;
     * surfaceCreated attaches it again when a new one appears.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        WelderexLogApi.info(TAG, "surfaceDestroyed()")
        player?.setDisplay(null)
    }
}
