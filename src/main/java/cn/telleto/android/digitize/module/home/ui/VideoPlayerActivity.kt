/*
 * Plays one course video at a time and can step through the video id list carried in the launch
 * extras. initViews reads the VideoPlayExtraData from the intent and builds the player fragment
 * with its listener, and initData4 then uses that data, so initViews must run first. loadVideoInfo
 * fetches the play info off the main thread and passes it to the fragment. Player callbacks drive
 * continuous play, snapshot sharing, seek tags and timed plates, the last two looked up in
 * videoTagMap and popupInfoMap. When the next video is not authorized or free, a purchase dialog
 * is shown instead.
 */
package cn.telleto.android.digitize.module.home.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CoursePopupInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.components.WelderexVideoPlayerFragment

import welderex.hub.AppViewModelFactory
import welderex.hub.CourseContentLoader
import welderex.hub.DialogHelper
import welderex.hub.DensityUtils
import welderex.hub.FontManager
import welderex.hub.FreeUsageLimiter
import welderex.hub.HomeLessonViewModel
import welderex.hub.HomeViewModel2
import welderex.hub.LearningRecordDb
import welderex.hub.LogFormat
import welderex.hub.ModuleInfoHolder
import welderex.hub.PurchaseResultHandler
import welderex.hub.TabPagerAdapter
import welderex.hub.VideoPurchaseDialogAction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VideoPlayerActivity : BaseActivity() {
    internal var videoFragment: WelderexVideoPlayerFragment? = null
    internal var knowledgePointFragment: CourseKnowledgePointFragment? = null
    internal var keywordLearningFragment: CourseKeywordLearningFragment? = null

    internal val homeViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(HomeModelViewModel::class.java)
    }

    private val moduleViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(HomeViewModel2::class.java)
    }

    /**
     * Keyed by playback progress; while null, onProgressUpdated does nothing.
     */
    internal var popupInfoMap: Map<Long, CoursePopupInfo>? = null
    /**
     * Keyed by seek position in milliseconds; while null, onSeekRequested leaves the tag view
     * untouched.
     */
    internal var videoTagMap: Map<Long, String>? = null

    internal val learnViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(HomeLessonViewModel::class.java)
    }

    /**
     * Id of the video now loaded; playNextVideo moves it forward and uses it to find the current
     * position in the list.
     */
    internal var videoId: String? = null
    internal var extraData: VideoPlayExtraData? = null
    private var isShowInfo: Boolean = false
    internal var pendingJob: TabPagerAdapter? = null

    /** 课程内容页签（知识点、重难点）的 Fragment，按页签顺序 */
    internal val videoIdQueue = arrayListOf<androidx.fragment.app.Fragment>()

    /**
     * Runs hidePlateTask after a delay; onDestroy clears it so no hide runs after the activity is
     * gone.
     */
    internal val plateHandler = Handler()

    // hides the plate shown for the current progress point
    internal val hidePlateTask = Runnable {
        // Posted 8000 ms after a plate is shown by onProgressUpdated.
        findViewById<ImageView>(R.id.iv_video_plate).visibility = View.GONE
        findViewById<TextView>(R.id.tv_video_plate).visibility = View.GONE
    }

    /**
     * Checks the network, then loads play info for id in a coroutine and hands the result to the
     * player fragment.
     */
    private fun loadVideoInfo(id: String) {
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())) {
            DialogHelper.showNetworkError(this)
            return
        }

        // The loading dialog is dismissed whether or not the returned info is valid.
        launch {
            showLoadingDialogById(R.string.video_loading)
            // The item id sent is the one mapped to this video id in itemIdHash, or null when
            // there is no entry.
            val info = async(Dispatchers.IO) {
                WelderexAppRequestApi.vodInfo(extraData?.dtype, extraData?.grant, extraData?.itemIdHash?.get(id)?.id, id)
            }.await()
            // With invalid info nothing is played and only the loading dialog is closed.
            if (info.isVideoValid()) {
                val itemId = extraData?.itemIdHash?.get(id)?.id
                // The learning record is saved only for lessons (isLesson "1") whose video has a
                // non-empty item id.
                if (!itemId.isNullOrEmpty() && extraData?.isLesson == "1") {
                    val dtype = extraData?.dtype
                    val lessonItemId = extraData?.itemIdHash?.get(id)?.id
                    if (dtype != null && lessonItemId != null) {
                        LearningRecordDb.saveLearningInfo(dtype, lessonItemId)
                    }
                    // hasStudyBook guards against adding the same book twice; initData4 runs the
                    // same check.
                    if (extraData?.isSubscription == "1") extraData?.dtype?.let {
                        if (!DBStudyBookApi.hasStudyBook(WelderexAppAccountApi.getCurrentLoginUserUid(), it)) {
                            DBStudyBookApi.addStudyBook(it, WelderexAppEnvApi.getServertime())
                        }
                    }
                }

                // Cover and source are set only after a valid response, so an invalid one leaves
                // the previous video in place.
                videoFragment?.let {
                    WelderexVideoPlayerFragment.loadCoverImage(it, info.videometa?.CoverURL)
                }
                videoFragment?.setVideoSource(info.videometa?.VideoId, info.videometa?.Title, info.playauth, info.region, true)
            }
            dismissLoadingDialog()
        }
    }

    /**
     * Closes the activity when no video id was passed; otherwise sets up the content pane and
     * starts loading.
     */
    override fun initData4() {
        extraData?.videoId ?: run {
            WelderexLogApi.nLog("VideoPlayerActivity videoid=${extraData?.videoId} is null!")
            closeActivity()
            return
        }
        videoId = extraData?.videoId
        // isShowInfo "2" means portrait with the content pane, which is filled by
        // CourseContentLoader on the main thread.
        if (extraData?.isShowInfo == "2") {
            findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
            launch(Dispatchers.Main) { CourseContentLoader(this, this@VideoPlayerActivity).load() }
        } else {
            findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
        }
        // The early return above guarantees videoId is non-null here.
        loadVideoInfo(videoId!!)
        if (extraData?.isSubscription == "1") extraData?.dtype?.let {
            if (!DBStudyBookApi.hasStudyBook(WelderexAppAccountApi.getCurrentLoginUserUid(), it)) {
                DBStudyBookApi.addStudyBook(it, WelderexAppEnvApi.getServertime())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_video_play
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { closeActivity() }
        // Raises the plate icon by 6 dp converted to pixels for the current screen density.
        ViewCompat.setElevation(findViewById<ImageView>(R.id.iv_plate_icon), DensityUtils.dpToPx(currentActivity, 6f).toFloat())
        WelderexAppUiApi.loadResImage(findViewById(R.id.iv_video_plate), R.drawable.video_shutong, true)
        // extraData must be read before the orientation choice and the fragment constructor below,
        // which both depend on it.
        extraData = intent.getParcelableExtra("extra_data")
        isShowInfo = extraData?.isShowInfo == "2"
        // Without the content pane the video is forced to landscape fullscreen.
        if (!isShowInfo) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            DensityUtils.makeFullscreen(this)
        }
        // The fragment gets the same flag, so it knows whether the content pane is shown.
        videoFragment = WelderexVideoPlayerFragment(isShowInfo)
        addFragmentToContainer(R.id.fragment_container, videoFragment!!)
        videoFragment?.listener = object : WelderexVideoPlayerFragment.PlayerListener {
            override fun onPreviewRequested() {}
            // With isContinuousPlay "1" the next video in the list loads; otherwise the fragment
            // is stopped.
            override fun onCompletion2() {
                if (extraData?.isContinuousPlay == "1") playNextVideo(videoId) else videoFragment?.onStop()
            }

            override fun onPlaybackToggled() {}
            override fun onNextRequested() {
                playNextVideo(videoId)
            }

            // Flips between landscape and portrait; any other orientation value leaves the request
            // unchanged.
            override fun onFullscreenToggled() {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            // Pauses first; with a null bitmap nothing else happens and playback stays paused.
            override fun onSnapshotTaken(bitmap: Bitmap?) {
                videoFragment?.pausePlayback()
                bitmap?.let {
                    val content = WelderexAppUiApi.getViewScreenShot(findViewById<LinearLayout>(R.id.ll_content))
                    // When the content pane cannot be captured, only the video frame is shared;
                    // closing the share dialog runs ResumePlayerAction.
                    val watermarkedBitmap = if (content != null) WelderexAppUiApi.stitchingAnyBitmap(bitmap, content) else bitmap
                    DialogHelper.showBitmapShare(this@VideoPlayerActivity, watermarkedBitmap)?.onDismissCallback =
                        ResumePlayerAction(this@VideoPlayerActivity)
                }
            }

            // The lookup needs an exact key: a tag stored at 15000 shows only when a user seek
            // lands on 15000 ms, and any other seek hides the tag.
            override fun onSeekRequested(timeInMs: Int, fromUser: Boolean) {
                videoTagMap?.let { tagMap ->
                    val tag = tagMap[timeInMs.toLong()]
                    if (!tag.isNullOrEmpty() && fromUser) {
                        findViewById<TextView>(R.id.tv_video_tag).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_video_tag).text = tag
                    } else {
                        findViewById<TextView>(R.id.tv_video_tag).visibility = View.GONE
                    }
                }
            }

            // The plate typeface is set on every progress update while popupInfoMap is present,
            // before the key lookup.
            override fun onProgressUpdated(progress: Int) {
                popupInfoMap?.let { info ->
                    findViewById<TextView>(R.id.tv_video_plate).typeface = FontManager.getInstance().loadTypeface("font/song.ttf")
                    // Only an exact progress key hits; a miss leaves the plate as it was.
                    info.get(progress.toLong())?.let {
                        findViewById<ImageView>(R.id.iv_video_plate).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_video_plate).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_video_plate).text = it.title
                        findViewById<TextView>(R.id.tv_video_plate).isSelected = true
                        // Each hit posts its own hide task, which hides the plate eight seconds
                        // later.
                        plateHandler.postDelayed(hidePlateTask, 8000L)
                        // Tapping the plate image opens the rl_video_plate panel, which is hidden
                        // again on pause and on rotation.
                        findViewById<ImageView>(R.id.iv_video_plate).setOnClickListener {
                            findViewById<RelativeLayout>(R.id.rl_video_plate).visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onPrepared2() {}
        }
    }

    /**
     * Finds videoId in videoIdList and, if a later entry exists, either plays it or asks for
     * purchase.
     */
    private fun playNextVideo(videoId: String?) {
        extraData?.videoIdList?.let { videoList ->
            for (index in videoList.indices) {
                val id = videoList.get(index)
                // The scan stops at the first matching entry; if videoId is absent or last,
                // nothing happens.
                if (videoId != id) continue
                // For list [a, b, c] with current b, index 1 < 2, so c is next; with current c,
                // index 2 fails the test and the method ends.
                if (index < videoList.size - 1) {
                    val currentGrant = extraData?.grant
                    // An empty or null grant counts as not authorized, without calling
                    // FreeUsageLimiter.
                    val authorized = if (currentGrant.isNullOrEmpty()) false else FreeUsageLimiter.isAuthorized(currentGrant, true)
                    // Without authorization, the next video can still play if its item id is in
                    // the module's free list parsed from dtype.
                    if (authorized == true || ModuleInfoHolder.ModuleInfoDao.parseModuleInfo(extraData?.dtype, moduleViewModel.gson)?.introInfo?.free?.contains(extraData?.itemIdHash?.get(videoList[index + 1])?.id) == true) {
                        val nextVideoId = videoList[index + 1]
                        this.videoId = nextVideoId
                        loadVideoInfo(nextVideoId)
                        if (extraData?.isShowInfo == "2") launch(Dispatchers.Main) { CourseContentLoader(this, this@VideoPlayerActivity).load() }
                    } else {
                        // With no grant, no purchase dialog can be built, so the method returns
                        // and playback continues.
                        val grant = extraData?.grant ?: return
                        videoFragment?.pausePlayback()
                        val currentModuleInfo = ModuleInfoHolder.ModuleInfoDao.parseModuleInfoWithIntro(grant, homeViewModel.gson)
                        // A non-empty buyConfirmText shows a confirmation dialog handled by
                        // VideoPurchaseDialogAction instead of the direct purchase dialog.
                        if (!currentModuleInfo?.introInfo?.buyConfirmText.isNullOrEmpty()) {
                            val buyConfirmText = currentModuleInfo?.introInfo?.buyConfirmText ?: ""
                            DialogHelper.showBroadcast(this@VideoPlayerActivity, buyConfirmText, 1, VideoPurchaseDialogAction(this@VideoPlayerActivity, grant))
                            return
                        }
                        // The purchase dialog result is handled by PurchaseResultHandler for this
                        // activity.
                        val dialog = DialogHelper.showReadPurchase(currentActivity, grant, 101)
                        dialog?.let { it.purchaseCallback = PurchaseResultHandler(this@VideoPlayerActivity) }
                    }
                    // Return after the first match, so the loop never looks at later entries.
                    return
                }
            }
        }
    }

    // 监听屏幕翻转
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogFormat.log("onConfigurationChanged() newConfig.orientation=", newConfig.orientation, WelderexLogApi, logTag())

        // Landscape enters fullscreen; every other orientation clears the fullscreen flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏，设置全屏
            DensityUtils.makeFullscreen(this)
        } else {
            // 竖屏，退出全屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // The expanded plate panel is closed on every configuration change.
        if (findViewById<RelativeLayout>(R.id.rl_video_plate).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.rl_video_plate).visibility = View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending hidePlateTask and any other message on this handler.
        plateHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Hides the expanded plate panel so it is closed when the activity is shown again.
        findViewById<RelativeLayout>(R.id.rl_video_plate).visibility = View.GONE
    }
}
