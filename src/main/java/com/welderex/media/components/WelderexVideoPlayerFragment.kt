/*
 * Hosts a video player screen. onLayoutReady wires the control buttons, seek bar, speed menu and
 * definition menu, turns the player view's callbacks into view updates and calls on an optional
 * PlayerListener. Download events are shown only for the URL currently playing. setVideoSource
 * resets progress and track state and binds a new source; the tracks the player reports later fill
 * trackList and currentTrack, which gate the definition menu and tap-to-toggle of the controls.
 * isSeeking stops progress callbacks from moving the seek bar while the user drags and until the
 * player reports the seek done, and showControls and onDestroyView share mainHandler to schedule
 * and cancel the hide task.
 */
package com.welderex.media.components

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.content.res.Configuration
import android.widget.SeekBar
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.repo.media.MediaManager
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.ClickListenerHolder
import welderex.hub.HideControlsTask
import welderex.hub.PlayerEventListener
import welderex.hub.VideoPlayerBinding
import welderex.hub.VideoSourceClickListener
import welderex.hub.setVisible

/**
 * fullscreenEnabled affects three things: the portrait layout at startup, whether the back button
 * first rotates a landscape screen to portrait, and whether the fullscreen switch stays visible on
 * resume.
 */
class WelderexVideoPlayerFragment(private val fullscreenEnabled: Boolean = true) :
    AppBaseViewBindingFragment<VideoPlayerBinding>(), View.OnClickListener,
    MediaManager.DownloadListener {

    /**
     * Callbacks to the host. Every call site uses listener?., so with no listener set the player
     * still runs and only these notifications are dropped.
     */
    interface PlayerListener {
        /**准备播放完成 */
        fun onPrepared2()

        /**跟踪播放进度 */
        fun onProgressUpdated(progress: Int)

        /**播放暂停、恢复 */
        fun onPlaybackToggled()

        /**选择下一个视频 */
        fun onNextRequested()

        /**选择上一个视频 */
        fun onPreviewRequested()

        /**视频播放完成 */
        fun onCompletion2()

        /**视频进度改变 */
        fun onSeekRequested(progress: Int, fromUser: Boolean)

        /**视频全屏变化 */
        fun onFullscreenToggled()

        /**视频截图完成 */
        fun onSnapshotTaken(bitmap: Bitmap?)
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Static entry for Java callers; it forwards to the instance method and needs the
         * fragment's binding to exist.
         */
        @JvmStatic
        fun loadCoverImage(fragment: WelderexVideoPlayerFragment, coverImage: String?) = fragment.loadCoverImage(coverImage)
    }


    /** 当前播放的地址 */
    var currentUrl: String? = null

    /** 是否正在拖动视频进度条 */
    var isSeeking = false

    /** 视频文件的分辨率列表*/
    var trackList: List<TrackInfo?>? = null

    /** 当前播放的视频分辨率*/
    var currentTrack: TrackInfo? = null


    /**
     * Optional receiver of player and control events; the host sets it, and nothing in this class
     * assigns it.
     */
    var listener: PlayerListener? = null

    /**
     * Created on first use. Removing callbacks on this handler is how showControls and
     * onDestroyView cancel a pending hideControlsTask.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** 全局播放速度 */
    var playbackSpeed: Float = 1.0f

    /** 是否自动播放 */
    var autoPlay = true

    /**
     * Each showControls call removes any pending run of this task before it posts the task again.
     */
    val hideControlsTask = HideControlsTask(this, 3)


    /**
     * Runs refreshView the first time the view is shown, so the download icon matches the
     * membership state.
     */
    override fun onFirstViewShown() = refreshView()

    /**
     * The host may call this again after membership changes. It only swaps the download icon, and
     * it needs the binding.
     */
    fun refreshView() {
        val isMember = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant)
        binding!!.ivDownload.setImageResource(
            if (isMember) R.drawable.media_ic_video_download_vip else R.drawable.media_ic_video_download
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.module_media_layout_video_player_view
    }

    /**
     * All these buttons share this fragment as their click listener, and onClick tells them apart
     * by id. Player events go through the PlayerEventListener below.
     */
    override fun onLayoutReady() {

        // 播放暂停按钮
        binding!!.ivPlayPause.setOnClickListener(this)
        // 视频播放器
        binding!!.videoPlayer.setOnClickListener(this)
        binding!!.ivPlayPreview.setOnClickListener(this)
        binding!!.ivPlayNext.setOnClickListener(this)
        // 视频分辨率
        binding!!.tvVideoDefinition.setOnClickListener(this)
        binding!!.ivVideoBack.setOnClickListener(this)
        binding!!.ivShare.setOnClickListener(this)
        // 视频横屏全屏
        binding!!.ivFullscreenSwitch.setOnClickListener(this)
        // 视频分辨率
        binding!!.layoutDefinition.tvDefinitionFd.setOnClickListener(this)
        binding!!.layoutDefinition.tvDefinitionLd.setOnClickListener(this)
        binding!!.layoutDefinition.tvDefinitionSd.setOnClickListener(this)
        binding!!.layoutDefinition.tvDefinitionHd.setOnClickListener(this)
        binding!!.layoutDefinition.tvDefinitionOd.setOnClickListener(this)
        binding!!.layoutDefinition.tvDefinition2k.setOnClickListener(this)
        binding!!.layoutDefinition.tvDefinition4k.setOnClickListener(this)
        binding!!.rlVideoRoot.setOnClickListener(this)

        // Each callback updates the views and then, where an event exists for it, forwards it to
        // listener.
        binding!!.videoPlayer.callback = object : PlayerEventListener {
            override fun onCompletion() {
                listener?.onCompletion2()
                binding!!.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
            }

            // This handler treats code as the current position in seek bar units and message as
            // the formatted elapsed time. It updates the time label, moves the seek bar unless the
            // user is dragging, reports the position, and reports completion once code reaches the
            // player's duration. For example, code 120 with duration 120 triggers onCompletion2.
            override fun onError(code: Int, message: String?) {
                WelderexLogApi.debug(
                    logTag,
                    "updateProgress progress=$code schedule=" +
                            "$message during=" + binding!!.videoPlayer.videoDuration
                )
                binding!!.tvProgress.text =
                    getString(
                        R.string.video_progress,
                        message,
                        binding!!.videoPlayer.videoDuration
                    )
                // While isSeeking is true the thumb stays where the user put it; onSeekComplete
                // clears the flag.
                if (!isSeeking) {
                    binding!!.sbProgress.progress = code
                }
                listener?.onProgressUpdated(code)
                if (code >= binding!!.videoPlayer.duration) {
                    listener?.onCompletion2()
                }
            }

            override fun onLoadingBegin() {
                binding!!.layoutLoading.visibility = View.VISIBLE
            }

            override fun onLoadingEnd() {
                binding!!.layoutLoading.visibility = View.GONE
            }

            // Shows the percentage as given, so 45 becomes "45%", and keeps the loading layout
            // visible while progress arrives.
            override fun onLoadingProgress(code: Int) {
                binding!!.layoutLoading.visibility = View.VISIBLE
                binding!!.tvLoadingProgress.text = "${code}%"
            }

            override fun onSnapshot(bitmap: Bitmap?, width: Int, height: Int) {
                listener?.onSnapshotTaken(bitmap)
            }

            // Resets the elapsed label to 00:00 and sizes the seek bar to the player's duration so
            // progress values map one to one. It shows the pause icon only when autoPlay is true
            // at the time this callback runs.
            override fun onPrepared() {
                binding!!.tvProgress.text =
                    getString(R.string.video_progress, "00:00", binding!!.videoPlayer.videoDuration)
                binding!!.sbProgress.max = binding!!.videoPlayer.duration
                binding!!.ivPlayPause.setImageResource(if (autoPlay) R.drawable.media_ic_video_pause else R.drawable.media_ic_video_play)
                listener?.onPrepared2()
            }

            // Ends the drag guard started in onStartTrackingTouch, so later progress callbacks
            // move the seek bar again.
            override fun onSeekComplete() {
                isSeeking = false
            }

            override fun onStart() {
                binding!!.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
            }

            // Hides the cover image that loadCoverImage may have shown.
            override fun onStop() {
                binding!!.ivThumb.visibility = View.GONE
            }

            // Both track callbacks go through showDefinition, which also stores currentTrack.
            // onTrackReady also keeps the full list for the definition menu.
            override fun onTrackChanged(currentTrack: TrackInfo?) {
                showDefinition(currentTrack)
            }

            override fun onTrackReady(list: List<TrackInfo>?, currentTrack: TrackInfo?) {
                trackList = list
                showDefinition(currentTrack)
            }

        }

        // Seek bar values are seconds: the time label formats them with secondToTime, and seekTo
        // multiplies them by 1000 for the player.
        binding!!.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags are reported here; updates made by the progress callback are
            // ignored.
            override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding!!.tvSeekTime.text = WelderexAppEnvApi.secondToTime(progress)
                    listener?.onSeekRequested(progress, true);
                }
            }

            // Sets the drag guard and shows the controls with no auto-hide, so they stay up for
            // the whole drag.
            override fun onStartTrackingTouch(p0: SeekBar?) {
                isSeeking = true;
                showControls(true, false);
                binding!!.tvSeekTime.visibility = View.VISIBLE
            }

            // Hands the controls back to the 5-second auto-hide, since they are visible at this
            // point. It then seeks to the release point, and listener gets the final value with
            // fromUser set to false.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                showControls(false, true)

                if (seekBar != null) {
                    seekTo(seekBar.progress.toLong())
                    binding!!.tvSeekTime.visibility = View.GONE
                    listener?.onSeekRequested(seekBar.progress, false)
                }
            }
        })

        // Layout errors are logged rather than thrown, so the rest of onLayoutReady still runs.
        try {
            // Uses the fixed-height layout when the screen is not landscape and fullscreen is
            // enabled, or on any tablet; otherwise the player fills its parent. The height keeps
            // 1280:720, so a 1080 px wide screen gives 1080 * 720 / 1280 = 607 after integer
            // division.
            if ((resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && fullscreenEnabled) || WelderexAppUiApi.isTabletDevice()) {
                binding!!.videoPlayer.layoutParams = binding!!.videoPlayer.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = resources.displayMetrics.widthPixels * 720 / 1280
                }
                binding!!.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_in)
            } else {
                binding!!.videoPlayer.layoutParams = binding!!.videoPlayer.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                binding!!.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_out)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }

        // 初始化倍速选择按钮
        val listItems = listOf(
            "2.0X",
            "1.5X",
            "1.25X",
            "正常",
            "0.75X"
        )
        // These values pair with listItems by position, so both lists must keep the same length
        // and order; "正常" pairs with 1.0f.
        val listValueList = arrayOf(
            2.0f,
            1.5f,
            1.25f,
            1.0f,
            0.75f
        )
        binding!!.tvVideoSpeed.setOnClickListener(
            ClickListenerHolder(
                listItems,
                listValueList,
                1,
                this
            )
        )

        // 上一个按钮可见时，仅在应用类型 10034 下保留
        if ((binding!!.ivPlayPreview.visibility == View.VISIBLE || binding!!.ivPlayPreview.visibility == View.INVISIBLE) && WelderexAppEnvApi.atypeId != 10034) {
            binding!!.ivPlayPreview.setVisible(false);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FLAG_SECURE is set on the host window before super inflates the view, which keeps the
        // window content out of screenshots and non-secure displays. Without an activity this step
        // is skipped, and any failure is only logged.
        try {
            activity?.window?.run {
                setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(logTag, e)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Download events are filtered by URL, so events for a previously shown source leave the icons
     * alone. On an error the download button comes back and the progress indicator is hidden.
     */
    override fun onMediaError(url: String?, code: ErrorInfo) {
        if (url != currentUrl) {
            return
        }
        binding!!.ivDownloadProgress.setVisible(false)
        binding!!.ivDownload.setVisible(true)
    }

    /**
     * Detaches the player from its surface holder, then stops and releases it and drops the
     * reference, so later player?. calls do nothing. Pending hide tasks are removed before super
     * tears down the view.
     */
    override fun onDestroyView() {
        val videoPlayer = binding!!.videoPlayer
        videoPlayer.holder.removeCallback(videoPlayer)
        videoPlayer.player?.stop()
        videoPlayer.player?.release()
        videoPlayer.player = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**视频源播放初始化 */
    fun setVideoSource(
        url: String?,
        scheme: String?,
        imageUrl: String?,
        stsToken: String?,
        encryptMode: Boolean
    ) {
        // Everything tied to the previous source is reset first, so the definition menu and
        // tap-to-toggle stay off until the new source reports its tracks.
        binding!!.tvProgress.text = getString(R.string.video_progress, "00:00", "00:00")
        binding!!.sbProgress.progress = 0
        isSeeking = false
        trackList = null
        currentTrack = null

        // Without a network only the loading overlay is hidden; the bind below still runs.
        if (!WelderexAppRequestApi.isNetworkAvailable(context)) {
            binding!!.layoutLoading.visibility = View.GONE
        }

        // currentUrl must be set before any download callbacks for this source arrive, because
        // they are matched against it.
        this.currentUrl = url

        // The download button gets a new listener for each source, built from the same values that
        // are passed to the player.
        binding!!.flDownload.setOnClickListener(
            VideoSourceClickListener(
                this,
                url,
                scheme,
                imageUrl,
                stsToken,
                encryptMode
            )
        )
        binding!!.tvVideoTitle.text = scheme
        // autoPlay is read here for this bind; onPrepared reads it again later to choose the icon.
        binding!!.videoPlayer.bindStsSource(
            url,
            imageUrl,
            stsToken,
            autoPlay,
            encryptMode
        )

    }

    /** 暂停播放视频 */
    fun pausePlayback() {
        // Pauses only in player states 3 and 2. In every state it still updates the icon, the
        // controls and the listener, so the pause from onPause also notifies the host.
        val videoPlayer = binding!!.videoPlayer
        val state = videoPlayer.playerState
        if (state == 3 || state == 2) {
            videoPlayer.player?.pause()
        }
        binding!!.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
        showControls(false, true)
        listener?.onPlaybackToggled()
    }

    /** 播放视频 */
    fun startPlayback() {
        // Starts only from states 4 or 2, the same pair that onClick and seekTo use. The pause
        // icon is set whether or not start was called.
        val videoPlayer = binding!!.videoPlayer
        val state = videoPlayer.playerState
        if (state == 4 || state == 2) {
            videoPlayer.player?.start()
        }
        binding!!.ivPlayPause.setImageResource(R.drawable.media_ic_video_pause)
        showControls(false, true)
        listener?.onPlaybackToggled()
    }

    /** 视频快进 */
    fun seekTo(progress: Long?) {
        // progress is in seconds, so 90 is sent to the player as 90000 with accurate seek mode. A
        // null progress skips the seek and only sets the pause icon.
        if (progress != null) {
            val mills = progress
            val videoPlayer = binding!!.videoPlayer
            val player = videoPlayer.player
            if (player != null) {
                videoPlayer.duration
                player.seekTo(
                    mills * 1000,
                    IPlayer.SeekMode.Accurate
                )
            }
            // After the seek, playback starts in state 4 or 2, so releasing the seek bar also
            // resumes playback.
            val state = videoPlayer.playerState
            if (state == 4 || state == 2) {
                videoPlayer.player?.start()
            }
        }
        binding!!.ivPlayPause.setImageResource(R.drawable.media_ic_video_pause)
    }

    /**
     * One handler serves every view registered in onLayoutReady; ids not listed here do nothing.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.iv_play_pause -> {
                val videoPlayer = binding!!.videoPlayer
                // The icon follows the action taken. Starting shows the pause icon, pausing shows
                // play, and state 6 re-prepares the player and shows play; any other state only
                // resets the icon to play.
                val targetIcon = when (videoPlayer.playerState) {
                    2, 4 -> {
                        videoPlayer.player?.start()
                        R.drawable.media_ic_video_pause
                    }

                    3 -> {
                        videoPlayer.player?.pause()
                        R.drawable.media_ic_video_play
                    }

                    6 -> {
                        videoPlayer.player?.prepare()
                        R.drawable.media_ic_video_play
                    }

                    else -> R.drawable.media_ic_video_play
                }
                binding!!.ivPlayPause.setImageResource(targetIcon)
                showControls(false, true)
                listener?.onPlaybackToggled()
            }

            R.id.iv_play_preview -> {
                listener?.onPreviewRequested()
            }

            R.id.iv_play_next -> {
                listener?.onNextRequested()
            }

            // Taps on the video or its root call showControls(false, false): visible controls hide
            // at once, and hidden ones fade in and auto-hide after 5 seconds. Nothing happens
            // until tracks are known.
            R.id.video_player,
            R.id.rl_video_root -> {
                if (trackList.isNullOrEmpty().not() && currentTrack != null) {
                    showControls(false, false)
                }

            }

            R.id.iv_fullscreen_switch -> {
                listener?.onFullscreenToggled()
            }

            R.id.tv_video_definition -> {
                //分辨率列表
                if (trackList.isNullOrEmpty().not() && currentTrack != null) {
                    // A second tap on the definition label closes the open panel.
                    if (binding!!.layoutDefinition.llDefinition.visibility == View.VISIBLE) {
                        binding!!.layoutDefinition.llDefinition.visibility = View.GONE
                    } else {
                        binding!!.layoutDefinition.llDefinition.visibility = View.VISIBLE
                        // Each reported definition makes its option visible in white, and the one
                        // matching currentTrack turns red. Entries with a null definition are
                        // skipped.
                        trackList?.forEach { item ->
                            when (item?.vodDefinition ?: return@forEach) {
                                "FD" -> {
                                    binding!!.layoutDefinition.tvDefinitionFd.visibility = View.VISIBLE
                                    binding!!.layoutDefinition.tvDefinitionFd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                    if (currentTrack?.vodDefinition == "FD") {
                                        binding!!.layoutDefinition.tvDefinitionFd.setTextColor(
                                            WelderexAppUiApi.getCompatColor(
                                                R.color.color_red
                                            )
                                        )
                                    }
                                }

                                "LD" -> {
                                    binding!!.layoutDefinition.tvDefinitionLd.visibility = View.VISIBLE
                                    binding!!.layoutDefinition.tvDefinitionLd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                    if (currentTrack?.vodDefinition == "LD") {
                                        binding!!.layoutDefinition.tvDefinitionLd.setTextColor(
                                            WelderexAppUiApi.getCompatColor(
                                                R.color.color_red
                                            )
                                        )
                                    }
                                }

                                "SD" -> {
                                    binding!!.layoutDefinition.tvDefinitionSd.visibility = View.VISIBLE
                                    binding!!.layoutDefinition.tvDefinitionSd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                    if (currentTrack?.vodDefinition == "SD") {
                                        binding!!.layoutDefinition.tvDefinitionSd.setTextColor(
                                            WelderexAppUiApi.getCompatColor(
                                                R.color.color_red
                                            )
                                        )
                                    }
                                }

                                "HD" -> {
                                    binding!!.layoutDefinition.tvDefinitionHd.visibility = View.VISIBLE
                                    binding!!.layoutDefinition.tvDefinitionHd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                    if (currentTrack?.vodDefinition == "HD") {
                                        binding!!.layoutDefinition.tvDefinitionHd.setTextColor(
                                            WelderexAppUiApi.getCompatColor(
                                                R.color.color_red
                                            )
                                        )
                                    }
                                }

                                "OD" -> {
                                    binding!!.layoutDefinition.tvDefinitionOd.visibility = View.VISIBLE
                                    binding!!.layoutDefinition.tvDefinitionOd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                    if (currentTrack?.vodDefinition == "OD") {
                                        binding!!.layoutDefinition.tvDefinitionOd.setTextColor(
                                            WelderexAppUiApi.getCompatColor(
                                                R.color.color_red
                                            )
                                        )
                                    }
                                }

                                "2K" -> {
                                    binding!!.layoutDefinition.tvDefinition2k.visibility = View.VISIBLE
                                    binding!!.layoutDefinition.tvDefinition2k.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                    if (currentTrack?.vodDefinition == "2K") {
                                        binding!!.layoutDefinition.tvDefinition2k.setTextColor(
                                            WelderexAppUiApi.getCompatColor(
                                                R.color.color_red
                                            )
                                        )
                                    }
                                }

                                "4K" -> {
                                    binding!!.layoutDefinition.tvDefinition4k.visibility = View.VISIBLE
                                    binding!!.layoutDefinition.tvDefinition4k.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                    if (currentTrack?.vodDefinition == "4K") {
                                        binding!!.layoutDefinition.tvDefinition4k.setTextColor(
                                            WelderexAppUiApi.getCompatColor(
                                                R.color.color_red
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                }
            }

            // With fullscreen enabled and the screen in landscape, back first rotates to portrait
            // when system auto-rotate is on. In every other case the back press goes to the
            // activity.
            R.id.iv_video_back -> {
                if (fullscreenEnabled) {
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        val autoRotateOn = (Settings.System.getInt(
                            context?.contentResolver,
                            Settings.System.ACCELEROMETER_ROTATION
                        ) == 1)
                        if (autoRotateOn) {
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            return
                        } else {
                            activity?.onBackPressed()
                        }
                    } else {
                        activity?.onBackPressed()
                    }
                } else {
                    activity?.onBackPressed()
                }

            }

            R.id.iv_share -> {
                // The bitmap arrives later through onSnapshot, which hands it to
                // listener.onSnapshotTaken.
                binding!!.videoPlayer.player?.snapshot()
            }

            R.id.tv_definition_fd,
            R.id.tv_definition_ld,
            R.id.tv_definition_sd,
            R.id.tv_definition_hd,
            R.id.tv_definition_od,
            R.id.tv_definition_2k,
            R.id.tv_definition_4k -> {
                // Ids map to lowercase codes, and tracks are matched ignoring case, so the tracks'
                // uppercase values such as "HD" still match.
                val selectedDefinition = when (view.id) {
                    R.id.tv_definition_fd -> "fd"
                    R.id.tv_definition_ld -> "ld"
                    R.id.tv_definition_sd -> "sd"
                    R.id.tv_definition_hd -> "hd"
                    R.id.tv_definition_od -> "od"
                    R.id.tv_definition_2k -> "2k"
                    R.id.tv_definition_4k -> "4k"
                    else -> null
                }
                val track =
                    trackList?.firstOrNull { item -> !item?.vodDefinition.isNullOrEmpty() && item!!.vodDefinition.equals(selectedDefinition, true) }
                // With no matching track the panel stays open. A match with a negative index
                // closes the panel without switching. A switch shows in the label once
                // onTrackChanged reports it.
                if (track != null) {
                    val index = track.index
                    val player = binding!!.videoPlayer.player
                    if (player != null && index >= 0) {
                        player.selectTrack(index)
                    }
                    binding!!.layoutDefinition.llDefinition.visibility = View.GONE
                }
            }
        }

    }

    /**
     * The download has started, so both download views are hidden.
     */
    override fun onMediaStarted(url: String?) {
        if (url != currentUrl) {
            return
        }
        binding!!.ivDownloadProgress.setVisible(false)
        binding!!.ivDownload.setVisible(false)
    }

    /**
     * Shows the progress indicator and passes progress through unchanged.
     */
    override fun onMediaDownloading(progress: Int, url: String?) {
        if (url != currentUrl) {
            return
        }
        binding!!.ivDownloadProgress.setVisible(true)
        binding!!.ivDownloadProgress.progress = progress
    }

    override fun onMediaProcessing(url: String?) {
        if (url != currentUrl) {
            return
        }
    }

    /**
     * The download is prepared: the progress indicator is shown and the download button stays
     * hidden until a later error event.
     */
    override fun onMediaPrepared(url: String?) {
        if (url != currentUrl) {
            return
        }
        binding!!.ivDownloadProgress.setVisible(true)
        binding!!.ivDownload.setVisible(false)
    }

    /**
     * Every call first cancels a pending hide. With show=true the controls appear and no hide is
     * scheduled. With show=false, visible controls hide after 5000 ms, or at once when autoHide is
     * false, and hidden controls fade in with a hide after 5000 ms, so show=false acts as a
     * toggle.
     */
    fun showControls(show: Boolean, autoHide: Boolean) {
        mainHandler.removeCallbacks(hideControlsTask)
        if (show) {
            binding!!.layoutControl.visibility = View.VISIBLE
        } else if (binding!!.layoutControl.visibility == View.VISIBLE) {
            mainHandler.postDelayed(hideControlsTask, if (autoHide) 5000L else 0L)
        } else {
            val fadeAnim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
            binding!!.layoutControl.startAnimation(fadeAnim)
            binding!!.layoutControl.visibility = View.VISIBLE
            mainHandler.postDelayed(hideControlsTask, 5000L)
        }
    }

    /**
     * Reapplies the layout for the new orientation: landscape fills the parent, and other
     * orientations use the 1280:720 height derived from the screen width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WelderexLogApi.error(logTag, "onConfigurationChanged() newConfig.orientation=${newConfig.orientation}")
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            binding!!.videoPlayer.layoutParams = binding!!.videoPlayer.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding!!.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_out)
        } else {
            binding!!.videoPlayer.layoutParams = binding!!.videoPlayer.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = resources.displayMetrics.widthPixels * 720 / 1280
            }
            binding!!.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_in)
        }
    }


    /**
     * Leaving the screen pauses through pausePlayback, which also notifies listener and schedules
     * the controls to hide.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    /**
     * When fullscreen is disabled, the fullscreen switch is hidden on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (fullscreenEnabled.not()) {
            binding!!.ivFullscreenSwitch.visibility = View.GONE
        }
    }


    /**
     * Stores the track as currentTrack even when it is null, which turns off the definition menu
     * and tap-to-toggle; a null track also hides the label. Unknown definition values show the FD
     * label.
     */
    private fun showDefinition(track: TrackInfo?) {
        currentTrack = track;
        if (track == null) {
            binding!!.tvVideoDefinition.visibility = View.GONE
            return
        }
        binding!!.tvVideoDefinition.visibility = View.VISIBLE
        val definitionLabel = when (track.vodDefinition) {
            "FD" -> getString(R.string.definition_fd)
            "LD" -> getString(R.string.definition_ld)
            "SD" -> getString(R.string.definition_sd)
            "HD" -> getString(R.string.definition_hd)
            "OD" -> getString(R.string.definition_od)
            "2K" -> getString(R.string.definition_2k)
            "4K" -> getString(R.string.definition_4k)
            else -> getString(R.string.definition_fd)
        }
        binding!!.tvVideoDefinition.text = definitionLabel
    }

    /**
     * A null or empty URL hides the cover. Otherwise loadNetImage fills ivThumb, which onStop
     * hides again.
     */
    fun loadCoverImage(coverImage: String?) {
        if (coverImage.isNullOrEmpty()) {
            binding!!.ivThumb.visibility = View.GONE
        } else {
            binding!!.ivThumb.visibility = View.VISIBLE
            WelderexAppUiApi.loadNetImage(binding!!.ivThumb, coverImage, 0, false)
        }
    }
}
