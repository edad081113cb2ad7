/*
 * Plays a list of micro-lessons inside an embedded video player fragment. initViews reads the
 * intent extras and attaches the player, whose listener handles snapshots, next-lesson requests
 * and orientation toggling. initData4 then loads the lesson list on the IO dispatcher and observes
 * viewModel.lessonContents. Each emission stores the list and calls playLesson, which locates the
 * current lesson; playIndex then checks bounds, network and authorization before launching
 * LoadVodInfoCoroutine. initViews must run before initData4, because initData4 relies on
 * playExtraData and pageSource being set.
 */
package cn.telleto.android.digitize.module.home.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.media.components.WelderexVideoPlayerFragment

import welderex.hub.AppResourceHub
import welderex.hub.DialogHelper
import welderex.hub.FreeUsageLimiter
import welderex.hub.GsonProvider
import welderex.hub.HomeLessonViewModel
import welderex.hub.LoadVodInfoCoroutine
import welderex.hub.ModuleDao
import welderex.hub.ScreenUtils
import welderex.hub.VideoInfoDao
import welderex.hub.VideoPlayerLauncher
import welderex.hub.ViewModelFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *视频播放，加入播放器
 */
class VideoPlayerActivity1 : BaseActivity() {
    private val gsonLazy = lazy { GsonProvider.provideGson() }
    /**
     * Creation is deferred until viewModel is first read, so the provider is only built once the
     * activity is in use.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this, ViewModelFactory())[HomeLessonViewModel::class.java] }
    /**
     * Filled by findCachedView; only non-null lookups are stored, so an id with no view is
     * searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Stays null until initViews reads the "extra_data" parcel; initData4 closes the activity when
     * its videoId is missing.
     */
    private var playExtraData: VideoPlayExtraData? = null
    internal var videoFragment: WelderexVideoPlayerFragment? = null
    private var contentList: List<VideoMicrolessonContentInfo>? = null
    /**
     * Matched against item ids in playLesson to find where playback should start or continue.
     */
    internal var currentLessonId: String? = null
    /**
     * The value "extra_page_detail" selects the local table as the list source and also bypasses
     * the paid-lesson check in playIndex.
     */
    private var pageSource: String? = null
    private val landscapeMode = true


    override fun getLayoutId(): Int =
        R.layout.activity_video_player_layout

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initViews() {
        playExtraData = intent?.getParcelableExtra("extra_data")
        pageSource = intent?.getStringExtra("EXTRA_PAGE")

        if (!landscapeMode) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ScreenUtils.makeFullscreen(this)
        }

        // Inside apply, this refers to the fragment, so it is added to fragment_container before
        // its listener is assigned.
        videoFragment = WelderexVideoPlayerFragment(landscapeMode).apply {
            addFragmentToContainer(R.id.fragment_container, this)
            listener = object : WelderexVideoPlayerFragment.PlayerListener {
                override fun onPrepared2() {
                }

                override fun onCompletion2() {
                }

                // Playback is paused first; it resumes only when the share dialog is dismissed, so
                // a null bitmap leaves the video paused.
                override fun onSnapshotTaken(bitmap: Bitmap?) {
                    videoFragment?.pausePlayback()
                    bitmap?.let {
                        val scrollShot =
                            WelderexAppUiApi.getViewScreenShot(findCachedView(R.id.ll_content) as LinearLayout?)
                        // Stitches the player frame with a screenshot of ll_content when one can
                        // be taken; otherwise the frame alone is shared.
                        val bmp = if (scrollShot != null) WelderexAppUiApi.stitchingAnyBitmap(it, scrollShot) else it
                        DialogHelper.showBitmapShare(this@VideoPlayerActivity1, bmp)?.onDismissCallback = {
                            videoFragment?.startPlayback()
                        }
                    }
                }

                override fun onNextRequested() {
                    // isNext true makes playLesson pick the entry after the current lesson.
                    playLesson(this@VideoPlayerActivity1, true)
                }

                override fun onFullscreenToggled() {
                    // Only flips between landscape and portrait; any other orientation value
                    // leaves the requested orientation unchanged.
                    if (this@VideoPlayerActivity1.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else if (this@VideoPlayerActivity1.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }

                override fun onPlaybackToggled() {}

                override fun onPreviewRequested() {}

                override fun onProgressUpdated(progress: Int) {}

                override fun onSeekRequested(position: Int, fromUser: Boolean) {}
            }
        }
    }

    override fun initData4() {
        if (playExtraData?.videoId == null) {
            WelderexLogApi.nLog("VideoPlayerActivity1 videoid=${playExtraData?.videoId} is null!")
            closeActivity()
            return
        }
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                if (pageSource == "extra_page_detail") {
                    var cursor: Cursor? = null
                    var lessonContentsStr: String? = null
                    val dtype = playExtraData?.dtype
                    val uwid = playExtraData?.uwid
                    // The query runs only when both keys are present; otherwise lessonContentsStr
                    // stays null and an empty list is posted.
                    if (!dtype.isNullOrEmpty() && !uwid.isNullOrEmpty()) {
                        //读取本地缓存的课程列表
                        try {
                            val selectSql =
                                "select value from table_video_info where source=? and key=?;"
                            cursor = BaseApplication.instance.getDatabase3(false)?.rawQuery(
                                selectSql, arrayOf(dtype, uwid)
                            )
                            // Only column 0 of the first row is read; any further rows are
                            // ignored.
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.run {
                                    moveToFirst()
                                    lessonContentsStr = getString(0)
                                }
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(VideoInfoDao.tag, e)
                        } finally {
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                    }

                    // Gson returns null for a null JSON string, which is why orEmpty follows.
                    val list = gsonLazy.value.fromJson<List<VideoMicrolessonContentInfo>>(
                        lessonContentsStr, object : TypeToken<List<VideoMicrolessonContentInfo>>() {}.type
                    )
                    list.orEmpty().filter {
                        !it.id.isNullOrEmpty()
                    }.filterNot { it.display_time != null && it.display_time!! > WelderexAppEnvApi.getTs().toLong() }//去除尚未开放的课
                        .run {
                            // postValue is used because this runs on the IO dispatcher; the
                            // observer below receives the list on the main thread.
                            viewModel.lessonContents.postValue(this)
                        }
                } else {
                    val dtype = playExtraData?.dtype
                    val info = ModuleDao.parseIntroInfo(dtype, Gson())
                    HomeLessonViewModel.loadLessonContents(viewModel, playExtraData?.dtype, info?.id)
                }
            }
        }
        // Every emission resets currentLessonId to the lesson from the extras and restarts
        // playback there, not at the next lesson.
        viewModel.lessonContents.observe(this@VideoPlayerActivity1) {
            currentLessonId = playExtraData?.lessonId
            contentList = it
            playLesson(this@VideoPlayerActivity1, false)
        }
    }

    /**
     * If currentLessonId is not found, playback starts at index 0. Example: for ids [a, b, c] with
     * current b, isNext gives 2; with current c, isNext gives 3, which playIndex ignores because 3
     * is not less than the size. A null contentList does nothing.
     */
    internal fun playLesson(activity: VideoPlayerActivity1, isNext: Boolean) {
        contentList?.run {
            //未找到当前课时从第一课开始
            var target = 0
            pendingLoop@ for ((index, item) in this.withIndex()) {
                if (currentLessonId == item.id) {
                    target = if (isNext) index + 1 else index
                    break@pendingLoop
                }
            }
            playIndex(activity, target)
        }
    }

    /**
     * Declared as an extension on the activity itself; the activity parameter is what receives the
     * dialogs and the coroutine launch.
     */
    private fun VideoPlayerActivity1.playIndex(activity: VideoPlayerActivity1, toggle: Int) {
        // Only the upper bound is checked; playLesson never produces a negative index.
        if (toggle < (contentList?.size ?: 0)) {//防止越界
            if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.instance)) {
                DialogHelper.showNetworkError(activity)
                return
            }
            val nextItem = contentList?.get(toggle)
            // Falls back to the extras' dtype and lessonId when the item has none or an empty one.
            var dtype = nextItem?.dtype.takeIf { !it.isNullOrEmpty() } ?: playExtraData?.dtype
            var lessonId = nextItem?.id.takeIf { !it.isNullOrEmpty() } ?: playExtraData?.lessonId
            val videoId = nextItem?.videoid
            WelderexLogApi.info(logTag(), "id = $lessonId  videoid = $videoId  index = $toggle")
            // Index 0 always plays without an authorization check; later indexes need the detail
            // page source or approval from FreeUsageLimiter.
            if (toggle != 0) {//非试听课
                var authorized: Boolean? = null
                authorized = if (pageSource == "extra_page_detail") true
                else FreeUsageLimiter.isAuthorized("4404224", true)

                // A null or false result pauses the player, shows the purchase dialog with a
                // VideoPlayerLauncher as its dismiss callback, and skips loading.
                if (authorized != true) {
                    videoFragment?.pausePlayback()
                    viewModel.showPurchaseDialog(activity, 120)?.apply {
                        dismissCallback = VideoPlayerLauncher(activity)
                    }
                    return
                }
            }
            activity.launch(Dispatchers.Main) {
                // The launched coroutine's scope is passed to LoadVodInfoCoroutine, which performs
                // the actual video load for the chosen item.
                LoadVodInfoCoroutine(dtype, lessonId, activity, nextItem)(this)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WelderexLogApi.info(logTag(), "onConfigurationChanged() newConfig.orientation=${newConfig.orientation}")
        // Runs when the activity receives configuration changes directly: landscape goes
        // fullscreen, and any other orientation clears only the fullscreen window flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.makeFullscreen(this@VideoPlayerActivity1)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Delegates to viewModelLazy, so every read returns the same HomeLessonViewModel instance.
     */
    private val viewModel by viewModelLazy

    /**
     * Looks in viewCache first and falls back to findViewById, caching the result only when a view
     * is found.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
