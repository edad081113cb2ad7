/*
 * Keeps one app-wide player client that connects to AppMediaService through a MediaBrowserCompat
 * and gets a MediaControllerCompat from its session token. Session metadata and playback states
 * come back through controllerCallback and are passed on to listener, secondaryListener and
 * eventListener. startMediaPlay handles repeat taps on the same lesson, checks authorization
 * unless isFree is set, and records the new item. It then sends the item and the whole mediaList
 * to the service through a subscribe call. bindService has to connect first: until then browser
 * and controller are null and every transport call is skipped without notice.
 */
package com.welderex.framework.repo.media

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils

import androidx.annotation.UiThread

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.constant.AppBaseConstant
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.log.api.WelderexLogApi

import welderex.hub.MediaPlayMode
import welderex.hub.Md5Util

class AppMediaClient {

    // --- Singleton ---

    companion object {

        /**
         * Volatile, so the double-checked lock in getInstance sees a fully built object.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        internal var instance: AppMediaClient? = null

        /**
         * The outer check skips the lock once the instance exists. The inner check stops two
         * threads that both passed the outer check from creating two instances.
         */
        fun getInstance(): AppMediaClient {
            if (instance == null) {
                synchronized(AppMediaClient::class.java) {
                    if (instance == null) {
                        instance = AppMediaClient()
                    }
                }
            }
            return instance!!
        }

        /**
         * setPackage limits delivery to receivers inside this app's own package.
         */
        fun sendPlayPauseBroadcast(context: Context) {
            val intent = Intent("com.welderex.media.action.play_pause")
            intent.setPackage(AppBaseApplication.getInstance().packageName)
            context.sendBroadcast(intent)
        }

        /**
         * Returns a local path under the image storage folder, named dtype plus either the md5 of
         * a URL cover or the raw cover value. For example, dtype "en" with cover "a.png" gives
         * "en_a.png". An existing file is returned with no I/O. A missing URL cover returns
         * whatever downloadFileRequest returns. If the dictionary is missing or its lookup gives
         * null, the path is still returned even though nothing was written.
         */
        fun getCoverPath(mediaInfo: AppMediaInfo): String? {
            val cover = mediaInfo.cover
            // A null or empty cover gives null without touching storage.
            if (cover.isNullOrEmpty()) return null

            val isUrl = Md5Util.isUrl(cover)
            val coverName =
                if (isUrl) "${mediaInfo.dtype}_${Md5Util.md5(cover)}"
                else "${mediaInfo.dtype}_${mediaInfo.cover}"

            val coverPath = "${WelderexAppFileApi.getFileStoragePath("image/")}$coverName"
            if (!WelderexAppFileApi.isFileExist(coverPath)) {
                if (isUrl) {
                    return WelderexAppRequestApi.downloadFileRequest(cover, coverPath)
                } else {
                    // 从词典库里面获取音频封面
                    var coverByteArr: ByteArray? = null
                    WelderexAppLexiconApi.getADict(mediaInfo.cikuName)?.let {
                        coverByteArr = it.searchByKeyForBuffer2(cover)
                    }
                    // This return sits inside let, so it leaves getCoverPath with saveFile's
                    // result.
                    coverByteArr?.let { return WelderexAppFileApi.saveFile(coverPath, it) }
                }
            }
            return coverPath
        }
    }

    // --- 媒体播放器事件回调 ---

    interface PlayerListener {
        /**
         * Fired on STATE_PLAYING, and when a same-lesson request that is not from the user finds
         * the session already playing or connecting.
         */
        fun onStart()
        /**
         * Called only on STATE_CONNECTING; either value may be null.
         */
        fun onProgress(duration: Long?, position: Long?)
        fun onBuffering()
        fun onMediaChanged(mediaInfo: AppMediaInfo)
        /**
         * Gets the error code and message of a STATE_ERROR playback state.
         */
        fun onError3(errorCode: Int?, errorMessage: CharSequence?)
        fun onCompletion()
        fun onPause()
        fun onStop()
    }

    interface MediaEventListener {
        /**
         * Receives the configured grants array, not the grant of the item that was refused.
         */
        fun onAuthDenied(grants: Array<String>?)
        /**
         * Fires on every parsed metadata change and on a repeat request for the current lesson.
         */
        fun onInfoLoaded(mediaInfo: AppMediaInfo?)
        /**
         * Fires only after the authorization check in startMediaPlay has passed.
         */
        fun onSourceChanged(mediaInfo: AppMediaInfo?)
        /**
         * dtype comes from initAuth and kcId from the incoming metadata.
         */
        fun onCourseChanged(dtype: String?, kcId: String?)
    }

    /**
     * Every player event goes first to listener, then to secondaryListener.
     */
    var listener: PlayerListener? = null

    val tag: String by lazy { AppMediaClient::class.java.simpleName }

    /**
     * dtype, grants, isFree and freeLessons are set together by initAuth and read by
     * startMediaPlay.
     */
    var dtype: String? = null
    var grants: Array<String>? = null
    var isFree = false
    var freeLessons: List<String>? = null

    /**
     * One reused bundle, cleared before each subscribe call.
     */
    private val extras = Bundle()
    /**
     * Set by startMediaPlay before the service confirms anything, then replaced by each parsed
     * metadata update.
     */
    var mediaInfo: AppMediaInfo? = null
    /**
     * Null until STATE_CONNECTING or STATE_PLAYING brings extras, and reset to null for each new
     * item.
     */
    var duration: Long? = null
    var position: Long? = null
    /**
     * Reset to false on every state change, so it is true only while the latest state is
     * STATE_PAUSED.
     */
    var isPaused = false
    var playMode = MediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND

    // 播放列表
    val mediaList by lazy { ArrayList<AppMediaInfo>() }

    var browser: MediaBrowserCompat? = null
    var controller: MediaControllerCompat? = null
    var secondaryListener: PlayerListener? = null

    var eventListener: MediaEventListener? = null

    /**
     * Each call builds a new browser. onBound runs only after a successful connection; failure and
     * suspension are just logged. The controller and its callback are set up before onBound, so
     * the caller can use controller inside it.
     */
    @UiThread
    fun bindService(onBound: () -> Unit) {
        WelderexLogApi.debug(tag, "bindMediaPlayService()")

        val startTime = System.currentTimeMillis()

        val context = AppBaseApplication.getInstance()
        val componentName = ComponentName(context, AppMediaService::class.java)

        browser = MediaBrowserCompat(AppBaseApplication.getInstance(), componentName, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                WelderexLogApi.dLog("MediaService onConnected()")
                if (browser?.isConnected == true) {
                    browser?.let { browserCompat ->
                        browserCompat.sessionToken?.let {
                            controller = MediaControllerCompat(AppBaseApplication.getInstance(), it)
                            controller?.registerCallback(controllerCallback)
                        }
                    }
                    WelderexLogApi.dLog("[MT] media service onConnected() [${System.currentTimeMillis() - startTime}]")
                    onBound.invoke()
                }
            }

            override fun onConnectionFailed() {
                WelderexLogApi.eLog("[MT] media service onConnectionFailed() [${System.currentTimeMillis() - startTime}]")
            }

            override fun onConnectionSuspended() {
                WelderexLogApi.eLog("[MT] media service onConnectionSuspended() [${System.currentTimeMillis() - startTime}]")
            }
        }, null)
        // connect is asynchronous; the result arrives through the callback above.
        browser!!.connect()
    }

    val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // The item arrives as JSON under extra_key_media_data. Missing or malformed JSON is
            // logged and gives null, so mediaInfo stays as it was and no listener fires.
            val json = metadata?.getString("extra_key_media_data")
            val info: AppMediaInfo? = if (!json.isNullOrEmpty()) {
                runCatching {
                    WelderexAppJsonApi.moshi.adapter(AppMediaInfo::class.java).nullSafe().fromJson(json)
                }.onFailure {
                    WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$json type=${AppMediaInfo::class.java}")
                }.getOrNull()
            } else null
            info?.let {
                mediaInfo = it
                listener?.onMediaChanged(it)
                secondaryListener?.onMediaChanged(it)

                eventListener?.onInfoLoaded(it)
                eventListener?.onCourseChanged(dtype, it.kcId)
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            WelderexLogApi.nLog("onPlaybackStateChanged() state=${state?.state} position=${state?.position} errorCode=${state?.errorCode} errorMessage=${state?.errorMessage}")
            isPaused = false
            when (state?.state) {
                PlaybackStateCompat.STATE_CONNECTING -> {
                    // Bundle.getLong gives 0 for a missing key, but duration becomes null when the
                    // state has no extras.
                    duration = state!!.extras?.getLong("extra_key_media_during")
                    position = state.position
                    listener?.onProgress(duration, position)
                    secondaryListener?.onProgress(duration, position)
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    // 重置duration值
                    state!!.extras?.getLong("extra_key_media_during")?.let { duration = it }

                    listener?.onStart()
                    secondaryListener?.onStart()
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    isPaused = true
                    listener?.onPause()
                    secondaryListener?.onPause()
                }

                // STATE_STOPPED：取值等于1，播放停止状态。
                PlaybackStateCompat.STATE_STOPPED -> {
                    listener?.onStop()
                    secondaryListener?.onStop()
                }

                PlaybackStateCompat.STATE_BUFFERING -> {
                    val position = state!!.position
                    listener?.onBuffering()
                    secondaryListener?.onBuffering()
                }

                PlaybackStateCompat.STATE_ERROR -> {
                    listener?.onError3(state!!.errorCode, state.errorMessage)
                    secondaryListener?.onError3(state.errorCode, state.errorMessage)
                }

                // The client picks the neighbouring item itself and restarts through
                // startMediaPlay as a non-user request. At either end of the list a prompt may
                // appear and nothing plays.
                PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> {
                    val info = getPreviousMediaInfo(true)
                    info?.let { startMediaPlay(it, fromUser = false, updatePlayState = true, isReplay = false) }
                }

                PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> {
                    val info = getNextMediaInfo(true)
                    info?.let { startMediaPlay(it, fromUser = false, updatePlayState = true, isReplay = false) }
                }

                // With no playback state, asks the service to open through a custom action.
                PlaybackStateCompat.STATE_NONE -> {
                    controller?.let {
                        it.transportControls.sendCustomAction("com.welderex.media.action.open", null)
                    }
                }
            }
        }
    }

    fun clearDuration() {
        duration = null
    }

    fun clearMediaInfo() {
        mediaInfo = null
    }

    fun clearPosition() {
        position = null
    }

    /**
     * The index comes from mediaInfo.mediaIndex, or 0 with no current item, so then element 1 is
     * returned. For example, index 2 in a 3-item list gives getOrNull(3), which is null. The end
     * prompt shows only for lists of two or more items.
     */
    fun getNextMediaInfo(showPrompts: Boolean): AppMediaInfo? {
        WelderexLogApi.error(tag, "getNextMediaInfo() showPrompts=$showPrompts")
        val mediaIndex: Int = this.mediaInfo?.mediaIndex ?: 0
        mediaList.getOrNull(mediaIndex + 1)?.let {
            WelderexLogApi.debug(tag, "onSkipNextVideo() mediaInfo=$it")
            return it
        }
        if (showPrompts && mediaList.size >= 2) {
            WelderexAppUiApi.showToast(R.string.hub_prompt_media_is_the_end)
        }
        return null
    }

    /**
     * Index 0 gives getOrNull(-1), which is null. Unlike the next-item case, the prompt shows even
     * for a one-item list.
     */
    fun getPreviousMediaInfo(showPrompts: Boolean): AppMediaInfo? {
        WelderexLogApi.error(tag, "getPreviousMediaInfo() showPrompts=$showPrompts")
        val mediaIndex: Int = this.mediaInfo?.mediaIndex ?: 0
        mediaList.getOrNull(mediaIndex - 1)?.let {
            WelderexLogApi.debug(tag, "getPreviousMediaInfo() mediaInfo=$it")
            return it
        }
        if (showPrompts) {
            WelderexAppUiApi.showToast(R.string.hub_prompt_media_is_the_first)
        }
        return null
    }

    /**
     * Without this call, isFree stays false and grants stays null. Only the item's own grant or a
     * freeLessons entry can then allow playback.
     */
    fun initAuth(dtype: String?, grants: Array<String>?, isFree: Boolean, freeLessons: List<String>?) {
        WelderexLogApi.nLog("initMediaPlayerAuth() dtype=$dtype grants=$grants lexicon=${null} isFree=$isFree freeLessons=$freeLessons")
        this.dtype = dtype
        this.grants = grants
        this.isFree = isFree
        this.freeLessons = freeLessons
    }

    /**
     * Hands the item to the service as a parcelable. Nothing happens while unbound.
     */
    fun download(mediaInfo: AppMediaInfo) {
        controller?.let {
            val extras = Bundle()
            val key = "extra_key_media_info"
            extras.putParcelable(key, mediaInfo)
            it.transportControls.sendCustomAction("com.welderex.media.action.download", extras)
        }
    }

    fun seekTo(position: Long) {
        controller?.let { it.transportControls.seekTo(position) }
    }

    fun startMediaPlay(mediaInfo: AppMediaInfo, fromUser: Boolean, updatePlayState: Boolean, isReplay: Boolean) {
        // An empty mediaId is rejected before any state changes.
        if (mediaInfo.mediaId.isNullOrEmpty()) {
            WelderexLogApi.eLog("startMediaPlay() params exception mediaInfo=$mediaInfo")
            return
        }
        WelderexLogApi.nLog("startMediaPlay() mediaInfo=$mediaInfo nowMediaInfo=${this.mediaInfo?.kcId} grants=$grants fromUser=$fromUser updatePlayState=$updatePlayState isReplay=$isReplay")

        // 防止重复点击同一个视频时播放状态错乱，视频不能做此控制return!!!
        if (this.mediaInfo?.kcId == mediaInfo.kcId && !mediaInfo.isVideo && !isReplay) {

            // Repeating the current lesson's audio only toggles playback: a user tap while playing
            // pauses it, and a paused session resumes. Videos and replays always take the full
            // path. Two null kcIds also count as equal here.
            eventListener?.onInfoLoaded(mediaInfo)

            // Without updatePlayState, only the info event fires.
            if (!updatePlayState) return
            val playbackState = controller?.playbackState
            // Any other state, such as stopped, error or none, leaves playback alone and returns.
            when (playbackState?.state) {
                PlaybackStateCompat.STATE_CONNECTING, PlaybackStateCompat.STATE_PLAYING -> {
                    if (fromUser) {
                        controller?.let { it.transportControls.pause() }
                    } else {
                        listener?.onStart()
                        secondaryListener?.onStart()
                    }
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    controller?.let { it.transportControls.play() }
                }
            }
            return
        }
        // Progress is cleared so old values are not reported against the new item.
        duration = null
        position = null

        // Playback stops before the authorization check, so a refused request still ends the
        // previous item.
        controller?.let { it.transportControls.stop() }

        // 权限验证
        if (!isFree) {
            // 是否开通权限判断标准：单课 或 课程 或 排除免费试听课程
            var isAuthorize = mediaInfo.grant?.takeIf { it.isNotEmpty() }?.let { WelderexAppAuthApi.isAuthorize(it) } ?: false
            // Falls back to the configured grants and stops at the first one that authorizes.
            if (!isAuthorize) {
                grants?.let {
                    for (grant in it) {
                        isAuthorize = WelderexAppAuthApi.isAuthorize(grant)
                        if (isAuthorize) break
                    }
                }
            }
            // A null kcId is matched as "0". A null freeLessons makes contains give null, which
            // counts as not free.
            if (!isAuthorize && freeLessons?.contains(mediaInfo.kcId ?: "0") != true) {
                // The toast depends on the first grant being in maskKeys. The denial event and the
                // stop happen either way.
                if (grants?.firstOrNull() in AppBaseConstant.maskKeys) {
                    WelderexAppUiApi.showToast(R.string.hub_prompt_media_lesson_limited)
                }
                eventListener?.onAuthDenied(grants)
                stopMediaPlay()
                return
            }
        }
        // 更新媒体信息
        this.mediaInfo = mediaInfo
        // Listeners learn about the new item now, before the service has loaded it.
        listener?.onMediaChanged(mediaInfo)
        secondaryListener?.onMediaChanged(mediaInfo)

        eventListener?.onSourceChanged(mediaInfo)

        extras.clear()
        extras.putParcelable("extra_key_media_info", mediaInfo)
        // The current playlist travels with the item.
        extras.putParcelableArrayList("extra_key_media_list_info", mediaList)

        browser?.let {
            // A null kcId becomes "0", but an empty kcId makes require throw
            // IllegalArgumentException.
            val parentId = mediaInfo.kcId ?: "0"
            // The callback has no overrides, so subscription results are ignored; subscribe only
            // carries the extras to the service.
            val onStartMediaPlayer = object : MediaBrowserCompat.SubscriptionCallback() {}
            require(!TextUtils.isEmpty(parentId)) { "parentId is empty" }
            // If browser is null, nothing reaches the service, even though mediaInfo and the
            // listeners were already updated.
            it.subscribe(parentId, extras, onStartMediaPlayer)
        }
        // 媒体源更改，播放逻辑转移至服务
        WelderexLogApi.nLog("onSwitchPlayerState() media source update!")
    }

    /**
     * Listeners get onStop at once, without waiting for the service's state change.
     */
    fun stopMediaPlay() {
        listener?.onStop()
        secondaryListener?.onStop()
        controller?.let {
            it.transportControls.sendCustomAction("com.welderex.media.action.stop", null)
        }
    }

}
