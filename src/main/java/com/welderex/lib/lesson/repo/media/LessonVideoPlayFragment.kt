/*
 * Plays one lesson video in a TextureView through an Aliyun player wrapper and drives its
 * on-screen controls. loadMedia either plays a downloaded local file, or fetches VOD auth data off
 * the main thread and binds an auth source. The player then reports back through the listener
 * callbacks, which update the time text, seek bar, loading spinner, thumbnail and definition
 * label. Seek bar units are seconds: onPrepared sets its max from the duration, and a finished
 * drag seeks to its value. Download events arrive through the media repository listener, filtered
 * by mediaId; listeners are registered in onLayoutReady and removed with the player stopped in
 * onDestroyView, and the player is released in onDestroy.
 */
package com.welderex.lib.lesson.repo.media

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.repo.media.AliyunPlayerWrapper
import com.welderex.framework.repo.media.MediaManager
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.framework.repo.network.pojo.AppVodInfo
import com.welderex.lib.lesson.databinding.FragmentLessonVideoPlayBinding
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.BitmapNoOpAction
import welderex.hub.DialogClickListener2
import welderex.hub.MediaPlaybackController
import welderex.hub.MembershipManager
import welderex.hub.RetryClickListener
import welderex.hub.SpeedMenuClickListener
import welderex.hub.setVisible
import welderex.hub.isVisible
import welderex.hub.HideControlsTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mediaData is the item on screen; loadMedia replaces it, and every download callback compares its
 * mediaId against this value.
 */
class LessonVideoPlayFragment(
    var mediaData: AppMediaInfo? = null,
) : AppBaseViewBindingFragment<FragmentLessonVideoPlayBinding>(),
    TextureView.SurfaceTextureListener,
    AliyunPlayerWrapper.PlayerListener,
    AliyunPlayerWrapper.TrackListener,
    View.OnClickListener, MediaManager.DownloadListener {
    // 控制系统栏的显示与隐藏
    private val insetsController: WindowInsetsControllerCompat by lazy {
        // Lazy because the activity window can only be read once the fragment is attached;
        // onConfigurationChanged uses it to hide or show the system bars.
        WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
    }
    val viewModel by activityViewModels<MediaPlaybackController>()
    /**
     * Filled by onTracksAvailable and cleared by onEndPlayMedia; while it is null or empty, the
     * definition menu and tap-to-toggle controls do nothing.
     */
    var tracks: List<TrackInfo>? = null
    /**
     * Set only through updateDefinitionText; onClick also requires it to be non-null before it
     * opens the definition menu or toggles the controls.
     */
    var selectedTrack: TrackInfo? = null
    /**
     * True from the start of a seek bar drag until onSeekComplete or onEndPlayMedia; while true,
     * progress ticks leave the seek bar thumb alone.
     */
    var seeking = false
    /**
     * Every player callback reaches this fragment through the listener and trackListener set in
     * onLayoutReady.
     */
    val player: AliyunPlayerWrapper by lazy {
        AliyunPlayerWrapper()
    }
    /**
     * Text colour for the definition entry that matches selectedTrack; the other entries are drawn
     * white.
     */
    val highlightColor: Int by lazy {
        WelderexAppUiApi.getCompatColor(R.color.lesson_color_red)
    }
    /**
     * Main-looper handler that runs hideControlsTask; onDestroyView removes all of its pending
     * callbacks.
     */
    val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Decides whether loadMedia and onMediaError show the download icon.
     */
    val showDownloadButton: Boolean by lazy {
        val grantChecker = MembershipManager
        true
    }

    /**
     * Written by SpeedSelectListener at the same time it sets the player speed.
     */
    var playbackSpeed = 1.0f
    /**
     * Wraps the TextureView's texture; this fragment owns it and releases it whenever it is
     * replaced or the texture is destroyed.
     */
    private var playerSurface: Surface? = null
    val hideControlsTask = HideControlsTask(this, 0)

    // 上一次的进度
    var lastProgress: Int = -1
    /**
     * Passed to both bind calls, and picks the pause icon in onPrepared.
     */
    val autoPlay: Boolean = true
    private val statusBarHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.status_bar_height)
    }

    /**
     * Works as a progress tick: code is the position in the seek bar's units (seconds) and message
     * is the formatted position. For example, code=30 and message "00:30" on a two-minute video
     * give the time text from video_progress with "00:30" and the formatted duration, and the
     * thumb moves to 30.
     */
    override fun onError(code: Int, message: String?) {
        // 更新播放进度
        WelderexLogApi.debug(logTag, "updateProgress progress=$code schedule=$message during=${player.getFormattedDuration()}")
        // 更新进度
        lastProgress = code
        // 获取格式化后的时间文本
        val timeText = getString(R.string.video_progress, message, player.getFormattedDuration())
        binding.tvPlayTime.text = timeText
        // 拖动进度条时不更新进度
        if (!seeking) {
            binding.seekBar.progress = code
        }
    }

    /**
     * The player reports the active track after a selectTrack call, so the label and selectedTrack
     * follow the switch.
     */
    override fun onTrackChanged(currentTrack: TrackInfo?) {
        updateDefinitionText(currentTrack)
    }

    /**
     * Receives the result of player.snapshot(), which the iv_share click triggers; a null bitmap
     * is dropped.
     */
    override fun onSnapshot(bitmap: Bitmap?) {
        // 处理快照
        if (bitmap != null) {
            WelderexAppThreadApi.executeUiTask(BitmapNoOpAction(bitmap))
        }
    }

    /**
     * Track data means the video is loaded, so the cover image is hidden; null entries are removed
     * so later loops can read vodDefinition directly.
     */
    override fun onTracksAvailable(list: List<TrackInfo?>?, currentTrack: TrackInfo?) {
        binding.ivThumbnail.visibility = View.GONE
        // 更新轨道信息
        tracks = list?.filterNotNull()
        updateDefinitionText(currentTrack)
    }

    /**
     * lastProgress becomes 0, and if the player is started or prepared it is paused before moving
     * on to the next item.
     */
    override fun onCompletion() {
        lastProgress = 0
        val isPlaying = player.playerState.let { it == IPlayer.started || it == IPlayer.prepared }
        if (isPlaying) {
            player.player.pause()
        }
        binding.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
        // Advances through the media session controller; if there is no controller, the call is
        // skipped and playback stays paused.
        viewModel.mediaClient.controller?.transportControls?.skipToNext()
    }

    /**
     * Not a listener override here; it only resets the play icon and marks lastProgress as stopped
     * (-1).
     */
    fun onStopped() {
        // 更新播放按钮图标
        binding.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
        // 更新最后一次播放进度
        lastProgress = -1
    }

    /**
     * Pauses playback when the fragment leaves the foreground, but only from the started or
     * prepared states, and always shows the play icon.
     */
    override fun onPause() {
        super.onPause()
        // 获取播放器状态
        val state = player.playerState
        if (state == IPlayer.started || state == IPlayer.prepared) {
            player.player.pause()
        }
        // 更新播放按钮图标
        binding.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
    }

    /**
     * The first rendered frame replaces the cover thumbnail.
     */
    override fun onRenderingStart() {
        WelderexLogApi.debug(logTag, "onVideoVisible()")
        binding.ivThumbnail.visibility = View.GONE
    }

    /**
     * Ends the drag state set in onStartTrackingTouch, so progress ticks move the seek bar again.
     */
    override fun onSeekComplete() {
        seeking = false
    }

    override fun onMediaStarted(mediaId: String?) {
        // Events for other media are ignored; String?.equals treats two nulls as a match.
        if (!mediaId.equals(mediaData?.mediaId)) return
        binding.ivDownloadProgress.setVisible(false)
        binding.ivDownload.setVisible(false)
    }

    /**
     * A prepared download shows the progress indicator and hides the download icon.
     */
    override fun onMediaPrepared(mediaId: String?) {
        if (!mediaId.equals(mediaData?.mediaId)) return
        binding.ivDownloadProgress.setVisible(true)
        binding.ivDownload.setVisible(false)
    }

    /**
     * Shows the progress indicator with the reported percentage for the current item.
     */
    override fun onMediaDownloading(progress: Int, mediaId: String?) {
        if (!mediaId.equals(mediaData?.mediaId)) return
        binding.ivDownload.setVisible(false)
        binding.ivDownloadProgress.setVisible(true)
        binding.ivDownloadProgress.setProgress(progress)
    }

    override fun onMediaProcessing(mediaId: String?) {
        if (!mediaId.equals(mediaData?.mediaId)) return
    }

    /**
     * A failed download restores the download icon (subject to showDownloadButton) and shows a
     * toast.
     */
    override fun onMediaError(mediaId: String?, errorInfo: ErrorInfo) {
        if (!mediaId.equals(mediaData?.mediaId)) return
        binding.ivDownloadProgress.setVisible(false)
        binding.ivDownload.setVisible(showDownloadButton)
        WelderexAppUiApi.showToast(getString(R.string.prompt_download_failed))
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        WelderexLogApi.error(logTag, "onVideoSizeChanged() width=$width height=$height")
    }

    /**
     * Tells the player the render surface changed size so it can redraw at the new dimensions.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        WelderexLogApi.error(logTag, "onSurfaceTextureSizeChanged()")
        player.player.surfaceChanged()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        //NOOP
    }

    /**
     * Any earlier Surface is released before a new one wraps the fresh texture, so only one
     * Surface is ever held.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        WelderexLogApi.error(logTag, "onSurfaceTextureAvailable()")
        playerSurface?.release()
        playerSurface = Surface(surface)
        player.player.setSurface(playerSurface)
    }

    /**
     * The player is detached first so it never renders into a Surface that has already been
     * released.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        WelderexLogApi.error(logTag, "onSurfaceTextureDestroyed()")
        player.player.setSurface(null)
        playerSurface?.release()
        playerSurface = null
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    /**
     * Resets the time text to 00:00 over the duration, and sets the seek bar max in seconds; for
     * example, a 90 s video gives max 90, so dragging to 45 seeks to 45 s.
     */
    override fun onPrepared() {
        val timeText = getString(R.string.video_progress, "00:00", player.getFormattedDuration())
        binding.tvPlayTime.text = timeText
        val duration = player.getDurationSeconds()
        binding.seekBar.max = duration
        val resId = if (autoPlay) R.drawable.media_ic_video_pause else R.drawable.media_ic_video_play
        binding.ivPlayPause.setImageResource(resId)
    }

    // Fragment 与 PlayerListener 都有 onStart，这里按 Fragment 生命周期处理
    override fun onStart() {
        // The qualified super call is needed because two supertypes declare onStart; only the
        // Fragment version runs.
        super<AppBaseViewBindingFragment>.onStart()
    }

    fun isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * The download icon is the plain one only when viewModel.mediaId is non-null and passes the
     * membership check; otherwise it is the VIP variant. Loading then starts for mediaData.
     */
    override fun onFirstViewShown() {
        val courseId = viewModel.mediaId
        val imageId: Int = if (courseId != null && MembershipManager.checker.isGrantAuthorized(courseId)) {
            R.drawable.media_ic_video_download
        } else {
            R.drawable.media_ic_video_download_vip
        }
        binding.ivDownload.setImageResource(imageId)
        loadMedia(mediaData)
    }

    /**
     * Wires every clickable view to onClick, attaches the player and repository listeners, and
     * sets up the seek bar and speed menu; this must happen before loadMedia binds a source so
     * that callbacks have somewhere to land.
     */
    override fun onLayoutReady() {
        // 点击view事件
        binding.videoPlayerSurface.setOnClickListener(this@LessonVideoPlayFragment)
        binding.videoPlayerSurface.surfaceTextureListener = this@LessonVideoPlayFragment
        binding.ivPlayPause.setOnClickListener(this@LessonVideoPlayFragment)
        binding.ivPlayNext.setOnClickListener(this@LessonVideoPlayFragment)
        binding.tvVideoDefinition.setOnClickListener(this@LessonVideoPlayFragment)
        binding.ivVideoBack.setOnClickListener(this@LessonVideoPlayFragment)
        binding.ivDownload.setOnClickListener(this@LessonVideoPlayFragment)
        binding.ivShare.setOnClickListener(this@LessonVideoPlayFragment)
        binding.ivFullscreenSwitch.setOnClickListener(this@LessonVideoPlayFragment)
        // 设置视频分辨率布局点击事件
        binding.llDefinitionContent.tvDefinitionFd.setOnClickListener(this@LessonVideoPlayFragment)
        binding.llDefinitionContent.tvDefinitionLd.setOnClickListener(this@LessonVideoPlayFragment)
        binding.llDefinitionContent.tvDefinitionSd.setOnClickListener(this@LessonVideoPlayFragment)
        binding.llDefinitionContent.tvDefinitionHd.setOnClickListener(this@LessonVideoPlayFragment)
        binding.llDefinitionContent.tvDefinitionOd.setOnClickListener(this@LessonVideoPlayFragment)
        binding.llDefinitionContent.tvDefinition2k.setOnClickListener(this@LessonVideoPlayFragment)
        binding.llDefinitionContent.tvDefinition4k.setOnClickListener(this@LessonVideoPlayFragment)
        // 点击视频区域显示或隐藏控制栏
        binding.rlVideoRoot.setOnClickListener(this)
        // 为播放器设置回调监听器
        player.trackListener = this
        player.listener = this
        player.player.setMute(false)
        player.player.setLoop(true)
        // Matches the remove in onDestroyView, so download events stop once the view is gone.
        viewModel.mediaRepo.listeners.add(this)
        // 滑动Seekbar监听器
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only drags by the user update the floating time label; ticks from onError set
            // progress with fromUser false.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val duration = WelderexAppEnvApi.secondToTime(progress)
                    binding.tvSeekbarProgress.text = duration
                }
            }

            // Shows the controls and cancels any pending hide, so they stay up for the whole drag.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
                showOrHideControls(true, false)
                binding.tvSeekbarProgress.visibility = View.VISIBLE
            }

            // The hide is scheduled 5 s out; the seek itself is applied, and the pause icon shown,
            // only when isVisible is true.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                showOrHideControls(false, true)
                seekBar?.progress?.toLong()?.let {
                    if (isVisible) {
                        player.seekToSeconds(it)
                        binding.ivPlayPause.setImageResource(R.drawable.media_ic_video_pause)
                    }
                    binding.tvSeekbarProgress.visibility = View.GONE
                }
            }
        })
        // 播放速度名称及对应倍速
        val nameList: List<String> = listOf("2.0X", "1.5X", "1.25X", "正常", "0.75X")
        val speedList = arrayOf(2f, 1.5f, 1.25f, 1f, 0.75f)
        // 设置播放速度布局点击事件
        binding.tvVideoSpeed.setOnClickListener(SpeedMenuClickListener(this@LessonVideoPlayFragment, nameList, speedList))
        // 横屏且非平板时显示退出全屏图标
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !WelderexAppUiApi.isTabletDevice()) {
            binding.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_out)
        } else {
            binding.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_in)
        }
    }

    /**
     * Landscape hides the system bars (a swipe brings them back for a moment) and hides the next
     * button; portrait restores both.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WelderexLogApi.error(logTag, "onConfigurationChanged() newConfig.orientation=${newConfig.orientation}")
        // 横屏时隐藏系统栏
        if (isLandscape()) {
            binding.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_out)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            binding.ivPlayNext.setVisible(false)
        } else { // 竖屏时恢复系统栏
            binding.ivFullscreenSwitch.setImageResource(R.drawable.media_kc_zoom_in)
            insetsController.show(WindowInsetsCompat.Type.systemBars())
            binding.ivPlayNext.setVisible(true)
        }
    }

    /**
     * Dispatches all clicks by view id; ids with no branch are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_download -> {
                mediaData?.let {
                    val courseId = viewModel.mediaId
                    // Downloads only when the course id passes the membership check; otherwise the
                    // click does nothing.
                    if (courseId != null && MembershipManager.checker.isGrantAuthorized(courseId)) viewModel.mediaClient.download(it)
                }
            }
            R.id.iv_play_pause -> {// 播放或者暂停
                with(binding) {
                    // isPlaying is true only when the click starts playback. A stopped player is
                    // prepared rather than started, so it keeps the play icon until onPrepared
                    // runs.
                    val isPlaying = when (player.playerState) {
                        IPlayer.prepared, IPlayer.paused -> {
                            player.player.start()
                            true
                        }

                        IPlayer.started -> {
                            player.player.pause()
                            false
                        }

                        IPlayer.stopped -> {
                            player.player.prepare()
                            false
                        }

                        else -> false
                    }
                    ivPlayPause.setImageResource(if (isPlaying) R.drawable.media_ic_video_pause else R.drawable.media_ic_video_play)
                }
            }
            // 手动播放下一个视频
            R.id.iv_play_next -> {
                // Same steps as onCompletion: pause if running, show the play icon, then skip to
                // the next item.
                binding.apply {
                    //播放停止或者继续，状态影响
                    val isPlaying = player.playerState.let { it == IPlayer.started || it == IPlayer.prepared }
                    //播放器正在播放,停止
                    if (isPlaying) {
                        player.player.pause()
                    }
                    ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
                    viewModel.mediaClient.controller?.transportControls?.skipToNext()
                }
            }
            R.id.tv_video_definition -> {
                // Toggles the definition panel. On opening, each track's entry is made visible and
                // coloured; the match against upper-case definition strings is exact.
                if (!tracks.isNullOrEmpty() && selectedTrack != null) {
                    with(binding.llDefinitionContent) {
                        if (llDefinition.visibility == View.VISIBLE) {
                            llDefinition.visibility = View.GONE
                        } else {
                            llDefinition.visibility = View.VISIBLE
                            tracks?.forEach {
                                val definition = it?.vodDefinition
                                when (definition) {
                                    "SD" -> {
                                        this.tvDefinitionSd.visibility = View.VISIBLE
                                        this.tvDefinitionSd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                        if (selectedTrack?.vodDefinition == definition) this.tvDefinitionSd.setTextColor(highlightColor)
                                    }

                                    "OD" -> {
                                        this.tvDefinitionOd.visibility = View.VISIBLE
                                        this.tvDefinitionOd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                        if (selectedTrack?.vodDefinition == definition) this.tvDefinitionOd.setTextColor(highlightColor)
                                    }

                                    "LD" -> {
                                        this.tvDefinitionLd.visibility = View.VISIBLE
                                        this.tvDefinitionLd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                        if (selectedTrack?.vodDefinition == definition) this.tvDefinitionLd.setTextColor(highlightColor)
                                    }

                                    "HD" -> {
                                        this.tvDefinitionHd.visibility = View.VISIBLE
                                        this.tvDefinitionHd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                        if (selectedTrack?.vodDefinition == definition) this.tvDefinitionHd.setTextColor(highlightColor)
                                    }

                                    "FD" -> {
                                        this.tvDefinitionFd.visibility = View.VISIBLE
                                        this.tvDefinitionFd.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                        if (selectedTrack?.vodDefinition == definition) this.tvDefinitionFd.setTextColor(highlightColor)
                                    }

                                    "4K" -> {
                                        this.tvDefinition4k.visibility = View.VISIBLE
                                        this.tvDefinition4k.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                        if (selectedTrack?.vodDefinition == definition) this.tvDefinition4k.setTextColor(highlightColor)
                                    }

                                    "2K" -> {
                                        this.tvDefinition2k.visibility = View.VISIBLE
                                        this.tvDefinition2k.setTextColor(WelderexAppUiApi.getCompatColor(android.R.color.white))
                                        if (selectedTrack?.vodDefinition == definition) this.tvDefinition2k.setTextColor(highlightColor)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Tapping the video toggles the controls: if they are visible they hide at once, and
            // if not they fade in and hide again after 5 s.
            R.id.video_player_surface, R.id.rl_video_root -> if (!tracks.isNullOrEmpty() && selectedTrack != null) {
                showOrHideControls(false, false)
            }

            // Flips the requested orientation; the resulting configuration change updates the icon
            // and system bars in onConfigurationChanged.
            R.id.iv_fullscreen_switch -> {
                if (isLandscape()) {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            R.id.tv_definition_fd, R.id.tv_definition_ld, R.id.tv_definition_sd, R.id.tv_definition_hd, R.id.tv_definition_od, R.id.tv_definition_2k, R.id.tv_definition_4k -> {
                //根据点击的分辨率控件确定对应的分辨率字符串。
                val definition = when (v?.id) {
                    R.id.tv_definition_fd -> "fd"
                    R.id.tv_definition_ld -> "ld"
                    R.id.tv_definition_sd -> "sd"
                    R.id.tv_definition_hd -> "hd"
                    R.id.tv_definition_od -> "od"
                    R.id.tv_definition_2k -> "2k"
                    R.id.tv_definition_4k -> "4k"
                    else -> null
                }
                //在循环中查找具有匹配字符串的video track，并通过选择视频track来更改视频分辨率
                tracks?.forEach {
                    // The first matching track wins; if none matches, the panel stays open and
                    // nothing changes.
                    if (!it?.vodDefinition.isNullOrEmpty() && it!!.vodDefinition.equals(definition, true)) {
                        val index = it.index
                        // A negative index is skipped, but the panel still closes.
                        if (player.player != null && index >= 0) {
                            player.player.selectTrack(index)
                        }
                        //切换分辨率完成后隐藏清晰度列表
                        binding.llDefinitionContent.llDefinition.visibility = View.GONE
                        // Returns from onClick itself, which ends both the loop and the handler.
                        return
                    }
                }
            }

            //退出播放
            R.id.iv_video_back -> if (isLandscape()) {
                if (WelderexAppUiApi.isTabletDevice()) {
                    activity?.onBackPressed()
                } else {
                    binding.ivFullscreenSwitch.performClick()
                }
            } else {
                activity?.onBackPressed()
            }

            // The snapshot comes back asynchronously through onSnapshot.
            R.id.iv_share -> player.player.snapshot()
        }
    }

    override fun onDestroyView() {
        // Order: stop receiving download events, stop the player, then drop pending
        // hide tasks so none runs against a destroyed view.
        viewModel.mediaRepo.listeners.remove(this)
        player.player.run {
            stop()
        }
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Releases the player only after onDestroyView has already stopped it.
     */
    override fun onDestroy() {
        player.player.release()
        super.onDestroy()
    }

    override fun onLoadingBegin() {
        binding.pbLoading.visibility = View.VISIBLE
    }

    override fun onLoadingEnd() {
        binding.pbLoading.visibility = View.GONE
    }

    /**
     * Each progress report keeps the spinner visible and shows the percentage, for example "42%".
     */
    override fun onLoadingProgress(progress: Int) {
        binding.pbLoading.visibility = View.VISIBLE
        binding.tvLoadingProgress.text = "$progress%"
    }

    /**
     * Resets the progress and track state first, then points the retry button at this URL; an
     * empty or null URL stops after that, without binding a source.
     */
    fun playMedia(sourceUrl: String?, enableUrlPass: Boolean) {
        onEndPlayMedia()
        binding.ivRetry.setOnClickListener(RetryClickListener(this, sourceUrl, enableUrlPass))
        if (sourceUrl.isNullOrEmpty()) return
        player.bindUrlSource(sourceUrl, autoPlay, enableUrlPass)
    }

    /**
     * Does nothing when the fragment is not added or mediaInfo is null. Otherwise it stores the
     * item and, inside a coroutine, plays the local copy or requests VOD info on Dispatchers.IO,
     * then refreshes the download icon and the tint of the next button.
     */
    fun loadMedia(mediaInfo: AppMediaInfo?) {
        WelderexLogApi.debug(logTag, "onMediaLoadStart() mediaData title=${mediaInfo?.title} kcId=${mediaInfo?.kcId} isAdded=$isAdded")
        if (!isAdded) return
        mediaData = mediaInfo ?: return
        launch {
            // 下载完毕，播放本地视频
            val done = viewModel.mediaRepo.isMediaDownloaded(mediaData!!.mediaId)
            if (done) {
                val path = viewModel.mediaRepo.getMediaFilePath(mediaData!!.mediaId!!)
                playMedia(path, false)
            } else {
                onLoadingBegin()
                val vodInfo: AppVodInfo = withContext(Dispatchers.IO) {
                    val media = mediaData!!
                    // A kcId of "0" is sent as null.
                    val kcId = media.kcId.takeUnless { it == "0" }
                    WelderexAppRequestApi.vodInfo(viewModel.lessonId, viewModel.mediaId, kcId, media.mediaId)
                }
                onLoadingEnd()
                // After a network load, the retry button re-runs the load for this mediaInfo
                // instead of replaying a URL.
                binding.ivRetry.setOnClickListener(DialogClickListener2(2, this@LessonVideoPlayFragment, mediaInfo))
                if (vodInfo.isVideoValid()) {
                    val coverURL = vodInfo.videometa?.CoverURL
                    if (coverURL.isNullOrEmpty()) {
                        binding.ivThumbnail.visibility = View.GONE
                    } else {
                        binding.ivThumbnail.visibility = View.VISIBLE
                        WelderexAppUiApi.loadNetImage(binding.ivThumbnail, coverURL, 0, false)
                    }
                    val videoId = vodInfo.videometa?.VideoId
                    // The title from mediaData is preferred; the VOD metadata title is used only
                    // when that one is null.
                    val videoTitle = mediaData?.title ?: vodInfo.videometa?.Title
                    val videoAuth = vodInfo.playauth
                    val videoRegion = vodInfo.region
                    WelderexLogApi.dLog("bindDataSourceWithAuthSource() videoId=$videoId videoTitle=$videoTitle")
                    // Clears the previous item's progress and tracks before the new source is
                    // bound.
                    onEndPlayMedia()
                    binding.tvVideoTitle.text = videoTitle
                    // Binds only when both a video id and a play auth are present; otherwise the
                    // title is set but nothing plays.
                    if (!videoId.isNullOrEmpty() && !videoAuth.isNullOrEmpty()) {
                        player.bindAuthSource(videoId, videoAuth, videoRegion, autoPlay, false)
                    }
                } else {
                    // An invalid VOD response shows its message and reveals the retry layout.
                    WelderexAppUiApi.showToast(vodInfo.msg)
                    binding.rlRetry.setVisible(true)
                }
            }
            // The download icon is hidden for items that are already downloaded.
            binding.ivDownload.setVisible(showDownloadButton && !done)
            // The next button is tinted white when a next item exists and gray when it does not.
            val hasNextVideo = viewModel.mediaClient.getNextMediaInfo(false) != null
            WelderexLogApi.debug(logTag, "mediaId=${mediaData?.mediaId} hasNextVideo=$hasNextVideo")
            val color = WelderexAppUiApi.getCompatColor(if (hasNextVideo) R.color.base_white else R.color.base_gray)
            WelderexAppUiApi.setTint(binding.ivPlayNext, color)
        }
    }

    // 重置播放进度及清晰度信息
    fun onEndPlayMedia() {
        // After this, the seek bar, time text and track state match a fresh item, and the
        // definition label and menu stay inert until onTracksAvailable runs.
        val timeStr = getString(R.string.video_progress, "00:00", "00:00")
        binding.tvPlayTime.text = timeStr
        binding.seekBar.progress = 0
        seeking = false
        tracks = null
        selectedTrack = null
        // With no network, no load callback may end the spinner, so it is hidden here.
        if (!WelderexAppRequestApi.isNetworkAvailable(context)) {
            binding.pbLoading.visibility = View.GONE
        }
    }

    /**
     * Stores the track as selectedTrack; a null track hides the label. Any unknown definition
     * string falls back to the FD label.
     */
    fun updateDefinitionText(currentTrack: TrackInfo?) {
        selectedTrack = currentTrack
        if (currentTrack == null) {
            binding.tvVideoDefinition.visibility = View.GONE
            return
        }
        binding.tvVideoDefinition.visibility = View.VISIBLE
        // selectedTrack切换分辨率时获取最新的分辨率并赋值
        binding.tvVideoDefinition.text = when (selectedTrack?.vodDefinition) {
            "SD" -> getString(R.string.definition_sd)
            "OD" -> getString(R.string.definition_od)
            "LD" -> getString(R.string.definition_ld)
            "HD" -> getString(R.string.definition_hd)
            "FD" -> getString(R.string.definition_fd)
            "4K" -> getString(R.string.definition_4k)
            "2K" -> getString(R.string.definition_2k)
            else -> getString(R.string.definition_fd)
        }
    }

    /**
     * show=true shows the controls with no auto-hide. show=false hides visible controls after 5 s
     * when delayed, or at once when not; if they are hidden, they fade in and hide after 5 s.
     */
    fun showOrHideControls(show: Boolean, delayed: Boolean) {
        WelderexLogApi.debug(logTag, "showOrHideVideoControlView() show=$show hideDelay=$delayed")
        // Cancelling first means at most one hide is ever pending, so a new call overrides an
        // older timer.
        handler.removeCallbacks(hideControlsTask)
        if (show) binding.llControlView.setVisible(true) else if (binding.llControlView.isVisible) handler.postDelayed(hideControlsTask, if (delayed) 5000L else 0L) else {
            val fadeIn: Animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
            binding.llControlView.startAnimation(fadeIn)
            binding.llControlView.visibility = View.VISIBLE
            handler.postDelayed(hideControlsTask, 5000L)
        }
    }

    companion object {
        /** Default argument value read by hub DialogClickListener2 (Java). */
        const val DEFAULT_VALUE = 0
    }
}
