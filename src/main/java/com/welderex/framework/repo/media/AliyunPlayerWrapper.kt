/*
 * Wraps one lazily created AliPlayer so callers can bind either a VidAuth source (video id plus
 * play auth) or a plain URL source, then prepare it with fixed buffering settings and optional
 * disk caching. Both bind methods run the same steps in the same order: register the player
 * callbacks, set the data source and autoplay flag, apply the configuration, then call prepare().
 * Loading and track-change events are forwarded inline to the two optional listeners. The other
 * events go to callback objects constructed with this wrapper. playerState lives on the wrapper
 * and decides whether seekToSeconds restarts playback.
 */
package com.welderex.framework.repo.media

import android.graphics.Bitmap

import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ErrorListener
import welderex.hub.MediaPreparedListener
import welderex.hub.MultiCallbackAdapter2
import welderex.hub.PlayerCallbackAdapter
import welderex.hub.PlayerCallbacks
import welderex.hub.PlayerEventForwarder
import welderex.hub.PlayerEventListener2
import welderex.hub.SnapShotListener
import welderex.hub.VideoPlayerListener

class AliyunPlayerWrapper {

    /**
     * Callbacks for playback progress. Every method has an empty default body, so implementers
     * override only the events they need.
     */
    interface PlayerListener {
        open fun onPrepared() {

        }

        open fun onStart() {

        }

        open fun onLoadingBegin() {

        }

        open fun onLoadingProgress(percent: Int) {

        }

        open fun onLoadingEnd() {

        }

        open fun onSeekComplete() {

        }

        open fun onError(code: Int, msg: String?) {

        }

        open fun onCompletion() {

        }
    }

    /**
     * Optional receiver of PlayerListener events; while it is null, forwarded events such as the
     * loading callbacks are dropped.
     */
    @JvmField var listener: PlayerListener? = null

    /**
     * Callbacks for tracks, rendering, video size and snapshots, also with empty defaults.
     */
    interface TrackListener {
        open fun onTracksAvailable(tracks: List<TrackInfo?>?, currentTrack: TrackInfo?) {

        }

        open fun onRenderingStart() {

        }

        open fun onVideoSizeChanged(width: Int, height: Int) {

        }

        open fun onTrackChanged(trackInfo: TrackInfo?) {

        }

        open fun onSnapshot(bitmap: Bitmap?) {

        }
    }

    /**
     * Optional receiver of TrackListener events; onTrackChanged is called from the track-change
     * callback registered in attachListeners.
     */
    @JvmField var trackListener: TrackListener? = null

    /**
     * Computed once, on first use, by TagProvider, which yields this class's simple name.
     */
    private val logTag: String by lazy(TagProvider)

    /** 日志 tag（供播放回调类使用） */
    fun logTag(): String = logTag
    /**
     * Read by seekToSeconds, where only the values 2 and 4 make a seek also call start(). Nothing
     * in this class writes it.
     */
    var playerState: Int = 0

    /**
     * Created on first access through PlayerProvider and reused for every later bind, so repeated
     * binds reconfigure the same player instance.
     */
    val player: AliPlayer by lazy(PlayerProvider)

    /**
     * Listeners are attached before prepare(), so the prepared callback and any early error reach
     * this wrapper. region may be null and is passed through unchanged.
     */
    fun bindAuthSource(videoId: String, videoAuth: String, region: String?, autoPlay: Boolean, cache: Boolean) {
        WelderexLogApi.debug(logTag, "bindDataSourceWithAuthSource() aliyunVodPlayer=${player}")
        attachListeners(player)
        val vid = VidAuth()
        vid.setVid(videoId)
        vid.setPlayAuth(videoAuth)
        vid.setRegion(region)
        player.setDataSource(vid)
        player.setAutoPlay(autoPlay)
        configurePlayer(cache)
        player.prepare()
    }

    companion object {
        /**
         * Static shortcut that binds a URL with caching turned off; for example,
         * bindUrlSourceDefaults(w, url, true) equals w.bindUrlSource(url, true, false).
         */
        fun bindUrlSourceDefaults(wrapper: AliyunPlayerWrapper, videoUrl: String, autoPlay: Boolean) {
            return wrapper.bindUrlSource(videoUrl, autoPlay, false)
        }
    }

    /**
     * Same sequence as bindAuthSource, except that the source object is built before the listeners
     * are attached. When cache is true, configurePlayer also installs the disk cache before
     * prepare().
     */
    fun bindUrlSource(videoUrl: String, autoPlay: Boolean, cache: Boolean) {
        WelderexLogApi.debug(logTag, "bindDataSourceWithUrlSource() videoUrl=$videoUrl")
        val urlSource = UrlSource()
        urlSource.setUri(videoUrl)
        attachListeners(player)
        player.setDataSource(urlSource)
        player.setAutoPlay(autoPlay)
        configurePlayer(cache)
        player.prepare()
    }

    /**
     * The player reports duration in milliseconds, and integer division truncates, so 125900 ms
     * gives 125.
     */
    fun getDurationSeconds(): Int {
        return (player.duration / 1000).toInt()
    }

    /**
     * Formats the same truncated seconds value through WelderexAppEnvApi.secondToTime.
     */
    fun getFormattedDuration(): String {
        return if (player != null) {
            WelderexAppEnvApi.secondToTime((player.duration / 1000).toInt())
        } else {
            WelderexAppEnvApi.secondToTime(0)
        }
    }

    /**
     * Installs one callback object per player event, most of them objects constructed with this
     * wrapper. Each bind calls this again, so each setter receives a new object.
     */
    fun attachListeners(aliyunVodPlayer: AliPlayer) {
        aliyunVodPlayer.setOnCompletionListener(ErrorListener(this))

        aliyunVodPlayer.setOnErrorListener(PlayerCallbacks(this))

        aliyunVodPlayer.setOnPreparedListener(MediaPreparedListener(this, aliyunVodPlayer))

        aliyunVodPlayer.setOnVideoSizeChangedListener(VideoPlayerListener(this))

        aliyunVodPlayer.setOnRenderingStartListener(PlayerCallbackAdapter(this))

        aliyunVodPlayer.setOnInfoListener(PlayerEventForwarder(this))

        // Loading events go straight to listener; the kbps value is only logged.
        aliyunVodPlayer.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                WelderexLogApi.debug(logTag, "onLoadingBegin()")
                listener?.onLoadingBegin()
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {
                WelderexLogApi.debug(logTag, "onLoadingProgress() percent=$percent kbps=$kbps")
                listener?.onLoadingProgress(percent)
            }

            override fun onLoadingEnd() {
                WelderexLogApi.debug(logTag, "onLoadingEnd()")
                listener?.onLoadingEnd()
            }

        })

        aliyunVodPlayer.setOnSeekCompleteListener(PlayerEventListener2(this))

        // A successful track switch reaches trackListener; a failed one is only logged with its
        // code and message.
        aliyunVodPlayer.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener{
            override fun onChangedSuccess(trackInfo: TrackInfo) {
                WelderexLogApi.debug(logTag, "onChangedSuccess()")

                trackListener?.onTrackChanged(trackInfo)
            }

            override fun onChangedFail(trackInfo: TrackInfo, errorInfo: ErrorInfo) {
                WelderexLogApi.debug(logTag, "onChangedFail() msg=${errorInfo.msg} code=${errorInfo.code}")
            }

        })

        aliyunVodPlayer.setOnStateChangedListener(SnapShotListener(this))

        aliyunVodPlayer.setOnSnapShotListener(MultiCallbackAdapter2(this))

        // The scale mode is set to aspect fit on every attach, which keeps the video's proportions
        // inside the view.
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
    }

    /**
     * Seconds are converted to milliseconds for an accurate seek, so 90 becomes 90000. Playback is
     * restarted only when playerState is 2 or 4.
     */
    fun seekToSeconds(seconds: Long) {
        getDurationSeconds()
        player.seekTo(seconds * 1000, IPlayer.SeekMode.Accurate)
        if (playerState == 4 || playerState == 2) {
            player.start()
        }
    }

    /**
     * Reads the player's current config, overrides the timeout, retry count and buffer limits, and
     * writes the config back. Both bind methods call this after setDataSource and before
     * prepare().
     */
    fun configurePlayer(cache: Boolean) {
        val config = player?.config
        config?.mNetworkTimeout = 10000
        config?.mNetworkRetryCount = 2
        config?.mMaxDelayTime = 5000
        config?.mMaxBufferDuration = 30000
        config?.mHighBufferDuration = 3000
        config?.mStartBufferDuration = 500
        player?.setConfig(config)

        WelderexLogApi.debug(logTag, "bindDataSourceWithUrlSource() aliyunVodPlayer=${player}")

        // The cache config is set only when cache is true; otherwise no cache settings are changed
        // here.
        if (cache) {
            val cacheConfig = CacheConfig()
            //开启缓存功能
            cacheConfig.mEnable = true
            //能够缓存的单个文件最大时长。单位秒
            cacheConfig.mMaxDurationS = 2147483647L
            //缓存目录的地址
            cacheConfig.mDir = WelderexAppFileApi.getFileStoragePath("download/")
            //缓存目录的最大大小。单位MB
            cacheConfig.mMaxSizeMB = 200
            player?.setCacheConfig(cacheConfig)
        }
    }
}
