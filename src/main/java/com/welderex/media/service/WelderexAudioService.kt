/*
 * Runs a foreground media browser service that plays one lesson's audio at a time through an
 * Aliyun player, and publishes its state through a MediaSessionCompat and a custom notification. A
 * client calls the options overload of onLoadChildren with a lexicon id and a lesson id. The
 * service then reads the lesson JSON from that lexicon, works out the neighbouring lessons and the
 * cover image, fetches VOD auth data, returns a single playable item, and binds and prepares the
 * player. Transport commands come from session controls, from media-button intents through
 * onStartCommand, and from broadcasts through MediaPlayerReceiver, and all of them end in
 * sessionCallback. Those commands and the player events from playerListener pass through
 * updatePlaybackState, which maps them to session states and either refreshes or cancels
 * notification 2560, depending on currentMediaInfo.
 */
package com.welderex.media.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.VidAuth
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.pojo.AppMediaBinInfo

import welderex.hub.AudioFocusListener
import welderex.hub.ConfigFlag
import welderex.hub.GsonProvider
import welderex.hub.NotificationHelper3
import welderex.hub.PlayerListener
import welderex.hub.VideoPlayer

import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one VideoPlayer wrapper, one media session and one notification id, 2560, for the life of
 * the service. Each loaded lesson reuses them. That id must stay the same across startForeground,
 * notify and cancel, or stale notifications would remain.
 */
class WelderexAudioService : MediaBrowserServiceCompat() {

    /**
     * Wrapper created in onCreate. Its inner player field holds the Aliyun player, which is
     * created lazily in onLoadChildren and set to null in onDestroy, so the next bind builds a
     * fresh one.
     */
    @JvmField
    internal var player: VideoPlayer? = null

    // 因失去音频焦点而暂停，重新获得焦点时恢复播放
    @JvmField
    var resumeOnFocusGain = false
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Assigned in onCreate only when sessionToken is non-null. updatePlaybackState reads it inside
     * a try, so an access before assignment is logged instead of thrown.
     */
    private lateinit var mediaController: MediaControllerCompat
    private val tag by lazy { "WelderexAudioService" }
    /**
     * Built in onCreate. Its collapse and expand remote views are changed in place and then
     * reposted under id 2560.
     */
    private lateinit var notificationBuilder: NotificationHelper3
    private lateinit var notificationManager: NotificationManagerCompat
    /**
     * Cancelled in onDestroy, which stops any lesson load still running. As a SupervisorJob, one
     * failed load coroutine does not cancel the scope for later loads.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    private lateinit var mediaPlayerReceiver: MediaPlayerReceiver
    private var audioManager: AudioManager? = null
    /**
     * The lesson last loaded, or null when there is none. updatePlaybackState checks its vodData
     * to choose between the real state and a forced PAUSED state, and to decide whether the
     * notification is kept or cancelled.
     */
    private var currentMediaInfo: AppMediaBinInfo? = null
    private var started = false
    /**
     * Passed as the speed of every PlaybackStateCompat this service publishes.
     */
    private val playbackSpeed: Float by ConfigFlag("00676", 1.0f)
    /**
     * One shared Bundle that the buffering and prepared callbacks both change and hand to
     * setExtras. Because it is the same instance each time, the duration key is overwritten rather
     * than added again.
     */
    private val extrasBundle by lazy { Bundle() }
    private val gson: Gson by lazy { GsonProvider.create() }

    /**
     * Requests transient focus on STREAM_MUSIC and fetches the AudioManager lazily if onCreate did
     * not get it. Failures are only logged, so playback goes ahead without focus. It is called
     * from onPlay and just before a data source is bound.
     */
    private fun requestAudioFocus() {
        try {
            if (null == audioManager) {
                audioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            audioManager?.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * The same instance is passed to requestAudioFocus and to abandonAudioFocus. AudioManager
     * identifies the focus request to drop by its listener.
     */
    private val audioFocusListener = AudioFocusListener(this, 1)

    /**
     * The single handler for transport actions. MediaPlayerReceiver and playerListener also call
     * its methods directly, so session controls, broadcasts and player completion share one code
     * path.
     */
    @JvmField
    internal val sessionCallback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        // The player is left alone here; only the state is published. updatePlaybackState skips
        // its action mapping for the two skipping states, so the action mask is 0.
        override fun onSkipToPrevious() {
            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS)
        }

        override fun onSkipToNext() {
            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT)
        }

        // Pauses only from started or prepared. PAUSED is published in every case, so a pause
        // while idle still reaches the session.
        override fun onPause() {
            WelderexLogApi.info(tag, "sessionCallback onPause()")
            val aliyunVodPlayer = player
            if (aliyunVodPlayer != null) {
                if (aliyunVodPlayer.playerState == IPlayer.started || aliyunVodPlayer.playerState == IPlayer.prepared) {
                    aliyunVodPlayer.player?.pause()
                }
            }
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
        }

        // Starts from paused, prepared or error; in any other player state no start call is made,
        // but PLAYING is still published. Audio focus is requested after the state update.
        override fun onPlay() {
            WelderexLogApi.info(tag, "sessionCallback onPlay()")
            val aliyunVodPlayer = player
            if (aliyunVodPlayer != null) {
                if (aliyunVodPlayer.playerState == IPlayer.paused
                    || aliyunVodPlayer.playerState == IPlayer.prepared
                    || aliyunVodPlayer.playerState == IPlayer.error
                ) {
                    aliyunVodPlayer.player?.start()
                }
            }
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
            requestAudioFocus()
        }

        // Delegates straight to the wrapper's seekTo2 without publishing a state, and
        // onSeekComplete below is empty.
        override fun onSeekTo(position: Long) {
            WelderexLogApi.info(tag, "sessionCallback onSeekTo() pos=$position")
            player?.seekTo2(position)
        }

        // STOPPED is published first, while currentMediaInfo still holds valid VOD data, so the
        // session sees STOPPED itself. Once the info is cleared, any later update is forced to
        // PAUSED and cancels the notification. The player is then stopped, notification 2560 is
        // cancelled, the service leaves the foreground and focus is abandoned. If no valid media
        // was loaded, STOPPED is already reported as PAUSED.
        override fun onStop() {
            WelderexLogApi.error(tag, "sessionCallback onStop()")
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)
            currentMediaInfo = null
            player?.player?.stop()
            notificationManager.cancel(2560)
            // Both branches remove the notification while leaving the foreground. The int-flag
            // overload only exists from API 24 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            } else {
                stopForeground(true)
            }
            try {
                if (null == audioManager) {
                    audioManager =
                        this@WelderexAudioService.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                }
                audioManager?.abandonAudioFocus(audioFocusListener)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * 接收自定义Command事件
         * */
        override fun onCustomAction(action: String?, extras: Bundle?) {
            // For open, STATE_NONE with valid media makes updatePlaybackState return without
            // publishing anything. With no valid media, NONE is turned into PAUSED with
            // ACTION_PAUSE and the notification is cancelled. For stop, the full onStop path runs.
            if (action == "com.welderex.media.action.open") {
                updatePlaybackState(PlaybackStateCompat.STATE_NONE)
            } else if (action == "com.welderex.media.action.stop") {
                onStop()
            }
        }
    }

    /**
     * Turns player events into session states. For buffering and loading, the position slot
     * carries a percentage rather than milliseconds, so for example 45 means 45 percent.
     */
    private val playerListener = object : PlayerListener {
        override fun onBufferingUpdate(percent: Int) {
            // Duration in seconds from the wrapper, stored as Long, or 0 when there is no player.
            // The same key is read back in updatePlaybackState's CONNECTING branch.
            val bundle = extrasBundle.apply {
                putLong(
                    "extra_key_media_during",
                    player?.durationSeconds?.toLong() ?: 0L
                )
            }
            updatePlaybackState(
                PlaybackStateCompat.STATE_CONNECTING,
                position = percent.toLong(),
                extras = bundle
            )
        }

        override fun onSeekComplete() {
        }

        // PLAYING 由 onPrepared 或播放请求发布
        override fun onStart() {
        }

        // Autoplay is enabled at bind time, so prepared is treated as playing. This PLAYING state
        // switches both notification views to the pause icon, and it carries the duration in the
        // extras.
        override fun onPrepared() {
            val bundle = extrasBundle.apply {
                putLong(
                    "extra_key_media_during",
                    player?.durationSeconds?.toLong() ?: 0L
                )
            }
            updatePlaybackState(
                PlaybackStateCompat.STATE_PLAYING,
                extras = bundle
            )
        }

        // Completion reuses the stop path, so the finished lesson clears currentMediaInfo, removes
        // the notification and ends the foreground state.
        override fun onCompletion() {
            sessionCallback.onStop()
        }

        // BUFFERING has no branch in updatePlaybackState's mapping, so with valid media it is
        // published with action mask 0.
        override fun onLoadingBegin() {
            updatePlaybackState(
                PlaybackStateCompat.STATE_BUFFERING,
            )
        }

        override fun onLoadingProgress(percent: Int) {
            updatePlaybackState(
                PlaybackStateCompat.STATE_BUFFERING,
                position = percent.toLong(),
            )
        }

        // The end of loading is reported as BUFFERING at 100, not as a new state. A later PLAYING
        // comes only from onPrepared or onPlay.
        override fun onLoadingEnd() {
            updatePlaybackState(
                PlaybackStateCompat.STATE_BUFFERING,
                position = 100L,
            )
        }

        // Passes error code 0 and no message. updatePlaybackState attaches a message only when a
        // code is given, so the error text stays empty.
        override fun onError() {
            updatePlaybackState(
                PlaybackStateCompat.STATE_ERROR,
                errorCode = 0,
            )
        }
    }

    /**
     * 这里创建MediaSession，并把"token"回调给客户端
     * */
    override fun onCreate() {
        // The session is built first so that its token exists before the controller is created.
        // The player and its listener come next, then the notification. startForeground is called
        // at once with the base notification.
        super.onCreate()
        // Points the session at the library's MediaButtonReceiver, the same receiver whose pending
        // intent is set below.
        val mediaButtonComponentName = ComponentName(
            applicationContext,
            MediaButtonReceiver::class.java
        )
        // Create a MediaSessionCompat
        mediaSession = MediaSessionCompat(
            applicationContext,
            "WelderexAudioService",
            mediaButtonComponentName,
            null,
        ).apply {
            setCallback(sessionCallback, null)
            // Enable callbacks from MediaButtons and TransportControls
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)

            // An explicit broadcast intent to MediaButtonReceiver, wrapped as an immutable
            // PendingIntent with request code 0. Recent Android versions require the mutability
            // flag to be stated.
            val mediaButtonIntent =
                Intent(Intent.ACTION_MEDIA_BUTTON).apply { setClass(this@WelderexAudioService, MediaButtonReceiver::class.java) }
            val mbrIntent = PendingIntent.getBroadcast(
                this@WelderexAudioService, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE
            )
            setMediaButtonReceiver(mbrIntent)
            // Publishing the token here lets connecting MediaBrowser clients build controllers for
            // this session.
            setSessionToken(this.sessionToken)
        }

        // The listener is added once per service instance. The list is created first when the
        // wrapper has none, so the non-null assertion cannot fail.
        player = VideoPlayer().apply {
            if (clist == null) {
                clist = ArrayList()
            }
            clist!!.add(playerListener)
        }

        // 通知
        val context = AppBaseApplication.application
        notificationBuilder = NotificationHelper3(context)
        notificationManager = NotificationManagerCompat.from(AppBaseApplication.application)

        //生成基本的初始通知消息
        val runningNotification: Notification =
            notificationBuilder.buildNotification()
        //设置为前台服务，传递一个缺省通知的id
        this.startForeground(2560, runningNotification)
        // The token was set just above, so in practice the controller is created. The let only
        // guards the nullable getter.
        sessionToken?.let {
            mediaController = MediaControllerCompat(this, it)
        }

        // One filter covers the becoming-noisy system broadcast and the six app actions handled in
        // MediaPlayerReceiver. A registration failure is logged so the service still starts, and
        // onDestroy then catches the unregister error.
        mediaPlayerReceiver = MediaPlayerReceiver()
        try {
            val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY).apply {
                addAction("com.welderex.media.action.previous")
                addAction("com.welderex.media.action.next")
                addAction("com.welderex.media.action.play_pause")
                addAction("com.welderex.media.action.pause")
                addAction("com.welderex.media.action.stop")
                addAction("com.welderex.media.action.open")
            }
            this.registerReceiver(mediaPlayerReceiver, filter)
        } catch (e: Exception) {
            WelderexLogApi.exception("MediaPlayerReceiver", e)
        }

        // A safe cast, so a missing service leaves the field null. requestAudioFocus and onStop
        // then try to fetch it again.
        this.audioManager = this.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Browser-level custom actions are only logged. The session-level onCustomAction in
     * sessionCallback is the one that acts on open and stop.
     */
    override fun onCustomAction(
        action: String,
        extras: Bundle?,
        result: Result<Bundle>
    ) {
        WelderexLogApi.info(tag, "onCustomAction() action=$action")
    }

    /**
     * Releases the session, cancels pending loads, then stops and releases the Aliyun player. The
     * player is set to null so a later bind would create a new one. unregisterReceiver throws if
     * registration never took place, hence the try.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaSession?.release()
        serviceJob.cancel()
        player?.player?.stop()
        player?.player?.release()
        player?.player = null
        try {
            this.unregisterReceiver(mediaPlayerReceiver)
        } catch (e: Exception) {
            WelderexLogApi.exception("MediaPlayerReceiver", e)
        }
        audioManager?.abandonAudioFocus(audioFocusListener)
    }

    /**
     * The root id is the app type id as a string. Only callers from this app's own package get a
     * root.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        WelderexLogApi.info(
            tag,
            "onGetRoot() clientPackageName=$clientPackageName clientUid=$clientUid"
        )
        if (this.packageName == clientPackageName) {
            return BrowserRoot(WelderexAppEnvApi.getAtypeId().toString(), null)
        } else {
            // If the request comes from an untrusted package, return null so no content
            // is returned.
            return null
        }
    }

    /**
     * Only the overload that takes options loads a lesson; this one logs the parent id and nothing
     * else.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        WelderexLogApi.info(tag, "onLoadChildren() parentId=$parentId no options")
    }

    /**
     * handleIntent turns ACTION_MEDIA_BUTTON key events into calls on the session callback and
     * ignores any other intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //看是不是media button事件
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The result is detached so it can be sent after the asynchronous load. The lexicon id, the
     * lesson id and a reverse-order flag come from the options; the parent id is only logged.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>,
        options: Bundle
    ) {
        WelderexLogApi.info(tag, "onLoadChildren() parentId=$parentId has options")
        result.detach()

        serviceScope.launch(Dispatchers.Main) {
            // Records whether the item list was sent, so that the paths which produce no item
            // still send a null result after the IO block.
            var resultSent = false
            withContext(Dispatchers.IO) {
                val ciku = options.getString("extra_key_media_ciku")
                val kcId = options.getString("extra_key_media_kcId")
                val sortReverse =
                    options.getBoolean("extra_key_media_sort_reverse", false)
                val adict = WelderexAppLexiconApi.getADict(ciku)
                // Lesson JSON is stored in the lexicon under data/ followed by the lesson id and
                // .bin.
                val json = adict?.searchByKey2("data/${kcId}.bin")
                if (!json.isNullOrEmpty()) {
                    val info = gson.fromJson(json, AppMediaBinInfo::class.java)
                    // Written on Main because the session callbacks and updatePlaybackState, which
                    // read it, run outside this IO block.
                    withContext(Dispatchers.Main) { currentMediaInfo = info }
                    if (info != null) {
                        if (!info.chatu.isNullOrEmpty()) {
                            // Keeps the stored path from cover_images onward. For example,
                            // a/b/cover_images/c.jpg becomes cover_images/c.jpg, and that key is
                            // looked up in the lexicon. The image bytes are saved under image/
                            // plus the lesson id.
                            val substring = info.chatu!!.substring(
                                info.chatu!!.indexOf("cover_images")
                            )
                            val adict = WelderexAppLexiconApi.getADict(ciku)
                            val buffer = adict?.searchByKeyForBuffer2(substring)
                            info.kcAuthorIconPath = WelderexAppFileApi.saveFile(
                                WelderexAppFileApi.getFileStoragePath("image/") + kcId, buffer
                            )
                        }
                        // Finds the neighbours in the list, after reversing it in place when
                        // requested. For ids [a, b, c] and current id b, the index is 1, previous
                        // is a and next is c. Reversed to [c, b, a], previous is c and next is a.
                        // An id not in the list gives index 0, with no previous and element 1 as
                        // next.
                        val allContentIds = info.allContentIds
                        if (null != allContentIds) {
                            if (sortReverse) {
                                allContentIds.reverse()
                            }
                            var index = allContentIds.indexOf(info.id)
                            if (index < 0) index = 0
                            info.kcIndex = index
                            if (info.kcIndex > 0) {
                                info.previousLessonId = allContentIds[info.kcIndex - 1]
                            }
                            if (info.kcIndex < allContentIds.size - 1) {
                                info.nextLessonId = allContentIds[info.kcIndex + 1]
                            }
                        }
                        info.cikuId = ciku
                        info.reverse = sortReverse
                        // Fetches VOD auth data for the lesson on the IO dispatcher. The result
                        // decides whether the lesson is playable at all.
                        val vodInfo = WelderexAppRequestApi.vodInfo(
                            info.dtype,
                            info.grant,
                            info.id,
                            info.videoid
                        )
                        if (vodInfo.isVideoValid()) {
                            withContext(Dispatchers.Main) { info.vodData = vodInfo }
                            // The metadata carries the whole lesson as JSON under
                            // extra_key_media_info, plus the media id. Its description becomes the
                            // single playable item returned to the client.
                            val mediaMetadata =
                                MediaMetadataCompat.Builder().apply {
                                    putString("extra_key_media_info", gson.toJson(info))
                                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, info.id)
                                }.build()
                            val item = MediaBrowserCompat.MediaItem(mediaMetadata.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
                            val datas = mutableListOf(item)
                            mediaSession?.setMetadata(mediaMetadata)
                            result.sendResult(datas)
                            resultSent = true
                            // 用当前课程信息刷新通知栏
                            withContext(Dispatchers.Main) {
                            with(notificationBuilder) {
                                val media = currentMediaInfo
                                if (media != null) {
                                    collapseContentView.setTextViewText(R.id.tv_lesson_title, media.title)
                                    collapseContentView.setTextViewText(R.id.tv_lesson_sub_title, media.speaker)
                                    if (WelderexAppFileApi.isFileExist(media.kcAuthorIconPath)) {
                                        val bitmap = BitmapFactory.decodeFile(media.kcAuthorIconPath)
                                        collapseContentView.setImageViewBitmap(R.id.iv_author, bitmap)
                                    } else {
                                        collapseContentView.setImageViewResource(
                                            R.id.iv_author,
                                            R.drawable.media_audio_cover_module_default
                                        )
                                    }
                                    if (!media.previousLessonId.isNullOrEmpty()) {
                                        collapseContentView.setImageViewResource(
                                            R.id.iv_media_previous,
                                            R.drawable.media_audio_retreat_black
                                        )
                                    } else {
                                        collapseContentView.setImageViewResource(
                                            R.id.iv_media_previous,
                                            R.drawable.media_study_backward_grey
                                        )
                                    }
                                    if (!media.nextLessonId.isNullOrEmpty()) {
                                        collapseContentView.setImageViewResource(
                                            R.id.iv_media_next,
                                            R.drawable.media_audio_tc_advance_black
                                        )
                                    } else {
                                        collapseContentView.setImageViewResource(
                                            R.id.iv_media_next,
                                            R.drawable.media_study_forward_grey
                                        )
                                    }
                                    expandContentView.setTextViewText(R.id.tv_lesson_title_expand, media.title)
                                    expandContentView.setTextViewText(R.id.tv_lesson_sub_title_expand, media.speaker)
                                    if (WelderexAppFileApi.isFileExist(media.kcAuthorIconPath)) {
                                        val bitmap = BitmapFactory.decodeFile(media.kcAuthorIconPath)
                                        expandContentView.setImageViewBitmap(R.id.iv_author_expand, bitmap)
                                    } else {
                                        expandContentView.setImageViewResource(
                                            R.id.iv_author_expand,
                                            R.drawable.media_audio_cover_module_default
                                        )
                                    }
                                    if (!media.previousLessonId.isNullOrEmpty()) {
                                        expandContentView.setImageViewResource(
                                            R.id.iv_media_previous_expand,
                                            R.drawable.media_audio_retreat_black
                                        )
                                    } else {
                                        expandContentView.setImageViewResource(
                                            R.id.iv_media_previous_expand,
                                            R.drawable.media_study_backward_grey
                                        )
                                    }
                                    if (!media.nextLessonId.isNullOrEmpty()) {
                                        expandContentView.setImageViewResource(
                                            R.id.iv_media_next_expand,
                                            R.drawable.media_audio_tc_advance_black
                                        )
                                    } else {
                                        expandContentView.setImageViewResource(
                                            R.id.iv_media_next_expand,
                                            R.drawable.media_study_forward_grey
                                        )
                                    }
                                }
                                // Reposts under the foreground id so that the updated views
                                // replace the current notification.
                                getNotificationManager()?.notify(2560, notification)
                            }
                            }
                        } else {
                            // A lesson whose VOD data is not valid stays in currentMediaInfo
                            // without vodData. The check after this block then takes the error
                            // branch.
                            WelderexAppUiApi.showToast(vodInfo.msg)
                        }
                    }
                } else {
                    // With no lesson JSON, nothing is playable, so updatePlaybackState will force
                    // PAUSED and cancel the notification.
                    withContext(Dispatchers.Main) { currentMediaInfo = null }
                }
            }
            if (!resultSent) {
                result.sendResult(null)
            }
            // Decides between binding and reporting an error, based on the VOD data stored for the
            // loaded lesson.
            val playerBind = currentMediaInfo?.vodData?.isVideoValid() ?: false
            if (playerBind) {
                // Focus is requested before the data source is bound, so that the autoplay that
                // follows prepare runs with focus.
                requestAudioFocus()
                // 绑定点播数据源并准备播放
                val aliyunVodPlayer = player
                if (aliyunVodPlayer != null) {
                    val videoId = currentMediaInfo?.vodData?.videometa?.VideoId
                    val playAuth = currentMediaInfo?.vodData?.playauth
                    val region = currentMediaInfo?.vodData?.region
                    WelderexLogApi.info(
                        aliyunVodPlayer.tag,
                        "bindDataSourceWithStsSource() aliyunVodPlayer=${aliyunVodPlayer.player}"
                    )
                    // The Aliyun player is created on the first bind or after onDestroy has set it
                    // to null. Otherwise the existing player is reused, and the new data source
                    // replaces the old one.
                    if (aliyunVodPlayer.player == null) {
                        aliyunVodPlayer.player = AliPlayerFactory.createAliPlayer(AppBaseApplication.application)
                    }
                    // The VOD source is built from the video id, play auth and region in the
                    // fetched VOD data.
                    val vidAuth = VidAuth()
                    vidAuth.setVid(videoId)
                    vidAuth.setPlayAuth(playAuth)
                    vidAuth.setRegion(region)
                    aliyunVodPlayer.player?.setDataSource(vidAuth)
                    // With no loop and autoplay on, playback starts after prepare without a call
                    // to onPlay, and completion leads to onStop.
                    aliyunVodPlayer.player?.setLoop(false)
                    aliyunVodPlayer.player?.setAutoPlay(true)
                    // These player config values are in milliseconds: a 10 s network timeout with
                    // 2 retries, 5 s maximum delay, 30 s maximum buffer, 3 s high-water buffer and
                    // 0.5 s of buffer before start.
                    val config = aliyunVodPlayer.player?.getConfig()
                    config?.mNetworkTimeout = 10000
                    config?.mNetworkRetryCount = 2
                    config?.mMaxDelayTime = 5000
                    config?.mMaxBufferDuration = 30000
                    config?.mHighBufferDuration = 3000
                    config?.mStartBufferDuration = 500
                    aliyunVodPlayer.player?.setConfig(config)
                    WelderexLogApi.info(
                        aliyunVodPlayer.tag,
                        "bindDataSourceWithUrlSource() aliyunVodPlayer=${aliyunVodPlayer.player}"
                    )
                    val cacheConfig = CacheConfig()
                    cacheConfig.mEnable = true
                    // Int.MAX_VALUE seconds places no practical limit on duration. The cache stays
                    // in the download/ storage folder with a 200 MB size cap.
                    cacheConfig.mMaxDurationS = 2147483647L
                    cacheConfig.mDir = WelderexAppFileApi.getFileStoragePath("download/")
                    cacheConfig.mMaxSizeMB = 200
                    aliyunVodPlayer.player?.setCacheConfig(cacheConfig)
                    // prepare is called last, after the source, the config and the cache are set.
                    // The listener's onPrepared then publishes PLAYING.
                    aliyunVodPlayer.player?.prepare()
                }
            } else {
                // Here vodData is null for any lesson loaded by this method, so the error code and
                // message are both null. updatePlaybackState then publishes PAUSED with code 0 and
                // no message, and cancels the notification.
                updatePlaybackState(
                    PlaybackStateCompat.STATE_ERROR,
                    errorCode = currentMediaInfo?.vodData?.state,
                    errorMessage = currentMediaInfo?.vodData?.msg,
                )
            }
        }
    }

    /**
     * The central state publisher. The skipping states pass through with action mask 0. With valid
     * media, NONE returns early, PAUSED and ERROR get ACTION_PAUSE, PLAYING and CONNECTING get
     * ACTION_PLAY, and any other state gets 0. Without valid media, every other state is published
     * as PAUSED with ACTION_PAUSE.
     */
    private fun updatePlaybackState(
        state: Int,
        position: Long? = null,
        extras: Bundle? = null,
        errorCode: Int? = null,
        errorMessage: CharSequence? = null
    ) {
        WelderexLogApi.info(tag, "setMediaPlaybackState() state=$state")
        val customActions = mutableListOf<PlaybackStateCompat.CustomAction>()
        // A missing position is published as 0, so events without progress reset the session
        // position.
        val savePos: Long = position ?: 0L
        var itemState = state
        var action: Long = 0
        if (itemState != PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS && itemState != PlaybackStateCompat.STATE_SKIPPING_TO_NEXT) {
            if (currentMediaInfo?.vodData?.isVideoValid() == true) {
                when (itemState) {
                    PlaybackStateCompat.STATE_NONE -> {
                        return
                    }

                    PlaybackStateCompat.STATE_PAUSED,
                    PlaybackStateCompat.STATE_ERROR -> {
                        action = PlaybackStateCompat.ACTION_PAUSE
                    }

                    PlaybackStateCompat.STATE_PLAYING,
                    PlaybackStateCompat.STATE_CONNECTING -> {
                        action = PlaybackStateCompat.ACTION_PLAY
                    }
                }
            } else {
                // 没有可播放的媒体时按暂停状态上报
                itemState = PlaybackStateCompat.STATE_PAUSED
                action = PlaybackStateCompat.ACTION_PAUSE
            }
        }
        // The update time is elapsedRealtime, as the session expects, and the buffered position is
        // always 0. The error code defaults to 0, and the message is attached only when a code is
        // passed. The custom action list is empty and no queue item is active.
        val playbackState = PlaybackStateCompat.Builder()
            .setState(itemState, savePos, playbackSpeed, SystemClock.elapsedRealtime())
            .setBufferedPosition(0L)
            .setActions(action)
            .setErrorMessage(errorCode ?: 0, if (errorCode != null) errorMessage else null)
            .apply { customActions.forEach { addCustomAction(it) } }
            .setActiveQueueItemId(-1L)
            .setExtras(extras)
            .build()
        mediaSession?.setPlaybackState(playbackState)
        // The notification is only touched for a valid lesson. The state is read back through
        // mediaController to choose the change, and exceptions, including an unset controller, are
        // logged.
        if (currentMediaInfo?.vodData?.isVideoValid() == true) {
            try {
                val mediaMetadataCompat = mediaController.playbackState
                WelderexLogApi.info(tag, "updateNotification() state=${mediaMetadataCompat?.state}")
                when (mediaMetadataCompat?.state) {
                    PlaybackStateCompat.STATE_CONNECTING -> {
                        mediaMetadataCompat?.extras?.getLong("extra_key_media_during")
                    }

                    // Playing shows the pause icon in both views, then reposts notification 2560
                    // so the change appears.
                    PlaybackStateCompat.STATE_PLAYING -> {
                        with(notificationBuilder) {
                            expandContentView.setImageViewResource(
                                R.id.iv_media_play_expand,
                                R.drawable.media_audio_tc_pause_black
                            )
                            collapseContentView.setImageViewResource(
                                R.id.iv_media_play,
                                R.drawable.media_audio_tc_pause_black
                            )
                            getNotificationManager()?.notify(2560, notification)
                        }
                    }

                    // PAUSED and ERROR both leave the icon to notificationBuilder.showPlayButton.
                    PlaybackStateCompat.STATE_PAUSED -> {
                        notificationBuilder.showPlayButton()
                    }

                    PlaybackStateCompat.STATE_ERROR -> {
                        notificationBuilder.showPlayButton()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        } else {
            // With no valid lesson the notification is removed. For example, after onStop clears
            // currentMediaInfo, any later state update cancels 2560 again.
            notificationManager.cancel(2560)
        }
    }

    /**
     * Maps the registered broadcast actions onto sessionCallback, so notification buttons and
     * audio becoming noisy, such as headphones being unplugged, follow the same path as session
     * controls.
     */
    private inner class MediaPlayerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            WelderexLogApi.error("MediaPlayerReceiver", "onReceive() action=${intent?.action}")
            when(intent?.action) {
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                    sessionCallback.onPause()
                }
                "com.welderex.media.action.previous" -> {
                    sessionCallback.onSkipToPrevious()
                }
                "com.welderex.media.action.next" -> {
                    sessionCallback.onSkipToNext()
                }
                "com.welderex.media.action.play_pause" -> {
                    // Pauses only when the player is started. Any other state, including prepared,
                    // paused or error, goes to onPlay.
                    var flag = false
                    if (player?.playerState == IPlayer.started && player?.playerState != IPlayer.paused) {
                        flag = true
                    }
                    if (flag) {
                        sessionCallback.onPause()
                    } else {
                        sessionCallback.onPlay()
                    }
                }
                "com.welderex.media.action.pause" -> {
                    sessionCallback.onPause()
                }
                "com.welderex.media.action.stop" -> {
                    // Routed through onCustomAction, so a stop broadcast runs the same stop path
                    // as a session custom action.
                    sessionCallback.onCustomAction("com.welderex.media.action.stop", null)
                }
                "com.welderex.media.action.open" -> {
                    sessionCallback.onCustomAction("com.welderex.media.action.open", null)
                }
            }
        }
    }

    companion object {
        // 供 Java 代码（AudioFocusListener）引用
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf()
    }
}
