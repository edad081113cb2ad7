/*
 * Shows a scene image with zoom and drag, taken from the app's image folder or else fetched as
 * bytes from a device resource database or the network and written to that folder first.
 * applyIntent drives each load: it clears the previous bitmap and region info, calls loadImage,
 * then looks up the word by its uwid on the IO dispatcher and posts a one-word entry to
 * sceneViewModel.sceneImageInfo. Tapping a marked region posts that region instead, and tapping a
 * list item opens its word. The internal fields bitmap, rectInfo and the scale limits are shared
 * with helper classes that receive this activity, and loadImage reads them only after
 * SceneImageSizeLoader.load returns.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SceneImageRectInfo
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.ciku.DaoAppHdb
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppUrls
import welderex.hub.BindingConfig
import welderex.hub.BitmapRecycler
import welderex.hub.ChannelClickListener
import welderex.hub.ClickDispatcher
import welderex.hub.FileUtil
import welderex.hub.GsonProvider
import welderex.hub.GuideViewModel
import welderex.hub.ImageScaleListener
import welderex.hub.PreferenceDelegate
import welderex.hub.SceneImageAdapter
import welderex.hub.SceneImageDragListener
import welderex.hub.SceneImageRunnable
import welderex.hub.SceneImageShowTask
import welderex.hub.SceneImageSizeLoader
import welderex.hub.ClickDispatcher3
import welderex.hub.WordSearchViewModel2
import welderex.hub.WordsListAdapter
import kotlinx.android.synthetic.main.activity_scene_image_show.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SceneImageShowActivity : BaseBindingActivity() {

    /**
     * Scoped to this activity; applyIntent sets its searchWord and reads the word entry through
     * getCikuDataByUwid.
     */
    val viewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this).get(WordSearchViewModel2::class.java)
    }
    val sceneViewModel: GuideViewModel by lazy {
        obtainViewModel(GuideViewModel::class.java)
    }

    private var wordUwid: String? = null
    private var wordDef: String? = null
    internal var fileName: String? = null
    internal var bitmap: Bitmap? = null
    internal var rectInfo: SceneImageRectInfo? = null
    /**
     * Persisted through PreferenceDelegate with a default of 0; it goes up by one after each image
     * that is downloaded and written to disk.
     */
    var visitTime: Int by PreferenceDelegate("081", 0)

    /**
     * Passed to setScaleLimits in the order min, mid, max, over; loadImage finishes the screen
     * when minScale is not below maxScale.
     */
    internal var minScale = 0.7f
    internal var midScale = 0.9f
    internal var maxScale = 1.8f
    internal var overScale = 3f

    /**
     * The layout binds to sceneViewModel, and two extra binding params supply a holder object and
     * the list adapter.
     */
    override fun getBindingConfig(): BindingConfig? {
        val config = BindingConfig(R.layout.activity_scene_image_show, sceneViewModel)
        config.addBindingParam(7, BindingVariableHolder())
        config.addBindingParam(1, listAdapter)
        return config
    }

    private val cacheHolder = lazy {
        GsonProvider.provideGson()
    }

    private val sharedMap by lazy { HashMap<String, Any>() }

    /**
     * Delayed tasks posted on the decor view are kept here so that onDestroy can remove any still
     * pending.
     */
    private val showTasks = ArrayList<Runnable>()

    /**
     * Stays -1 when the intent lacks a position; it builds the transition name, so position 3
     * gives "scene_image_name3".
     */
    private var listPosition = -1
    private val listAdapter by lazy {
        SceneImageAdapter(this)
    }

    override fun initData4() {
        applyIntent(intent)
    }

    override fun initViews() {
        iv_close.visibility = View.VISIBLE
        iv_close.setOnClickListener(ClickDispatcher3(this, 2))
        iv_list.setOnClickListener(ClickDispatcher(this, 3))
        image_content.setOnScaleChangeListener(ImageScaleListener(this))
        image_content.setOnDragListener(SceneImageDragListener(this))
        // 点中图中的标注（后列出的在上层）：下方显示它的释义与单词
        image_content.setOnPhotoTapListener { _, x, y ->
            val info = rectInfo ?: return@setOnPhotoTapListener
            // Tap x and y arrive as fractions of the image and are scaled by the region data's
            // width and height, so x 0.25 on width 1000 becomes 250 and hits a box spanning
            // 200..300. lastOrNull picks the last match, so the later-listed box wins where boxes
            // overlap; a box missing either corner never matches.
            info.data?.lastOrNull {
                val lt = it.left_top ?: return@lastOrNull false
                val rb = it.right_bottom ?: return@lastOrNull false
                x * info.width in lt.x..rb.x && y * info.height in lt.y..rb.y
            }?.let { sceneViewModel.sceneImageInfo.postValue(it) }
        }
        listAdapter.clickListener = object : WordsListAdapter.ItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // A null item does nothing, and an item without a uwid returns from let before the
                // queue is set or the word is opened.
                val data = listAdapter.items?.get(position) as SceneImageRectInfo.WordSubItem?
                data?.let {
                    // The queue holds only the tapped word.
                    val uwidList = arrayListOf(it.uwid ?: return@let)
                    WelderexAppResApi.setUwidQueue(uwidList)
                    openWordByUwid(data.uwid, false)
                }
            }
        }
    }

    /**
     * A reused instance reloads everything from the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyIntent(intent)
    }

    private fun applyIntent(intent: Intent?) {
        wordUwid = intent?.getStringExtra("extra_word_uwid")
        wordDef = intent?.getStringExtra("extra_word_def")
        fileName = intent?.getStringExtra("extra_file_name")
        // Falls back to -1 when the intent is null or has no position extra.
        listPosition = intent?.getIntExtra("extra_list_position", -1) ?: -1
        image_content.transitionName = "scene_image_name" + listPosition

        // The file name and the uwid are both required; if either is null or empty, the screen
        // closes with the fade and scale animation and nothing loads.
        val isCloseActivity = (fileName == null || fileName!!.isEmpty()
                || wordUwid == null || wordUwid!!.isEmpty())
        if (isCloseActivity) {
            closeActivity()
            overridePendingTransition(R.anim.fade_in, R.anim.scale_exit)
            return
        }

        launch {
            tv_loading.text = null
            ll_loading.visibility = View.VISIBLE
            supportStartPostponedEnterTransition()

            viewModel.searchWord = wordUwid
            // The old bitmap and regions are dropped before loading, so taps during the load match
            // nothing and the old image is not shown.
            BitmapRecycler.recycle(bitmap)
            bitmap = null
            rectInfo = null

            sharedMap.clear()
            image_content.setImageBitmap(null)

            val imagePath = "${FileUtil.getFilePath(this@SceneImageShowActivity, "image/")}$fileName"
            WelderexLogApi.nLog("initData imagePath: $imagePath")
            // A file already on disk is used directly, with no database or network request.
            if (FileUtil.fileExists(imagePath)) {
                tv_reload.visibility = View.GONE
                loadImage(imagePath)
            } else {
                var imageData: ByteArray? = null
                // from device
                if (WelderexAppEnvApi.isEducationalDevicesFreeApp() && DaoAppHdb.instance.isHdbLoaded) {
                    imageData = DaoAppHdb.instance.getResDataByFileName(fileName)
                } else {
                    // from network
                    imageData = async(Dispatchers.IO) {
                        val imageUrl = AppUrls.imageUrl(fileName)
                        NetworkApiRepo.requests.downloadBytes(imageUrl)
                    }.await()
                }

                // On failure a toast and a reload button appear, and the word lookup below still
                // runs.
                if (imageData == null) {
                    showToast(getString(R.string.image_load_fail))
                    ll_loading.visibility = View.GONE
                    tv_reload.visibility = View.VISIBLE
                    tv_reload.setOnClickListener(ChannelClickListener(this@SceneImageShowActivity, 3))
                } else {
                    // Writing the bytes to imagePath lets the next open take the on-disk branch.
                    FileUtil.writeBytes(imagePath, imageData)
                    tv_reload.visibility = View.GONE
                    loadImage(imagePath)

                    // Counts the visit and schedules the show task 5000 ms later; any exception is
                    // logged and does not stop the rest of the load.
                    try {
                        visitTime++
                        val showTask = SceneImageShowTask(this@SceneImageShowActivity)
                        showTasks.add(showTask)
                        window?.decorView?.postDelayed(showTask, 5000L)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(logTag, e)
                    }
                }
            }

            // The lookup runs on the IO dispatcher; a null result posts nothing. The definition
            // comes from the entry's chn unless the intent supplied a non-empty one.
            withContext(Dispatchers.IO) {
                viewModel.getCikuDataByUwid(DictWord::class.java, wordUwid.toString(), ".dict")
            }?.let {
                val sceneImageInfo = SceneImageRectInfo.SceneImageDataInfo()
                val subItem = SceneImageRectInfo.WordSubItem()
                subItem.uwid = wordUwid
                subItem.word = it.word
                sceneImageInfo.list = arrayListOf(subItem)

                sceneImageInfo.def = it.chn
                if (!wordDef.isNullOrEmpty()) {
                    sceneImageInfo.def = wordDef
                }

                sceneViewModel.sceneImageInfo.postValue(sceneImageInfo)
            }

            // Runs after every branch, including a failed download.
            hideLoading()
        }
    }

    /**
     * Shows the loading overlay, runs the size loader on the IO dispatcher, checks the scale
     * limits, applies zoom settings and sets the bitmap only if it exists and is not recycled,
     * then posts SceneImageRunnable to run after the view handles the new image.
     */
    internal suspend fun loadImage(imagePath: String) {
        tv_loading.text = null
        ll_loading.visibility = View.VISIBLE
        withContext(Dispatchers.IO) {
            SceneImageSizeLoader(this@SceneImageShowActivity, imagePath).load()
        }
        if (minScale >= maxScale) {
            supportFinishAfterTransition()
            return
        }

        image_content.setZoomTransitionDuration(400)
        image_content.setZoomInterpolator(AccelerateDecelerateInterpolator())
        image_content.setScaleLimits(minScale, midScale, maxScale, overScale)

        if (bitmap != null && !bitmap!!.isRecycled) {
            image_content.setImageBitmap(bitmap)
            image_content.post(SceneImageRunnable(this, 0))
        }

        hideLoading()
        supportStartPostponedEnterTransition()
    }

    fun hideLoading() {
        ll_loading.visibility = View.GONE
    }

    // 拖动场景图时收起加载提示
    fun handleDrag() {
        // Logs the current zoom scale with each drag.
        WelderexLogApi.debug(logTag, "handleDrag() scale=${image_content.getScale()}")
        hideLoading()
    }

    private val hideControlsTask = Runnable { hideLoading() }
    /**
     * Each interaction cancels the pending hide and reposts it, so the overlay hides 500 ms after
     * the last interaction.
     */
    override fun onUserInteraction() {
        image_content.removeCallbacks(hideControlsTask)
        image_content.postDelayed(hideControlsTask, 500L)
    }

    /**
     * Finishing after the transition lets the shared image animate back.
     */
    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    /**
     * Re-runs loadImage for the current file name, so the loader and scale limits run again under
     * the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        WelderexLogApi.error(logTag, "onConfigurationChanged()")
        val imagePath = "${FileUtil.getFilePath(this, "image/")}$fileName"
        launch {
            loadImage(imagePath)
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Only the uwid and file name are saved; the definition and list position are not restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        WelderexLogApi.error(logTag, "onSaveInstanceState()")
        outState.putString("extra_word_uwid", wordUwid)
        outState.putString("extra_file_name", fileName)
        hideLoading()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        WelderexLogApi.error(logTag, "onRestoreInstanceState()")
        wordUwid = savedInstanceState.getString("extra_word_uwid")
        fileName = savedInstanceState.getString("extra_file_name")
        hideLoading()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Pending show tasks are removed before teardown so they do not run after destroy; the bitmap
     * is recycled last.
     */
    override fun onDestroy() {
        showTasks.forEach { window?.decorView?.removeCallbacks(it) }
        showTasks.clear()
        super.onDestroy()
        BitmapRecycler.recycle(bitmap)
    }

    /**
     * An instance is passed to the layout as binding param 7; the class has no members.
     */
    class BindingVariableHolder
}
