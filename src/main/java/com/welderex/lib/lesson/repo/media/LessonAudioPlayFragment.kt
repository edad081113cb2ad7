/*
 * Drives an audio player screen: title, cover or lyrics list, progress bar, play/pause,
 * previous/next, speed, playlist and download controls for one AppMediaInfo. State comes from the
 * host activity's shared MediaPlaybackController, which exposes the media client, the download
 * repo, the lesson and grant ids and the speed list. onCreate reads the media and resumePlay flag
 * from the arguments, onFirstViewShown feeds that media into onMediaLoadStart, and onLayoutReady
 * wires the controls and registers the fragment for download callbacks, which onDestroyView
 * removes again. Player events reach playbackListener, installed on every onResume, while download
 * events arrive through the MediaManager.DownloadListener overrides.
 */
package com.welderex.lib.lesson.repo.media

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.player.bean.ErrorInfo
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.MediaManager
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.lib.lesson.databinding.FragmentLessonAudioPlayBinding
import com.welderex.lib.lesson.databinding.LayoutAudioLyricItemBinding
import com.welderex.lib.lesson.module.unitlist.LessonUnitListActivity
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.MembershipManager
import welderex.hub.MediaPlaybackController
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible

class LessonAudioPlayFragment :
    AppBaseViewBindingFragment<FragmentLessonAudioPlayBinding>(),
    MediaManager.DownloadListener {

    /**
     * Scoped to the host activity, so every fragment of that activity shares the same controller
     * and media client.
     */
    private val viewModel by activityViewModels<MediaPlaybackController>()
    /**
     * Lazy, so the client is read from the view model on first use rather than at construction.
     */
    private val mediaClient by lazy { viewModel.mediaClient }
    /**
     * When true, the first onMediaLoadStart finishes loading at once through onMediaLoadEnd and
     * then clears the flag, so this happens only once.
     */
    private var resumePlay = true
    /**
     * Must hold a value before onFirstViewShown reads it; onCreate sets it from the arguments and
     * onMediaLoadStart replaces it with each newly loaded media.
     */
    lateinit var mediaInfo: AppMediaInfo
    /**
     * True while the user drags the seek bar, so that onProgress does not move the thumb out from
     * under the finger.
     */
    private var seeking = false
    /**
     * Every callback here that changes the UI first returns when the fragment is not visible, so
     * player events that arrive while hidden leave the views alone.
     */
    private val playbackListener = object : AppMediaClient.PlayerListener {
        override fun onStart() {
            WelderexLogApi.debug(logTag, "onPlaying()")

            if (false == isVisible) {
                return
            }
            binding.ivActionPlayPause.setImageResource(R.drawable.ic_audio_pause)
        }

        override fun onProgress(duration: Long?, position: Long?) {
            if (false == isVisible) {
                return
            }

            // A null duration or position leaves the whole display unchanged.
            duration ?: return
            position ?: return

            // A zero or negative duration keeps the previous max, which starts at 100 from
            // onFirstViewShown.
            if (duration > 0L) {
                binding.sbMediaProgress.max = duration.toInt()

                binding.tvMediaDuration.text = WelderexAppEnvApi.secondToTime(duration.toInt())
            }

            // Example: duration 240 and position 30 give max 240 and progress 30; a position of -1
            // or 250 falls outside 0..240 and is skipped.
            if (position in 0L..duration && false == seeking) {
                binding.sbMediaProgress.progress = position.toInt()
                binding.tvMediaPosition.text = WelderexAppEnvApi.secondToTime(position.toInt())
            }
        }

        override fun onMediaChanged(mediaInfo: AppMediaInfo) {
        }

        override fun onError3(errorCode: Int?, errorMsg: CharSequence?) {
            WelderexLogApi.debug(logTag, "onError() errorCode=$errorCode errorMsg=$errorMsg")

            if (false == isVisible) {
                return
            }

            // A null or empty message is only logged and shows no toast.
            if (false == errorMsg.isNullOrEmpty()) {
                WelderexAppUiApi.showToast(errorMsg.toString())
            }
        }

        override fun onBuffering() {}

        override fun onCompletion() {
            WelderexLogApi.debug(logTag, "onCompletion()")
        }

        override fun onPause() {
            WelderexLogApi.debug(logTag, "onPause()")

            if (false == isVisible) {
                return
            }

            binding.ivActionPlayPause.setImageResource(R.drawable.ic_audio_play)
        }

        override fun onStop() {
            WelderexLogApi.debug(logTag, "onStop()")

            if (false == isVisible) {
                return
            }

            binding.ivActionPlayPause.setImageResource(R.drawable.ic_audio_play)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments nothing is read, and mediaInfo stays unset.
        arguments ?: return

        // The !! throws if the arguments lack a media info under this key.
        mediaInfo = requireArguments().getParcelable<AppMediaInfo>("KEY_MEDIA_INFO")!!
        resumePlay = requireArguments().getBoolean("KEY_IS_RESUME_PLAY")
    }

    /**
     * The seek bar starts at 0 of 100 until onProgress reports a real duration.
     */
    override fun onFirstViewShown() {
        binding.sbMediaProgress.progress = 0
        binding.sbMediaProgress.max = 100

        // The plain download icon needs a non-null mediaId that the membership checker authorizes;
        // a null mediaId or a refused grant shows the VIP variant.
        val downloadIconResId = when {
            null != viewModel.mediaId && MembershipManager.checker.isGrantAuthorized(viewModel.mediaId!!) -> R.drawable.ic_unit_download_undone
            else -> R.drawable.ic_unit_download_undone_vip
        }
        binding.ivActionDownload.setImageResource(downloadIconResId)

        onMediaLoadStart(mediaData = mediaInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the add in onLayoutReady, so download callbacks stop reaching this fragment
        // once its view is gone.
        viewModel.mediaRepo.listeners.remove(this@LessonAudioPlayFragment)
    }

    override fun onResume() {
        super.onResume()

        // Setting the listener again on each resume makes this fragment's listener the client's
        // current one whenever it returns to the foreground.
        mediaClient.listener = playbackListener
    }

    override fun onLayoutReady() {
        binding.ivActionBack.setOnDebouncedClickListener(timeout = 300L) { finishHostActivity() }
        binding.ivActionPlayPause.setOnDebouncedClickListener(timeout = 300L) {

            viewModel.playMedia(mediaInfo, true, true)
        }
        binding.ivActionPlayPreview.setOnDebouncedClickListener(timeout = 300L) { // previous
            mediaClient.controller?.transportControls?.skipToPrevious()
        }
        binding.ivActionPlayNext.setOnDebouncedClickListener(timeout = 300L) { // next
            mediaClient.controller?.transportControls?.skipToNext()
        }
        // Opens the unit list, passing the lesson id and the media id as extras.
        binding.tvActionMediaMenu.setOnDebouncedClickListener(timeout = 300L) { // playlist
            val activity = requireActivity()
            val lessonId = viewModel.lessonId
            val grant = viewModel.mediaId
            WelderexLogApi.nLog("openMediaPlaylistPage() activity=${activity::class.simpleName}")
            val intent = Intent(activity, LessonUnitListActivity::class.java)
            intent.putExtra("extra_key_dtype", lessonId)
            intent.putExtra("extra_key_grant", grant)
            activity.startActivity(intent)
        }
        // Cycles through the speed list. Example: with speeds [1.0, 1.25, 1.5] and current 1.5,
        // index 2 is the last index, so the new index is 0. A current speed missing from the list
        // gives index -1, which also leads to index 0.
        binding.tvActionMediaPlayX.setOnDebouncedClickListener(timeout = 300L) { // speed
            val speeds = viewModel.playbackSpeeds
            val index = speeds.indexOf(viewModel.playbackSpeed)
            val newIndex = if (index == speeds.lastIndex) {
                0 // wrap around to the first speed after the last one
            } else {
                index + 1
            }
            updateSpeedLabel(speeds[newIndex])
            mediaClient.controller?.transportControls?.setPlaybackSpeed(speeds[newIndex])
        }
        binding.ivActionDownload.setOnDebouncedClickListener(timeout = 300L) { // download
            // A null mediaId or an unauthorized grant makes the click do nothing.
            val grant = viewModel.mediaId ?: return@setOnDebouncedClickListener
            when {
                MembershipManager.checker.isGrantAuthorized(grant) -> {
                    mediaClient.download(mediaInfo)
                }
                else -> Unit
            }
        }
        // The same icon rule as in onFirstViewShown, applied again once the layout is ready.
        val downloadIconResId = when {
            null != viewModel.mediaId && MembershipManager.checker.isGrantAuthorized(viewModel.mediaId!!) -> R.drawable.ic_unit_download_undone
            else -> R.drawable.ic_unit_download_undone_vip
        }
        binding.ivActionDownload.setImageResource(downloadIconResId)

        // Only releasing the thumb seeks; during the drag, seeking blocks progress updates, and
        // the final progress value is sent to the client.
        binding.sbMediaProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                seekBar ?: return
                mediaClient.seekTo(seekBar.progress.toLong())
            }
        })

        // Registers for download callbacks; onDestroyView removes this registration.
        viewModel.mediaRepo.listeners.add(this)

        updateSpeedLabel(viewModel.playbackSpeed)
    }

    /**
     * Download events for any other media id are ignored here and in the callbacks below.
     */
    override fun onMediaPrepared(mediaId: String?) {
        if (mediaId != mediaInfo.mediaId) {
            return
        }

        // A prepared download swaps the download button for the progress indicator.
        setVisible(view = binding.ivDownloadProgress, visible = true)
        setVisible(view = binding.ivActionDownload, visible = false)
    }

    override fun onMediaProcessing(mediaId: String?) {
        if (mediaId != mediaInfo.mediaId) {
            return
        }
    }

    override fun onMediaDownloading(progress: Int, mediaId: String?) {
        if (mediaId != mediaInfo.mediaId) {
            return
        }

        setVisible(view = binding.ivActionDownload, visible = false)
        setVisible(view = binding.ivDownloadProgress, visible = true)
        // The repo's progress value is passed to the indicator unchanged.
        binding.ivDownloadProgress.setProgress(progress)
    }

    override fun onMediaError(mediaId: String?, errorInfo: ErrorInfo) {
        if (mediaId != mediaInfo.mediaId) {
            return
        }

        // On failure the download button comes back so the user can try again.
        setVisible(view = binding.ivDownloadProgress, visible = false)
        setVisible(view = binding.ivActionDownload, visible = true)
        WelderexAppUiApi.showToast(getString(R.string.prompt_download_failed))
    }

    override fun onMediaStarted(mediaId: String?) {
        if (mediaId != mediaInfo.mediaId) {
            return
        }

        // Both views are hidden here, leaving neither the button nor the progress visible.
        setVisible(view = binding.ivDownloadProgress, visible = false)
        setVisible(view = binding.ivActionDownload, visible = false)
    }

    /**
     * Returns early when the fragment is not added or the media is null. Otherwise it lays out
     * lyrics or cover mode, sets the titles and images, shows the loading state and disables
     * play/pause until onMediaLoadEnd runs.
     */
    internal fun onMediaLoadStart(mediaData: AppMediaInfo?) {
        WelderexLogApi.debug(
            logTag,
            "onMediaLoadStart() mediaData title=${mediaData?.title} kcId=${mediaData?.kcId} isAdded=${isAdded}"
        )
        if (false == isAdded) {
            return
        }

        mediaData ?: return
        mediaInfo = mediaData

        // Lyrics mode hides the titles and cover, lowers the controls and shows the lyric lines in
        // a list.
        if (mediaData.lyrics != null) {
            binding.tvMediaTitle.visibility = View.GONE
            binding.tvMainTitle.visibility = View.GONE
            binding.ivAudioCover.visibility = View.GONE
            binding.tvLyricsTitle.text = mediaInfo.title ?: ""
            // dp to px, falling back to a density of 1
            with(binding.ivActionPlayPause.layoutParams as ConstraintLayout.LayoutParams) {
                // Example: at density 2.0, 2.0 * 57 + 0.5 = 114.5, which truncates to 114 px.
                bottomMargin = ((requireContext().resources?.displayMetrics?.density ?: 1.0f) * 57.0f + 0.5f).toInt()
                binding.ivActionPlayPause.layoutParams = this
            }
            with(binding.sbMediaProgress.layoutParams as ConstraintLayout.LayoutParams) {
                bottomMargin = ((requireContext().resources?.displayMetrics?.density ?: 1.0f) * 51.0f + 0.5f).toInt()
                binding.sbMediaProgress.layoutParams = this
            }
            binding.rvLyrics.visibility = View.VISIBLE
            binding.rvLyrics.layoutManager = LinearLayoutManager(requireContext())
            binding.rvLyrics.adapter =
                LyricsAdapter(mediaInfo.lyrics ?: mutableListOf<String>())
        }

        // Example: main "A", parent "B", title "C" show "A" above "B\nC". With no main title,
        // parent "B" heads title "C". With only a title, it becomes the main title and
        // tvMediaTitle keeps its earlier text.
        if (null != mediaInfo.mainTitle && mediaInfo.mainTitle?.isNotEmpty() == true) {
            binding.tvMainTitle.text = mediaInfo.mainTitle
            binding.tvMediaTitle.text = "${mediaInfo.parentTitle ?: ""}\n${mediaInfo.title ?: ""}"
        } else if (null != mediaInfo.parentTitle && mediaInfo.parentTitle?.isNotEmpty() == true) {
            binding.tvMainTitle.text = mediaInfo.parentTitle
            binding.tvMediaTitle.text = "${mediaInfo.title ?: ""}"
        } else {
            binding.tvMainTitle.text = "${mediaInfo.title ?: ""}"
        }

        val cover = mediaData.cover
        WelderexAppUiApi.loadNetImage(
            url = cover,
            view = binding.ivAudioCover,
            placeholderResId = R.drawable.img_audio_cover,
            radiusDp = WelderexAppUiApi.dip2px(25.0f),
        )

        // Lyrics mode uses a blurred bundled background; otherwise the cover image is blurred as
        // the background.
        if (mediaInfo.lyrics != null) {
            WelderexAppUiApi.loadResImage(
                view = binding.ivAudioBg,
                drawableResId = R.drawable.icon_lyrics_bg,
                isBlur = true,
            )
        } else {
            WelderexAppUiApi.loadNetImage(
                url = cover,
                view = binding.ivAudioBg,
                placeholderResId = R.drawable.img_audio_cover,
                isBlur = true,
            )
        }

        setVisible(view = binding.ivMediaLoading, visible = true)
        setVisible(view = binding.ivActionDownload, visible = false)

        // Stays disabled until onMediaLoadEnd enables it again.
        binding.ivActionPlayPause.isEnabled = false
        val previewsMediaInfo = mediaClient.getPreviousMediaInfo(false)
        WelderexLogApi.debug(
            logTag,
            "onMediaLoadStart() previewsMediaInfo=$previewsMediaInfo index=${mediaClient.mediaInfo?.mediaIndex} mediaPlayList=${mediaClient.mediaList}"
        )
        // A null previous or next media from the client selects the disabled icon.
        binding.ivActionPlayPreview.setImageResource(
            when (previewsMediaInfo) {
                null -> R.drawable.ic_audio_play_preview_disable
                else -> R.drawable.ic_audio_play_preview
            }
        )
        val nextMediaInfo = mediaClient.getNextMediaInfo(false)
        binding.ivActionPlayNext.setImageResource(
            when (nextMediaInfo) {
                null -> R.drawable.ic_audio_play_next_disable
                else -> R.drawable.ic_audio_play_next
            }
        )

        if (resumePlay) {
            resumePlay = false
            onMediaLoadEnd(mediaData = mediaData)
            // If the client is not paused, the pause icon is shown at once without waiting for a
            // player start event.
            if (false == mediaClient.isPaused) {
                playbackListener.onStart()
            }
        }
    }

    /**
     * Index 0 gets the "normal" label, and any other index formats the entry at the same position
     * in the speed string array, so that array must line up with playbackSpeeds.
     */
    private fun updateSpeedLabel(playbackSpeed: Float) {
        val speeds = viewModel.playbackSpeeds
        val index = speeds.indexOf(playbackSpeed)
        binding.tvActionMediaPlayX.text = playbackSpeed.toString()
        val playbackSpeedLabel = when {
            0 == index -> getString(R.string.media_control_speed_normal)
            else -> getString(
                R.string.media_playback_speed,
                resources.getStringArray(R.array.media_control_speed_array)[index],
            )
        }
        binding.tvActionMediaPlayX.text = playbackSpeedLabel
    }

    /**
     * Ends the loading state. It hides the spinner, enables play/pause, shows the download button
     * only when the repo does not report the media as downloaded, refreshes the previous/next
     * icons and replays the client's current progress.
     */
    internal fun onMediaLoadEnd(mediaData: AppMediaInfo?) {
        WelderexLogApi.debug(
            logTag,
            "onMediaLoadEnd() mediaData=$mediaData isAdded=${isAdded}"
        )

        if (false == isAdded) {
            return
        }

        setVisible(view = binding.ivMediaLoading, visible = false)

        binding.ivActionPlayPause.isEnabled = true
        setVisible(
            view = binding.ivActionDownload,
            visible = viewModel.mediaRepo.isMediaDownloaded(mediaInfo.mediaId).not()
        )

        val previewsMediaInfo = mediaClient.getPreviousMediaInfo(false)
        WelderexLogApi.debug(
            logTag,
            "onMediaLoadEnd() previewsMediaInfo=$previewsMediaInfo index=${mediaClient.mediaInfo?.mediaIndex} mediaPlayList=${mediaClient.mediaList}"
        )
        binding.ivActionPlayPreview.setImageResource(
            when (previewsMediaInfo) {
                null -> R.drawable.ic_audio_play_preview_disable
                else -> R.drawable.ic_audio_play_preview
            }
        )
        val nextMediaInfo = mediaClient.getNextMediaInfo(false)
        binding.ivActionPlayNext.setImageResource(
            when (nextMediaInfo) {
                null -> R.drawable.ic_audio_play_next_disable
                else -> R.drawable.ic_audio_play_next
            }
        )
        // Both values must be known; the call then fills the seek bar and time labels without
        // waiting for the next player update.
        if (null != mediaClient.position && null != mediaClient.duration) {
            playbackListener.onProgress(
                duration = mediaClient.duration,
                position = mediaClient.position,
            )
        }
    }

    /**
     * Renders each lyric line as HTML text through text2Html.
     */
    inner class LyricsAdapter(list: List<String>) :
        BaseBindingAdapter3<String>(
            AudioLyricItemInflater,
            list
        ) {
        override fun convert(
            bindingHolder: BindingViewHolder,
            item: String
        ) {
            // The cast assumes each holder wraps a LayoutAudioLyricItemBinding.
            val binding = bindingHolder.binding as LayoutAudioLyricItemBinding
            binding.tvLyrics.text = WelderexAppStringApi.text2Html(item)
        }
    }
}
