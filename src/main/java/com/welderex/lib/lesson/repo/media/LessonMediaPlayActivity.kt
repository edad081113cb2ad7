/*
 * Hosts lesson audio or video playback in one activity, swapping an audio fragment and a video
 * fragment in a single container. handleIntent fills the MediaPlaybackController with lesson and
 * media ids, either from intent extras or, when opened from the media notification, from the
 * shared AppMediaClient singleton. It then either plays one chapter or loads a play list. Both the
 * client's event listener and the view model's mediaInfoLiveData feed showMedia, which creates
 * each fragment once and reuses it afterwards. onNewIntent calls initViews before handleIntent, so
 * the listener is in place before new loading starts.
 */
package com.welderex.lib.lesson.repo.media

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.media.AppMediaClient
import com.welderex.framework.repo.media.pojo.AppMediaInfo
import com.welderex.lib.lesson.databinding.ActivityLessonMediaPlayBinding
import com.welderex.lib.lesson.pojo.LessonChapterInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.MediaPlayMode
import welderex.hub.MediaPlaybackController
import welderex.hub.MembershipManager
import welderex.hub.WindowInsetsPaddingListener
import kotlinx.coroutines.launch

/**
 * 语音&视频播放页
 */
class LessonMediaPlayActivity :
    AppBaseViewBindingActivity<ActivityLessonMediaPlayBinding>() {


    // 视频播放页
    private var videoFragment: LessonVideoPlayFragment? = null

    // 音频播放页
    private var audioFragment: LessonAudioPlayFragment? = null

    /**
     * Lazy, so the window is only read when first used, which happens in onCreate after
     * super.onCreate.
     */
    private val insetsController by lazy {
        WindowInsetsControllerCompat(window, window.decorView)
    }

    /**
     * Reads the launching intent; later intents arrive through onNewIntent instead.
     */
    override fun initData4() {
        handleIntent(intent)
    }


    private val viewModel: MediaPlaybackController by viewModels()

    /**
     * Guards the LiveData observer, because initViews runs again on every onNewIntent and a second
     * observer would call showMedia twice per value.
     */
    private var mediaInfoObserved = false

    override fun initViews() {
        // 观察数据变化
        if (!mediaInfoObserved) {
            mediaInfoObserved = true
            viewModel.mediaInfoLiveData.observe(
                this@LessonMediaPlayActivity,
                Observer {
                    // Values from the LiveData are shown with isResume false.
                    showMedia(it, false)
                }
            )
        }
        // 监听媒体事件
        viewModel.mediaClient.eventListener = object : AppMediaClient.MediaEventListener {
            // A null grant is only logged. For one specific mediaId the first grant is returned to
            // the caller with show_auth set and the page closes; for any other id the grants go to
            // MembershipManager's checker.
            override fun onAuthDenied(grant: Array<String>?) {

                WelderexLogApi.debug(
                    logTag,
                    "onAuthLimited() grant=${
                        grant?.joinToString()
                    }"
                )
                // 页面权限校验
                if (grant != null) {
                    if (viewModel.mediaId == "5116") {
                        val it = Intent()
                        it.putExtra("show_auth", true)
                        it.putExtra("extra_key_grant", grant.firstOrNull())
                        setResult(Activity.RESULT_OK, it)
                        finish()
                    } else {
                        MembershipManager.checker.authorizeAnyGrant(grant)
                    }
                }
            }


            // A null result is ignored. Before the audio fragment exists, the media goes through
            // showMedia with isResume true, which picks the audio or video fragment; after that it
            // is handed to the audio fragment.
            override fun onInfoLoaded(mediaData: AppMediaInfo?) {
                WelderexLogApi.debug(logTag, "onMediaLoadEnd() mediaData=${mediaData}")
                if (mediaData == null) {
                    return
                }
                val showFragment = audioFragment
                if (showFragment == null) {
                    showMedia(mediaData, true)
                } else {
                    showFragment.onMediaLoadEnd(mediaData)
                }
            }

            override fun onSourceChanged(mediaData: AppMediaInfo?) {
                WelderexLogApi.debug(logTag, "onMediaLoadStart() mediaData=${mediaData}")
                if (mediaData == null) {
                    return
                }
                // postValue lets this run off the main thread; the observer in initViews then
                // calls showMedia.
                viewModel.mediaInfoLiveData.postValue(mediaData)
            }

            // Only logs the change; nothing else reacts here.
            override fun onCourseChanged(type: String?, id: String?) {
                WelderexLogApi.debug(logTag, "onAddPlaybackRecord() dtype=$type id:=$id")
            }
        }
    }

    private fun handleIntent(intent: Intent?) {

        if (null == intent) {
            return
        }
        // 一、恢复播放模式
        var justChanged = false
        var kcId: String? = null
        // Extras come from the caller unless the page was opened from the media notification.
        if (!intent.getBooleanExtra("extra_from_media_notify", false)) {
            viewModel.lessonId = intent.getStringExtra("extra_key_dtype")
            viewModel.mediaId = intent.getStringExtra("extra_key_grant")
            viewModel.extraMediaIds = intent.getStringArrayExtra("extra_key_extra_grants")
            // 标记，是否强制更新调整播放模式
            justChanged = intent.getBooleanExtra("key_update_play_state", true)
            // 切换播放对象
            kcId = intent.getStringExtra("key_current_kc_id")
            // The requested chapter must be in the client's current media list and belong to the
            // same lesson. Example: kcId found but its dtype differs from lessonId, so kcId
            // becomes null and the play list branch runs.
            val showItem: AppMediaInfo? =
                AppMediaClient.getInstance().mediaList
                    .firstOrNull { model -> model.kcId == kcId }
            // 播放列表与页面参数不一致
            if (showItem == null || showItem.dtype != viewModel.lessonId) {
                kcId = null
            }
        } else {
            // 如果是锁屏/通知栏来的,优先获取当前播放器信息
            viewModel.lessonId = AppMediaClient.getInstance().dtype
            // The first grant becomes mediaId and a sorted copy of all grants becomes
            // extraMediaIds.
            viewModel.mediaId = AppMediaClient.getInstance().grants?.let { it.firstOrNull() }
            viewModel.extraMediaIds =
                AppMediaClient.getInstance().grants?.toMutableList()?.apply { sort() }?.toTypedArray()
            // Passed to playChapter as false, so the current play mode is not forced to change.
            justChanged = false
            kcId = AppMediaClient.getInstance().mediaInfo?.kcId
        }
        WelderexLogApi.dLog("$logTag intent() kcId=$kcId dtype=${viewModel.lessonId} grant=${viewModel.mediaId}")
        // 二、恢复播放媒体详情
        if (kcId.isNullOrEmpty()) {
            // 1. 获取播放列表参数
            WelderexLogApi.eLog("$logTag kcId is null")
            // Without this id nothing is loaded and the page stays empty.
            val mediaId = intent.getStringExtra("extra_key_media_id")
            val mediaList: ArrayList<AppMediaInfo>? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13 and later use the typed overload; older versions use the
                    // deprecated untyped one.
                    intent.getParcelableArrayListExtra("extra_key_media_id_list", AppMediaInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableArrayListExtra("extra_key_media_id_list")
                }
            // A missing flag counts as free.
            val isFree = intent.getBooleanExtra("extra_key_media_is_free", true)
            val freeList = intent.getStringArrayListExtra("extra_key_media_free_list")

            // 2. 加载播放列表
            if (!mediaId.isNullOrEmpty()) {
                launch {
                    viewModel.loadPlayList(
                        mediaId, mediaList, isFree, freeList,
                        MediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND
                    )
                }

            }
        } else {
            // The loading dialog stays visible for the whole suspending playChapter call.
            launch {
                showLoadingDialogById(R.string.prompt_loading)
                @Suppress("DEPRECATION")
                val kcInfo = intent.getSerializableExtra("key_lesson_info") as? LessonChapterInfo.BaseInfo
                viewModel.playChapter(kcInfo, justChanged, MediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND)
                dismissLoadingDialog()
            }
        }
    }

    /**
     * isResume is true only when called from onInfoLoaded before the audio fragment exists. Media
     * that is neither audio nor video is ignored.
     */
    private fun showMedia(mediaInfo: AppMediaInfo, isResume: Boolean) {
        if (mediaInfo.isAudio) {
            // 停止视频播放
            videoFragment?.run {
                if (isVisible()) {

                    // The video player is stopped and its button reset, so both media do not play
                    // at once.
                    player.player.stop()
                    binding.ivPlayPause.setImageResource(R.drawable.media_ic_video_play)
                }
            }
            // 第一次打开音频播放页
            val showFragment = audioFragment
            // The first audio fragment gets its media through arguments; later media goes to
            // onMediaLoadStart on the same instance.
            if (showFragment == null) {
                val bundle = Bundle()
                bundle.putParcelable("KEY_MEDIA_INFO", mediaInfo)
                bundle.putBoolean("KEY_IS_RESUME_PLAY", isResume)
                val newFragment = LessonAudioPlayFragment()
                newFragment.arguments = bundle
                audioFragment = newFragment
            } else {
                showFragment.onMediaLoadStart(mediaInfo)
            }
            // Both fragments share fragment_container, so showing one replaces the other.
            switchFragmentInContainer(
                this,
                R.id.fragment_container,
                audioFragment,
                false
            )
        } else if (mediaInfo.isVideo) {
            val videoShowFragment = videoFragment
            if (videoShowFragment == null) {
                // 创建视频播放fragment
                val screenFragment = LessonVideoPlayFragment(mediaInfo)

                videoFragment = screenFragment
            } else {
                videoShowFragment.loadMedia(mediaInfo)
            }
            switchFragmentInContainer(
                this,
                R.id.fragment_container,
                videoFragment,
                false
            )
        }
    }


    /**
     * The argument is used, not the activity's intent property, which still holds the first
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        initViews()
        handleIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置防截屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        themeStyle = 3
        // Content draws behind the system bars; WindowInsetsPaddingListener supplies padding for
        // them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.setOnApplyWindowInsetsListener(
            WindowInsetsPaddingListener(this, this)
        )
        // Turns off dark status bar icons, so the icons stay light.
        insetsController.isAppearanceLightStatusBars = false
    }

    /**
     * Runs after super, and only when the client is in background play mode.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        val control = AppMediaClient.getInstance()
        if (control.playMode == MediaPlayMode.MEDIA_PLAY_MODE_BACKGROUND) {

            // A lastProgress of 0 or less counts as no position.
            val currentPosition = (videoFragment?.lastProgress ?: 0).takeIf { it > 0 }
            // 播放状态 3：就绪，4：结束
            if (currentPosition != null &&
                videoFragment?.isVisible() == true &&
                videoFragment?.player?.playerState == 3
            ) {
                // Example: lastProgress 5000 with the video ready gives seekTo(5001).
                viewModel.mediaClient.seekTo((currentPosition + 1).toLong())
            } else if (videoFragment?.isVisible() == true &&
                videoFragment?.player?.playerState == 4
            ) {
                // A finished video leaves the client marked as paused instead of seeking.
                viewModel.mediaClient.isPaused = true
            }
        }
    }

    /**
     * Only defers to the base class; the fragments and the client's listener are not released
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
