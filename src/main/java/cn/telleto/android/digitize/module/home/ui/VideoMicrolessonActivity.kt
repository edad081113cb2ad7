/*
 * Screen that lists a microlesson's videos with their progress. initData4 uses dtype and id, which
 * initViews reads from the intent, so it relies on initViews having run first. initViews wires the
 * RecyclerView, the adapter listeners, and observers on the ViewModel's progressMap and
 * lessonContents. initData4 loads the contents off the main thread, shows the title, and queries
 * progress in the background, and results reach the list only through those observers. Returning
 * from request 4626 queries progress again.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.adapter.VideoMicrolessonAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.AppViewModelFactory
import welderex.hub.DensityUtils
import welderex.hub.GridSpacingDecoration
import welderex.hub.HomeLessonViewModel
import welderex.hub.MicrolessonMapObserver
import welderex.hub.VideoMicrolessonItemClickListener
import welderex.hub.VideoMicrolessonObserver
import welderex.hub.VideoSearchClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoMicrolessonActivity : BaseActivity() {
    /**
     * Created lazily on first access and scoped to this activity through ViewModelProvider, so the
     * observers and loaders all share one instance.
     */
    internal val viewModel: HomeLessonViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory()).get(HomeLessonViewModel::class.java)
    }
    private var dtype: String? = null
    private var id: String? = null
    internal var adapter: VideoMicrolessonAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_video_microlesson_layout
    }

    override fun initData4() {
        // The load runs on the IO dispatcher, and the coroutine resumes on Main before it touches
        // the toolbar view.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                HomeLessonViewModel.loadLessonContents(viewModel, dtype, id)
            }

            (findCachedView(R.id.tv_toolbar_title) as TextView).text = viewModel.microlessonInfo?.title
            // This is a child coroutine, so showing the title does not wait for it. It takes dtype
            // and content from the loaded info, which are null if no info was loaded.
            launch(Dispatchers.IO) { //查询进度
                viewModel.updateProgress(
                    viewModel.microlessonInfo?.dtype,
                    viewModel.microlessonInfo?.content
                )
            }
        }
    }

    override fun initViews() {
        dtype = intent.getStringExtra("extra_dtype")
        id = intent.getStringExtra("extra_id")
        // The adapter must exist before the listeners and observers below reference it.
        adapter = VideoMicrolessonAdapter()
        (findCachedView(R.id.rv_video_microlesson) as RecyclerView).adapter = adapter
        (findCachedView(R.id.rv_video_microlesson) as RecyclerView).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (findCachedView(R.id.rv_video_microlesson) as RecyclerView).addItemDecoration(
            GridSpacingDecoration(
                DensityUtils.dpToPx(
                    currentActivity,
                    6F
                ), DensityUtils.dpToPx(currentActivity, 6F)
            )
        )
        adapter?.setOnItemClickListener(VideoMicrolessonItemClickListener(this))
        adapter?.setOnItemChildClickListener(VideoSearchClickListener(this))
        // Because the activity is the lifecycle owner, updates are delivered only while it is
        // active.
        viewModel.progressMap.observe(this, MicrolessonMapObserver(this))
        viewModel.lessonContents.observe(this, VideoMicrolessonObserver(this))
    }

    // 缓存视图的Map
    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()

    // 缓存findViewById的结果
    override fun findCachedView(resId: Int): View? {
        return cachedViews.getOrPut(resId) { findViewById(resId) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any return for this request code triggers a refresh,
        // including a cancelled one.
        if (requestCode == 4626) { //刷新同步进度
            launch(Dispatchers.IO) {
                // The refresh uses the intent's dtype and the items currently shown in the
                // adapter, not microlessonInfo.
                viewModel.updateProgress(dtype, adapter?.data)
            }
        }
    }
}
