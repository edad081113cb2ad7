/*
 * Runs a media browser service that owns one media session and one player wrapper. It turns
 * session callbacks, broadcast actions and player events into published playback states, and keeps
 * a foreground notification in step with them. A client calls onLoadChildren with options that
 * carry the current item and its list. The service then resolves either a downloaded file path or
 * a fetched vodInfo, binds the player source, publishes metadata and, in background play mode,
 * starts the foreground notification. Every state change goes through setMediaPlaybackState, which
 * picks the published state and actions from whether the current media is valid and updates the
 * notification icons. onCreate must run before any callback, because it assigns the lateinit
 * fields, the session and the player.
 */
package com.welderex.framework.repo.media

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.aliyun.downloader.AliDownloaderFactory
import com.aliyun.downloader.DownloaderConfig
import com.aliyun.player.source.VidAuth
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.framework.repo.network.pojo.AppVodInfo
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ConfigFlag
import welderex.hub.MediaCompletionListener
import welderex.hub.MediaDownloadErrorListener
import welderex.hub.MediaPlayMode
import welderex.hub.AudioFocusListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Clients connect through the session token set in onCreate. onGetRoot only admits callers from
 * this app's own package.
 */
class AppMediaService : MediaBrowserServiceCompat() {

    companion object {

        /**
         * The open, stop, pause, next, play/pause and previous actions are registered with
         * MediaPlayerReceiver in onCreate. That lets broadcasts such as notification buttons drive
         * the same session callback.
         */
        private const val MEDIA_ACTION_OPEN = "com.welderex.media.action.open"
        private const val MEDIA_ACTION_STOP = "com.welderex.media.action.stop"
        /**
         * Not added to the receiver's filter. It is handled only as a session custom action in
         * sessionCallback.onCustomAction.
         */
        private const val MEDIA_ACTION_DOWNLOAD = "com.welderex.media.action.download"
        private const val MEDIA_ACTION_PAUSE = "com.welderex.media.action.pause"
        private const val MEDIA_ACTION_NEXT = "com.welderex.media.action.next"
        private const val MEDIA_ACTION_PLAY_PAUSE = "com.welderex.media.action.play_pause"
        private const val MEDIA_ACTION_PREVIOUS = "com.welderex.media.action.previous"
        /**
         * Matched against the current activity's intent action to detect the play page. It is also
         * the action of the intent that opens that page.
         */
        private const val MEDIA_ACTION_PLAY_PAGE = "action.dict.lesson.media.play"

        /**
         * Put as true on the intent that setMediaPlaybackState starts when opening the play page.
         */
        private const val EXTRA_MEDIA_FROM_NOTIFY = "extra_from_media_notify"

        /**
         * Holds a Parcelable AppMediaInfo, both in the download custom action's extras and in
         * onLoadChildren's options.
         */
        private const val KEY_MEDIA_INFO = "extra_key_media_info"
        /**
         * Read from onLoadChildren's options into mediaList.
         */
        private const val KEY_MEDIA_LIST_INFO = "extra_key_media_list_info"
        /**
         * Duration in whole seconds stored as a Long. onPrepared and onError write it into
         * extrasBundle before publishing a state.
         */
        private const val KEY_MEDIA_DURING = "extra_key_media_during"
        /**
         * Metadata key for the JSON form of the current AppMediaInfo; it holds an empty string
         * when serialization fails.
         */
        private const val KEY_MEDIA_DATA = "extra_key_media_data"

        /**
         * The same id is used by startForeground and by both cancel calls, so the stop action and
         * the invalid-media path remove the foreground notification.
         */
        private const val NOTIFICATION_ID = 2561

        /**
         * Evaluated once, when the companion object is first initialized.
         */
        @JvmField
        val mediaIdPrefix = "media_${WelderexAppEnvApi.getAtypeId()}"
    }

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others. onDestroy
     * cancels it, which also cancels any load or vodInfo fetch still running.
     */
    internal val job = SupervisorJob()
    /**
     * Work starts on the main thread, and blocking requests hop to Dispatchers.IO through
     * withContext.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Assigned in onCreate. onLoadChildren and setMediaPlaybackState use it without a check, so
     * they rely on onCreate having run.
     */
    internal lateinit var notificationBuilder: MediaNotificationHelper
    internal lateinit var notificationManager: NotificationManagerCompat
    /**
     * Non-null once startForeground has been called for this playback. onLoadChildren builds and
     * starts the foreground only while this is null, and the stop action sets it back to null.
     */
    internal var notification: Notification? = null

    /**
     * Created in onCreate only when the session token is non-null. setMediaPlaybackState reads it
     * inside a try block, so an uninitialized access there is caught and logged.
     */
    private lateinit var mediaController: MediaControllerCompat
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    internal lateinit var mediaPlayerReceiver: MediaPlayerReceiver

    /**
     * 音频焦点
     */
    internal var audioManager: AudioManager? = null

    /**
     * 播放器
     */
    @JvmField internal var player: AliyunPlayerWrapper? = null

    /**
     * Created lazily on first use. It answers download checks, gives local file paths and holds
     * the map of running downloaders.
     */
    private val mediaRepo: MediaManager by lazy {
        MediaManager.getInstance(AppBaseApplication.application)
    }

    /**
     * Backed by ConfigFlag with a default of 1.0f. Every published playback state uses it as the
     * speed, and onSetPlaybackSpeed writes it.
     */
    internal var playbackSpeed: Float by ConfigFlag("00676", 1.0f)

    /**
     * A single Bundle instance is reused as the extras of every state that carries the duration.
     */
    internal val extrasBundle by lazy {
        Bundle()
    }

    /**
     * 媒体列表信息
     */
    internal var mediaList: List<AppMediaInfo>? = null

    /**
     * onLoadChildren clears this and then fetches it for items that are not downloaded.
     * setMediaPlaybackState treats the media as valid when this is valid or the file is
     * downloaded. The download action reuses it when its VideoId matches the item.
     */
    internal var vodInfo: AppVodInfo? = null

    /**
     * The item being played, read from onLoadChildren's options. Validity checks, the play-page
     * check, navigation and opening the play page all read it.
     */
    private var currentMediaInfo: AppMediaInfo? = null

    private var pendingPlay = false

    /**
     * 获取当前日志 Tag
     */
    internal val tag by lazy {
        "AppMediaService"
    }

    /**
     * Maps player events onto session playback states. Every published state passes through
     * setMediaPlaybackState, so the media-validity rules apply to each event.
     */
    private val playerListener = object : AliyunPlayerWrapper.PlayerListener {

        override fun onPrepared() {
            /**
             * 当前处于媒体播放页面时不更新播放状态
             */
            if (isMediaPlayPage()) {
                // While a video's play page is in front, nothing is published here: neither the
                // duration extra nor STATE_PLAYING.
                return
            }

            /**
             * 设置播放时长
             */
            extrasBundle.putLong(KEY_MEDIA_DURING, player?.getDurationSeconds()?.toLong() ?: 0L)

            /**
             * 更新播放状态
             */
            setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_PLAYING,
                position = null,
                extras = extrasBundle,
                errorCode = null,
                errorMessage = null,
            )
        }

        // Publishes playing without extras, so the duration extra is not refreshed on start.
        override fun onStart() {
            setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_PLAYING,
                position = null,
                extras = null,
                errorCode = null,
                errorMessage = null,
            )
        }

        override fun onSeekComplete() {
        }

        // Both client listeners hear about completion before the skip. onSkipToNext itself only
        // publishes STATE_SKIPPING_TO_NEXT; it does not change the bound source.
        override fun onCompletion() {
            AppMediaClient.getInstance().listener?.onCompletion()
            AppMediaClient.getInstance().secondaryListener?.onCompletion()

            sessionCallback.onSkipToNext()
        }

        override fun onError(errorCode: Int, msg: String?) {
            // Refreshes the duration so the error state carries it. errorCode and errorMessage are
            // left null, so the builder's error fields are not set here.
            extrasBundle.putLong(KEY_MEDIA_DURING, player?.getDurationSeconds()?.toLong() ?: 0L)
            // An error is published as STATE_CONNECTING, with the player's error code carried in
            // the position field and the duration in extras. setMediaPlaybackState keys the
            // notification's pendingUpdate handling off that state.
            setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_CONNECTING,
                position = errorCode.toLong(),
                extras = extrasBundle,
                errorCode = null,
                errorMessage = null,
            )
        }

        override fun onLoadingBegin() {
            // Buffering passes its progress through the position field. The start publishes
            // position 0, and a progress of 40 publishes BUFFERING at position 40.
            setMediaPlaybackState(PlaybackStateCompat.STATE_BUFFERING, null, null, null, null)
        }

        override fun onLoadingEnd() {
            // Loading end publishes BUFFERING at position 100, not a playing state. The state
            // stays buffering until the next onStart, pause or other event publishes a new one.
            setMediaPlaybackState(PlaybackStateCompat.STATE_BUFFERING, 100L, null, null, null)
        }

        override fun onLoadingProgress(percent: Int) {
            setMediaPlaybackState(PlaybackStateCompat.STATE_BUFFERING, percent.toLong(), null, null, null)
        }
    }

    /**
     * Receives this service. Per the comment on resumeOnFocusGain, the listener reads and writes
     * that field when focus changes.
     */
    private val audioFocusListener = AudioFocusListener(this, 0)

    /**
     * 播放媒体会话
     */
    internal var mediaSession: MediaSessionCompat? = null

    /**
     * 播放会话回调
     */
    // 因失去音频焦点而暂停，重新获得焦点时恢复播放（AudioFocusListener 读写）
    @JvmField
    var resumeOnFocusGain = false

    /**
     * Session transport controls, media button intents, MediaPlayerReceiver broadcasts and player
     * completion all end up in this one callback object.
     */
    @JvmField
    internal val sessionCallback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            WelderexLogApi.dLog("${this@AppMediaService.tag}->sessionCallback onPlay()")
            this@AppMediaService.player?.run {
                // 4 = 已暂停, 2 = 已准备
                if (playerState == 4 || playerState == 2) {
                    player.start()
                }
            }
            // Playing is published even when the player was not started. For example, a
            // playerState of 3 only republishes STATE_PLAYING. Audio focus is requested after the
            // state is published.
            setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_PLAYING,
                position = null,
                extras = null,
                errorCode = null,
                errorMessage = null,
            )
            // Asks for transient focus each time play is invoked. onPause does not give it back;
            // only onStop and onDestroy abandon it.
            this@AppMediaService.requestAudioFocus()
        }

        override fun onPause() {
            WelderexLogApi.dLog("${this@AppMediaService.tag}->sessionCallback onPause()")
            this@AppMediaService.player?.run {
                // 3 = 播放中, 2 = 已准备
                if (playerState == 3 || playerState == 2) {
                    player.pause()
                }
            }

            /**
             * 2 = STATE_PAUSED
             */
            setMediaPlaybackState(
                state = 2,
                position = null,
                extras = null,
                errorCode = null,
                errorMessage = null,
            )
        }

        override fun onStop() {
            WelderexLogApi.dLog("${this@AppMediaService.tag}->sessionCallback onStop()")
            // The stopped state is published before the player is touched, so clients see the stop
            // even if the player calls below fail.
            setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_STOPPED,
                position = null,
                extras = null,
                errorCode = null,
                errorMessage = null,
            )
            // Stop runs before reset. Because the player is left reset, the next playback needs a
            // new source, which onLoadChildren binds.
            this@AppMediaService.player?.player?.run {
                stop()
            }
            this@AppMediaService.player?.player?.run {
                reset()
            }
            // The cast here is not a safe cast, so any failure in getting or using the audio
            // manager is caught and logged rather than thrown.
            try {
                if (audioManager == null) {
                    audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                }
                audioManager?.abandonAudioFocus(audioFocusListener)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        override fun onSeekTo(pos: Long) {
            WelderexLogApi.info(tag, "sessionCallback onSeekTo() pos=$pos")
            // The session's position is handed to seekToSeconds unchanged; no state is published
            // here.
            this@AppMediaService.player?.seekToSeconds(pos)
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            WelderexLogApi.dLog("${this@AppMediaService.tag}->sessionCallback onCustomAction() action=$action")
            when (action) {
                MEDIA_ACTION_DOWNLOAD -> {
                    // On API 33 and later the typed getParcelable is used; before that, an untyped
                    // read with a safe cast. Missing extras or a missing item end the action.
                    val mediaInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras?.getParcelable(KEY_MEDIA_INFO, AppMediaInfo::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras?.getParcelable<Parcelable>(KEY_MEDIA_INFO) as? AppMediaInfo
                    }
                    mediaInfo ?: return
                    val srcMediaId = mediaInfo.mediaId
                    val currentMediaId = this@AppMediaService.vodInfo?.videometa?.VideoId
                    // When the item to download is the one whose vodInfo is already loaded, the
                    // task starts at once without another request.
                    if (srcMediaId != null && srcMediaId == currentMediaId) {
                        this@AppMediaService.addDownloadTask(mediaInfo, this@AppMediaService.vodInfo!!)
                    } else {
                        // Otherwise vodInfo is fetched on IO and the task is added back on Main.
                        // An invalid result adds no task.
                        this@AppMediaService.scope.launch(Dispatchers.Main) {
                            val vodInfo = withContext(Dispatchers.IO) {
                                WelderexAppRequestApi.vodInfo(
                                    mediaInfo.dtype,
                                    mediaInfo.grant,
                                    mediaInfo.kcId,
                                    mediaInfo.mediaId,
                                )
                            }
                            if (vodInfo.isVideoValid()) {
                                this@AppMediaService.addDownloadTask(mediaInfo, vodInfo)
                            }
                        }
                    }
                }
                MEDIA_ACTION_STOP -> {
                    // Stop runs in this order: the player is halted and focus abandoned, the
                    // notification is cancelled, the foreground is left, then the service's item,
                    // vodInfo and list are cleared along with the client's cached duration,
                    // position and item.
                    onStop()
                    this@AppMediaService.notificationManager.cancel(NOTIFICATION_ID)
                    // API 24 and later use the STOP_FOREGROUND_REMOVE flag; older versions use the
                    // boolean overload that also removes the notification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        this@AppMediaService.stopForeground(STOP_FOREGROUND_REMOVE)
                    } else {
                        this@AppMediaService.stopForeground(true)
                    }
                    this@AppMediaService.notification = null
                    this@AppMediaService.currentMediaInfo = null
                    this@AppMediaService.vodInfo = null
                    this@AppMediaService.mediaList = null
                    AppMediaClient.getInstance().clearDuration()
                    AppMediaClient.getInstance().clearPosition()
                    AppMediaClient.getInstance().clearMediaInfo()
                }
                MEDIA_ACTION_OPEN -> {
                    // STATE_NONE acts as the "open the play page" signal inside
                    // setMediaPlaybackState.
                    this@AppMediaService.setMediaPlaybackState(
                        state = PlaybackStateCompat.STATE_NONE,
                        position = null,
                        extras = null,
                        errorCode = null,
                        errorMessage = null,
                    )
                }
            }
        }

        override fun onSetPlaybackSpeed(speed: Float) {
            WelderexLogApi.dLog("${this@AppMediaService.tag}->sessionCallback onSetPlaybackSpeed()")
            // The new speed is stored first so later published states carry it, then applied to
            // the live player. No state is published here.
            playbackSpeed = speed
            this@AppMediaService.player?.player?.setSpeed(speed)
        }

        override fun onSkipToNext() {
            WelderexLogApi.dLog("${this@AppMediaService.tag}->sessionCallback onSkipToNext()")
            // Only announces the skip. When the media is invalid, setMediaPlaybackState still
            // keeps this state, with no actions.
            setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                position = null,
                extras = null,
                errorCode = null,
                errorMessage = null,
            )
        }

        override fun onSkipToPrevious() {
            WelderexLogApi.dLog("${this@AppMediaService.tag}->sessionCallback onSkipToPrevious()")
            // Mirrors onSkipToNext, publishing STATE_SKIPPING_TO_PREVIOUS through the same rules.
            setMediaPlaybackState(
                state = PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
                position = null,
                extras = null,
                errorCode = null,
                errorMessage = null,
            )
        }
    }

    /**
     * 媒体播放器广播接收器
     */
    inner class MediaPlayerReceiver : BroadcastReceiver() {
        /**
         * Routes each registered broadcast to sessionCallback, so notification buttons and session
         * controls share one code path.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            WelderexLogApi.error("MediaPlayerReceiver", "onReceive() action=${intent?.action}")
            when (intent?.action) {
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                    // The system sends this broadcast when audio output is about to become noisy,
                    // for example when headphones are unplugged; playback is paused.
                    this@AppMediaService.sessionCallback.onPause()
                }
                MEDIA_ACTION_PLAY_PAUSE -> {
                    // While a video's play page is in front, play/pause broadcasts are ignored.
                    if (isMediaPlayPage()) {
                        return
                    }
                    // 3 = 播放中
                    val isPlaying = this@AppMediaService.player?.run {
                        // Only player state 3 counts as playing. Any other state, or a missing
                        // player, leads to onPlay.
                        playerState == 3
                    } ?: false
                    if (isPlaying) {
                        this@AppMediaService.sessionCallback.onPause()
                    } else {
                        this@AppMediaService.sessionCallback.onPlay()
                    }
                }
                MEDIA_ACTION_PAUSE -> {
                    this@AppMediaService.sessionCallback.onPause()
                }
                MEDIA_ACTION_NEXT -> {
                    this@AppMediaService.sessionCallback.onSkipToNext()
                }
                MEDIA_ACTION_PREVIOUS -> {
                    this@AppMediaService.sessionCallback.onSkipToPrevious()
                }
                MEDIA_ACTION_STOP -> {
                    // Stop and open reuse the session custom action with null extras, which those
                    // two branches do not read.
                    this@AppMediaService.sessionCallback.onCustomAction(MEDIA_ACTION_STOP, null)
                }
                MEDIA_ACTION_OPEN -> {
                    this@AppMediaService.sessionCallback.onCustomAction(MEDIA_ACTION_OPEN, null)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The MediaButtonReceiver component lets hardware media buttons reach this session.
        mediaSession = MediaSessionCompat(
            applicationContext,
            "WelderexMediaService",
            ComponentName(applicationContext, MediaButtonReceiver::class.java),
            null,
        )

        mediaSession?.setCallback(sessionCallback)

        // Without these flags the session would not receive media button or transport control
        // callbacks on older platform versions.
        mediaSession?.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS,
        )

        val intent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
            setClass(this@AppMediaService, MediaButtonReceiver::class.java)
        }
        // The pending intent is immutable and uses request code 0; it re-targets media button
        // intents to MediaButtonReceiver.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )
        mediaSession?.setMediaButtonReceiver(pendingIntent)

        // Browser clients connect through this token. The controller below is built from it as
        // well.
        sessionToken = mediaSession?.sessionToken

        // Looping is turned on for every source this player is later bound to.
        this.player = AliyunPlayerWrapper().apply {
            listener = this@AppMediaService.playerListener
            player.isLoop = true
        }

        this.notificationBuilder = MediaNotificationHelper(AppBaseApplication.application)
        this.notificationManager = NotificationManagerCompat.from(AppBaseApplication.application)

        sessionToken?.let {
            // A controller on the service's own session token, which setMediaPlaybackState uses to
            // read back the published state.
            this@AppMediaService.mediaController = MediaControllerCompat(this@AppMediaService, it)
        }

        /**
         * 创建媒体播放器广播接收器
         */
        this@AppMediaService.mediaPlayerReceiver = MediaPlayerReceiver()
        try {
            val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            intentFilter.addAction(MEDIA_ACTION_PREVIOUS)
            intentFilter.addAction(MEDIA_ACTION_NEXT)
            intentFilter.addAction(MEDIA_ACTION_PLAY_PAUSE)
            intentFilter.addAction(MEDIA_ACTION_PAUSE)
            intentFilter.addAction(MEDIA_ACTION_STOP)
            intentFilter.addAction(MEDIA_ACTION_OPEN)
            // From API 26 the receiver is registered with the not-exported flag. Any registration
            // failure is logged, and the service keeps running.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(this@AppMediaService.mediaPlayerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(this@AppMediaService.mediaPlayerReceiver, intentFilter)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("MediaPlayerReceiver", e)
        }

        // A safe cast can leave this null; the focus helpers fetch it again when it is null.
        this.audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Service-level custom actions are only logged. Session custom actions go through
     * sessionCallback.onCustomAction instead.
     */
    override fun onCustomAction(action: String, extras: Bundle?, result: Result<Bundle>) {
        WelderexLogApi.info(tag, "onCustomAction() action=$action")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown runs in this order: release the session, cancel coroutines, unregister the
        // receiver, stop and release the player, abandon focus. Unregistering is wrapped in a try
        // because it throws if the receiver was never registered.
        mediaSession?.release()
        job.cancel()
        val receiver = this@AppMediaService.mediaPlayerReceiver
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            WelderexLogApi.exception("MediaPlayerReceiver", e)
        }
        player?.run {
            player.stop()
            player.release()
        }
        audioManager?.abandonAudioFocus(audioFocusListener)
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        WelderexLogApi.info(tag, "onGetRoot() clientPackageName=$clientPackageName clientUid=$clientUid")
        // Only callers from this app's own package get a root, whose id is the atype id. Other
        // callers get null and cannot connect.
        return if (packageName == clientPackageName) {
            BrowserRoot(WelderexAppEnvApi.getAtypeId().toString(), null)
        } else {
            null
        }
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Only the overload that takes options loads and plays anything.
        WelderexLogApi.info(tag, "onLoadChildren() parentId=$parentId no options")
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>, options: Bundle) {
        WelderexLogApi.info(tag, "onLoadChildren() parentId=$parentId has options")
        // Detaching lets the result be sent later from the coroutine. Without it, the result would
        // have to be sent before this method returns.
        result.detach()
        // vodInfo is cleared before loading starts. Until the new one arrives,
        // setMediaPlaybackState treats the media as invalid unless it is already downloaded.
        this@AppMediaService.vodInfo = null
        this@AppMediaService.scope.launch(Dispatchers.Main) {

            /**
             * 准备媒体信息
             */
            withContext(Dispatchers.IO) {
                // The current item, and below it the list, are read on IO before any playback
                // decision.
                this@AppMediaService.currentMediaInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    options.getParcelable(KEY_MEDIA_INFO, AppMediaInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    options.getParcelable<Parcelable>(KEY_MEDIA_INFO) as? AppMediaInfo
                }

                this@AppMediaService.mediaList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    options.getParcelableArrayList(KEY_MEDIA_LIST_INFO, AppMediaInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    options.getParcelableArrayList<AppMediaInfo>(KEY_MEDIA_LIST_INFO)
                }

                // When the options hold no item, this block is skipped; vodInfo stays null, and
                // the later step does nothing.
                this@AppMediaService.currentMediaInfo?.let { mediaInfo ->
                    val isMediaDownloaded = this@AppMediaService.mediaRepo.isMediaDownloaded(mediaInfo.mediaId)

                    // For a downloaded file, focus is requested and the local path is bound right
                    // away. vodInfo stays null, so the later step is skipped.
                    if (isMediaDownloaded) {
                        /**
                         * 请求音频焦点
                         */
                        this@AppMediaService.requestAudioFocus()
                        /**
                         * 本地媒体
                         */
                        this@AppMediaService.player?.run {
                            val url = this@AppMediaService.mediaRepo.getMediaFilePath(mediaInfo.mediaId!!)
                            val isAudio = this@AppMediaService.currentMediaInfo?.isAudio ?: false
                            AliyunPlayerWrapper.bindUrlSourceDefaults(this, url, isAudio)
                        }
                    } else {
                        // Otherwise vodInfo is fetched with a blocking request on the IO thread.
                        this@AppMediaService.vodInfo = WelderexAppRequestApi.vodInfo(
                            mediaInfo.dtype,
                            mediaInfo.grant,
                            mediaInfo.kcId,
                            mediaInfo.mediaId,
                        )
                        // Loading stops only when vodInfo is invalid and the item is not a video.
                        // An invalid video continues, publishes metadata, and later hits the error
                        // branch in the final step.
                        if (this@AppMediaService.vodInfo?.isVideoValid() != true && !mediaInfo.isVideo) {
                            WelderexAppUiApi.showToast(this@AppMediaService.vodInfo!!.msg)
                            return@let
                        }
                    }

                    // A serialization failure is logged, and the metadata then carries an empty
                    // string.
                    val jsonData = runCatching {
                        WelderexAppJsonApi.moshi.adapter(AppMediaInfo::class.java).nullSafe().toJson(mediaInfo)
                    }
                    jsonData.onFailure { WelderexLogApi.exception("WelderexAppJsonApi", it) }
                    val metadata = MediaMetadataCompat.Builder().run {
                        putString(KEY_MEDIA_DATA, jsonData.getOrNull() ?: "")
                        // The metadata media id is the item's kcId, not its mediaId.
                        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaInfo.kcId)
                        build()
                    }
                    val item = MediaBrowserCompat.MediaItem(metadata.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
                    val mediaItems = ArrayList<MediaBrowserCompat.MediaItem>()
                    mediaItems.add(item)
                    this@AppMediaService.mediaSession?.setMetadata(metadata)

                    result.sendResult(mediaItems)

                    // In background mode the foreground notification is started once per playback.
                    // It is refreshed on each load with the item's neighbours in the list.
                    if (AppMediaClient.getInstance().playMode == MediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND) {
                        if (this@AppMediaService.notification == null) {
                            this@AppMediaService.notification = this@AppMediaService.notificationBuilder.buildNotification()
                            this@AppMediaService.startForeground(NOTIFICATION_ID, this@AppMediaService.notification)
                        }
                        /**
                         * 更新多媒体通知
                         */
                        this@AppMediaService.notificationBuilder.updateNotification(
                            mediaInfo,
                            this@AppMediaService.getPreviousMediaInfo(),
                            this@AppMediaService.getNextMediaInfo(),
                        )
                    }
                }
            }

            // Runs back on Main after loading, and only when vodInfo was fetched, which is the
            // network path.
            this@AppMediaService.vodInfo?.run {
                /**
                 * 本地媒体文件存在时直接返回
                 */
                if (this@AppMediaService.mediaRepo.isMediaDownloaded(currentMediaInfo?.mediaId)) {
                    return@launch
                }
                // For a valid vodInfo, focus is requested and the auth source is bound. The fourth
                // argument is the item's isAudio on the play page and true everywhere else; the
                // last argument is always false.
                if (isVideoValid()) {
                    /**
                     * 请求音频焦点
                     */
                    this@AppMediaService.requestAudioFocus()
                    val activity = AppBaseApplication.application.currentActivity
                    val isMediaPlayPage = activity?.intent?.action == MEDIA_ACTION_PLAY_PAGE

                    WelderexLogApi.iLog("onLoadChildren() currentActivity=${activity?.javaClass?.simpleName} isMediaPlayPage=$isMediaPlayPage")
                    this@AppMediaService.player?.run {
                        bindAuthSource(
                            videometa!!.VideoId!!,
                            playauth!!,
                            region,
                            if (isMediaPlayPage) {
                                this@AppMediaService.currentMediaInfo?.isAudio == true
                            } else {
                                true
                            },
                            false,
                        )
                    }
                } else {
                    // Because this branch runs only when isVideoValid() is false,
                    // setMediaPlaybackState falls into its invalid-media branch. It publishes
                    // STATE_PAUSED with ACTION_PAUSE, attaches vodInfo.state as the error code and
                    // msg as the message, and then cancels the notification.
                    this@AppMediaService.setMediaPlaybackState(PlaybackStateCompat.STATE_ERROR, null, null, state, msg)
                }
            }
        }
    }

    fun getNextMediaInfo(): AppMediaInfo? {
        WelderexLogApi.error(tag, "getNextMediaInfo() showPrompts=false")
        // A missing item or index counts as 0. getOrNull returns null past the end or when the
        // list is null; for example, mediaIndex 4 in a five-item list asks for index 5 and gets
        // null.
        val currentIndex = currentMediaInfo?.mediaIndex ?: 0
        val mediaInfo = mediaList?.getOrNull(currentIndex.inc())
        if (null == mediaInfo) {
            return null
        }
        WelderexLogApi.debug(tag, "onSkipNextVideo() mediaInfo=$mediaInfo")
        return mediaInfo
    }

    fun getPreviousMediaInfo(): AppMediaInfo? {
        WelderexLogApi.error(tag, "getPreviousMediaInfo() showPrompts=false")
        // Index 0 asks for index -1, which getOrNull turns into null rather than an exception.
        val currentIndex = currentMediaInfo?.mediaIndex ?: 0
        val mediaInfo = mediaList?.getOrNull(currentIndex.dec())
        if (null == mediaInfo) {
            return null
        }
        WelderexLogApi.debug(tag, "getPreviousMediaInfo() mediaInfo=$mediaInfo")
        return mediaInfo
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Hands media button intents to the session, which dispatches them to sessionCallback.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 当前是否处于视频的媒体播放页面
     */
    private fun isMediaPlayPage(): Boolean {
        // True only when the current item is a video and the front activity was started with the
        // play page action. Audio items are never treated as being on that page.
        if (currentMediaInfo?.isVideo == true) {
            val action = AppBaseApplication.application.currentActivity?.intent?.action
            return action == MEDIA_ACTION_PLAY_PAGE
        }
        return false
    }

    private fun requestAudioFocus() {
        try {
            if (audioManager == null) {
                audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            // Uses the stream-based request with transient gain and ignores the result. Focus
            // changes are delivered to audioFocusListener.
            audioManager?.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    private fun addDownloadTask(mediaInfo: AppMediaInfo?, vodInfo: AppVodInfo) {
        mediaInfo ?: return
        val repo = mediaRepo
        val mediaId = mediaInfo.mediaId
        WelderexLogApi.nLog("${repo.logTag}->addDownloadTask() mediaId=$mediaId")
        // Keeps at most one downloader per mediaId. Null or empty ids are skipped, and ids already
        // in the map are skipped too.
        if (mediaId.isNullOrEmpty()) {
            return
        }

        if (repo.downloaders.containsKey(mediaId)) {
            WelderexLogApi.debug(repo.logTag, "addDownloadTask() mediaId=$mediaId is in the download queue")
            return
        }
        // Each listener receives the shared repo and the item. The prepared and error listeners
        // also get the downloader itself.
        val downloader = AliDownloaderFactory.create(repo.context).apply {
            setSaveDir(repo.downloadPath)
            setOnPreparedListener(PreparedListener(this, repo, mediaInfo))
            setOnProgressListener(ProgressListener(repo, mediaInfo))
            setOnErrorListener(MediaDownloadErrorListener(this, repo, mediaInfo))
            setOnCompletionListener(MediaCompletionListener(this, repo, mediaInfo))
            val config = DownloaderConfig().apply {
                // Connection timeout is 3 seconds and the network timeout is 5000 milliseconds.
                mConnectTimeoutS = 3
                mNetworkTimeoutMs = 5000L
            }
            setDownloaderConfig(config)
        }

        // The downloader enters the map before prepare, so a second request for the same id during
        // preparation is rejected.
        repo.downloaders[mediaId] = downloader

        // The vid comes from the item, while the play auth and region come from the given vodInfo.
        val vidAuth = VidAuth().apply {
            setVid(mediaId)
            setPlayAuth(vodInfo.playauth)
            setRegion(vodInfo.region)
        }

        downloader.prepare(vidAuth)
    }

    fun setMediaPlaybackState(
        state: Int,
        position: Long? = null,
        extras: Bundle? = null,
        errorCode: Int? = null,
        errorMessage: CharSequence? = null,
    ) {
        WelderexLogApi.info(tag, "setMediaPlaybackState() state=$state")
        // The published state is chosen in one of three ways: media that is valid or downloaded, a
        // skip on invalid media, or invalid media, which is forced to paused.
        val stateBuilder = PlaybackStateCompat.Builder()
        var currentState = state
        val elapsedTime: Long
        val speed: Float
        val actionFlag: Long
        val realPosition: Long

        val isValid = vodInfo?.isVideoValid() ?: false

        if (isValid || mediaRepo.isMediaDownloaded(currentMediaInfo?.mediaId)) {
            // STATE_NONE opens the play page and returns without publishing any state or touching
            // the notification.
            if (state == PlaybackStateCompat.STATE_NONE) {
                /**
                 * 打开媒体播放页面
                 */
                WelderexLogApi.uLog("openMediaPlayPage() kcId=${currentMediaInfo?.kcId}")
                val mediaId = currentMediaInfo?.kcId
                // Without a kcId, the current activity's class is restarted in a new task, falling
                // back to the launch intent when no live activity exists. With a kcId, the play
                // page action is started inside this package.
                if (mediaId.isNullOrEmpty()) {
                    val currentActivity = AppBaseApplication.application.currentActivity
                    if (currentActivity != null && !currentActivity.isFinishing) {
                        val appIntent = Intent(AppBaseApplication.application, AppBaseApplication.application.currentActivity!!::class.java)
                        appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        AppBaseApplication.application.startActivity(appIntent)
                    } else {
                        val appIntent = AppBaseApplication.application.packageManager.getLaunchIntentForPackage(AppBaseApplication.application.packageName)
                        if (appIntent != null) {
                            appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            AppBaseApplication.application.startActivity(appIntent)
                        }
                    }
                } else {
                    val context = AppBaseApplication.application
                    val openIntent = Intent().apply {
                        setPackage(AppBaseApplication.application.packageName)
                        action = MEDIA_ACTION_PLAY_PAGE
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra(EXTRA_MEDIA_FROM_NOTIFY, true)
                    }
                    context.startActivity(openIntent)
                }
                return
            }

            // Paused and error states offer play, while playing and connecting offer pause. Every
            // other valid state offers no action.
            actionFlag = when (state) {
                PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_ERROR -> PlaybackStateCompat.ACTION_PLAY
                PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_CONNECTING -> PlaybackStateCompat.ACTION_PAUSE
                else -> 0L
            }
            // The position carries the buffering percent or the player error code when given,
            // otherwise 0.
            realPosition = position ?: 0L
            speed = playbackSpeed
            elapsedTime = SystemClock.elapsedRealtime()
        } else if ((state == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS) || (state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT)) {
            actionFlag = 0L
            realPosition = position ?: 0L
            speed = playbackSpeed
            elapsedTime = SystemClock.elapsedRealtime()
        } else {
            /**
             * 媒体无效时统一置为暂停状态
             */
            currentState = PlaybackStateCompat.STATE_PAUSED
            actionFlag = PlaybackStateCompat.ACTION_PAUSE
            realPosition = position ?: 0L
            speed = playbackSpeed
            elapsedTime = SystemClock.elapsedRealtime()
        }

        // The update time is the elapsed realtime, so clients can extrapolate the position at the
        // published speed.
        stateBuilder.setState(currentState, realPosition, speed, elapsedTime)
        stateBuilder.setActions(actionFlag)
        // Only the invalid-vodInfo path in onLoadChildren passes an error code, along with
        // vodInfo's state and msg.
        if (errorCode != null) {
            stateBuilder.setErrorMessage(errorCode, errorMessage)
        }
        if (extras != null) {
            stateBuilder.setExtras(extras)
        }
        this.mediaSession?.setPlaybackState(stateBuilder.build())

        /**
         * 媒体无效时不显示 Notification
         */
        if (vodInfo?.isVideoValid() != true && !this@AppMediaService.mediaRepo.isMediaDownloaded(currentMediaInfo?.mediaId)) {
            this@AppMediaService.notificationManager.cancel(NOTIFICATION_ID)
            return
        }

        if (AppMediaClient.getInstance().playMode == MediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND) {
            this@AppMediaService.apply {
                /**
                 * 更新多媒体通知状态栏
                 */
                try {
                    // The notification icon follows the state read back through mediaController.
                    val mediaState = this@AppMediaService.mediaController.playbackState
                    WelderexLogApi.info(tag, "updateNotification() state=${mediaState?.state}")
                    when (mediaState?.state) {
                        // Only the first connecting state switches to the pause icon and sets
                        // pendingUpdate. Later connecting states leave the icon alone while that
                        // flag is true.
                        PlaybackStateCompat.STATE_CONNECTING -> {
                            mediaState?.extras?.getLong(KEY_MEDIA_DURING)
                            this@AppMediaService.notificationBuilder.also {
                                if (false == it.pendingUpdate) {
                                    it.showPauseIcon()
                                    it.pendingUpdate = true
                                }
                            }
                        }
                        // Playing shows the pause icon, and paused or error shows the play icon.
                        // Buffering, skipping and other states leave the icon unchanged.
                        PlaybackStateCompat.STATE_PLAYING -> {
                            this@AppMediaService.notificationBuilder.showPauseIcon()
                        }
                        PlaybackStateCompat.STATE_PAUSED -> {
                            this@AppMediaService.notificationBuilder.showPlayIcon()
                        }
                        PlaybackStateCompat.STATE_ERROR -> {
                            this@AppMediaService.notificationBuilder.showPlayIcon()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
            }
        }
    }
}
