/*
 * Builds the home screen's list of study columns and keeps it current. Once the view is first
 * shown, the fragment sets up the adapter, footer and layout, then loadColumns builds the column
 * beans on the IO dispatcher and hands them to the adapter on the main thread. Observers
 * registered in onCreate patch single rows in place: the dtype "103" column when a scene word is
 * selected, and the "memorize" column when unit info arrives. Layout (grid or linear, span count,
 * right margins) is rebuilt on first show, whenever getViewModel().isEnabled changes, and 300 ms
 * after a configuration change.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DeviceUtils
import welderex.hub.HomeSceneViewModel
import welderex.hub.sceneImageLoadCoroutine
import welderex.hub.MemorizeViewModel
import welderex.hub.PreferenceDelegate4
import welderex.hub.TaskDispatcher
import kotlinx.android.synthetic.main.fragment_home_column_layout.*
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class HomeColumnFragment : BaseFragment() {
    override fun getLayoutResId() = R.layout.fragment_home_column_layout
    internal val homeModelViewModel by activityViewModels<HomeModelViewModel>()
    override fun onLayoutReady() {

    }
    internal val memorizeViewModel by activityViewModels<MemorizeViewModel>()

    private val imageViewModel by activityViewModels<HomeSceneViewModel>()

    /**
     * Null until onFirstViewShown, so the observers from onCreate use safe calls and do nothing if
     * they fire before the view exists.
     */
    private var adapter : HomeColumnAdapter?=null
    /**
     * Holds the running load so loadColumns can drop a second request while one is still active.
     */
    private var loadDataJob: Job? = null
    private lateinit var layoutManager : LinearLayoutManager
    /**
     * Kept so that updateLayoutManager2 can remove the previous decoration before adding a new
     * one.
     */
    private var itemDecoration : RecyclerView.ItemDecoration?=null
    override fun onFirstViewShown() {
        adapter= HomeColumnAdapter()
        adapter?.openLoadAnimation(AlphaInAnimation())
        rv_home_column.adapter = adapter
        updateLayoutManager2()
        // Rebuilds the layout manager and decoration each time isEnabled changes, because the span
        // count depends on it.
        getViewModel().isEnabled.observe(this){
            WelderexLogApi.info(logTag,"padViewModel.leftExpand.observe it = $it")
            updateLayoutManager2()
        }
        // Inflated against rv_home_column without attaching, so it gets RecyclerView layout
        // params; the adapter adds it as the footer.
        val footLL = LayoutInflater.from(context).inflate(R.layout.fragment_home_more_learn_layout, rv_home_column, false)
        adapter?.setFooterView(footLL)
        footLL.findViewById<View>(R.id.rl_add_more_column).setOnClickListener { startActivity(Intent(context, StudyColumnActivity::class.java)) }
        adapter?.onItemSelected={ wordUwid, fileName ->
            val intent = Intent(context, SceneImageShowActivity::class.java)
            intent.putExtra("extra_file_name", fileName)
            intent.putExtra("extra_word_uwid", wordUwid)
            startActivity(intent)
        }
        adapter?.setOnItemChildClickListener { _, _, _ ->
        }
        loadColumns()

    }
    /**
     * 配置对象回调
     * @param newConfig Configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        WelderexLogApi.info(logTag,"onConfigurationChanged()")
        // Posting through the view's queue with a 300 ms delay defers the layout work until after
        // the configuration change has been handled.
        rv_home_column.postDelayed(TaskDispatcher(this,3), 300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageViewModel.selectedInfoLive.observe(this){
            WelderexLogApi.info(logTag,"imageViewModel.currShowInfoObs imageInfo = $it")

            val targetItem: MultiItemEntity? = adapter?.data?.find {

                val cb = it as? HomeModuleColumnBean
                // Elvis binds tighter than ==, so a null dtype becomes 0, which never equals
                // "103"; only a column whose dtype is "103" matches.
                cb?.columnInfo?.dtype?:0 == "103"
            }
            WelderexLogApi.info(logTag,"imageViewModel.currShowInfoObs targetItem = $targetItem")
            // Set before notifyItemChanged so that the rebind of that row reads the new word info.
            adapter?.wordInfo=it
            adapter?.data?.let { data ->
                val index = data.indexOf(targetItem)
                WelderexLogApi.info(logTag,"imageViewModel.currShowInfoObs position = $index")
                adapter?.notifyItemChanged(index)
            }
        }
        memorizeViewModel.unitInfoMap.observe(this){ infoMap ->
            val targetItem: MultiItemEntity? = adapter?.data?.find {

                    val cb = it as? HomeModuleColumnBean
                    // Same precedence as above: a null categoryname becomes 0, so only beans built
                    // for the "memorize" category match.
                    cb?.categoryname?:0 == "memorize"

            }

            val cb = targetItem as? HomeModuleColumnBean
            // A fresh HomeModuleMemorizeBean replaces any earlier one on every update, and the
            // map's values are stored in reverse iteration order, e.g. values A, B, C become C, B,
            // A.
            cb?.memorizeBean=HomeModuleMemorizeBean()
            cb?.memorizeBean?.let {obj: HomeModuleMemorizeBean ->
                obj.unitInfos = infoMap.values.toList().reversed()
                }

            val index: Int? = adapter?.data?.indexOf(targetItem)
            adapter?.notifyItemChanged(index!!)

        }
        // A shared update triggers a full reload; if a load is already active, loadColumns ignores
        // it.
        appViewModel?.dialogData?.observe(this){
            WelderexLogApi.error(logTag,"SharedVM:homeStructUpdate:$it")
            loadColumns()

        }


    }

    override fun onResume() {
        super.onResume()
        // A new list is built on each resume, so keys from earlier resumes are not carried over.
        val keysList = ArrayList<String>()
        launch {
            loadReviewKeys(keysList)
        }
        imageViewModel.loadImages()
    }
    private fun loadColumns(){
        if (loadDataJob?.isActive == true) {
            WelderexLogApi.nLog("loadData() assembleLessonDataJob?.isActive=${loadDataJob?.isActive}")
            return
        }
        // Dropped requests are not queued: any call made while this job is active is lost rather
        // than replayed afterwards.
        loadDataJob = launch(context = Dispatchers.Main) {

            val columns = withContext(Dispatchers.IO) {
                var result = mutableListOf<MultiItemEntity>()
                // The preference holds a JSON array of category names in display order; it
                // defaults to memorize first, then daily.
                val homeStruct by PreferenceDelegate4(
                    "home_struct_sort",
                    "[\"memorize\",\"daily\"]"
                )
                WelderexLogApi.info(HomeModelViewModel.TAG,"initHomeStructInfo homeStruct = $homeStruct")
                val initHomeStructInfo =
                    homeModelViewModel.initHomeStructInfo()
                // A null or empty result from the database falls back to dtypes "114" and "103".
                val unfinishedDtypes = (DBStudyBookApi.getUnfinishedDtypes() ?: arrayListOf()).ifEmpty {
                    arrayListOf("114", "103")
                }
                WelderexLogApi.info(HomeModelViewModel.TAG, "initHomeStructInfo dtypeList = $unfinishedDtypes")
                val jsonArray = JSONArray(homeStruct)
                for (i in 0 until jsonArray.length()) {
                    // Entries that are not strings become null and fall through to the null
                    // branch, so they add nothing.
                    val category = jsonArray[i] as? String
                    val items: MutableList<MultiItemEntity> = mutableListOf()
                    val itemTitle = HomeModuleTitleBean()
                    val columnList =
                        if (category == "daily") {
                            itemTitle.title =
                                BaseApplication.instance.resources.getString(R.string.recommend)
                            initHomeStructInfo["daily"]
                        } else if (category == "memorize") {
                            itemTitle.title = BaseApplication.instance.resources.getString(R.string.memorize_word)
                                initHomeStructInfo["memorize"]

                        } else {
                            null
                        }
                    if(columnList!=null){
                        // Output order is category order first, then unfinishedDtypes order. For
                        // example, with categories memorize, daily and dtypes 114, 103:
                        // memorize-114, memorize-103, daily-114, daily-103, each only if that
                        // category holds such a column.
                        for(dtype in unfinishedDtypes){
                            for (j in columnList.indices) {
                                if (columnList[j]?.dtype == dtype) {

                                    val bean = HomeModuleColumnBean()

                                    bean.columnInfo = columnList[j]
                                    bean.categoryname = category

                                    result.add(bean)
                                    // Only the first column with a given dtype in a category
                                    // becomes a bean; later duplicates are skipped.
                                    break
                                }
                            }
                        }

                    }
                }
                result

            }
            // Runs on the main dispatcher after the IO block returns, replacing all rows at once.
            adapter?.setNewData(columns)
            // After the new rows are set, images and review plans are reloaded so the observers in
            // onCreate can fill in the dtype "103" and "memorize" rows.
            async(Dispatchers.IO) {
                imageViewModel.loadImages()
                val keysList = ArrayList<String>()
                this@HomeColumnFragment.launch {
                    loadReviewKeys(keysList)
                }
            }
        }
    }


    /** 配置变化后延时执行：按新的宽度重排栏目列表 */
    fun runDeferred() = updateLayoutManager2()

    private fun updateLayoutManager2() {
        WelderexLogApi.info(logTag,"width = ${resources?.displayMetrics?.widthPixels}")
        val width = resources.displayMetrics?.widthPixels
        var spanCount = 1
        // Large screens use a grid whose span count follows the width and whether the left panel is expanded
        if (DeviceUtils.isLargeScreen(BaseApplication)) {
            if(width!=null){
                if(width> 2000){
                    // Comparing with false treats a null isEnabled like true. For example, width
                    // 2400 gives 3 spans when false and 2 otherwise; width 1800 gives 2 when false
                    // and 1 otherwise.
                    spanCount = if(getViewModel().isEnabled.value == false){

                        3

                    }else{
                        2
                    }
                }else if(getViewModel().isEnabled.value == false){

                    spanCount = 2

                }
            }

            layoutManager = GridLayoutManager(context, spanCount).also { grid ->
                grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Positions at or past the data size (the footer) take the full row; every
                        // data item takes one span.
                        return if (position >= (adapter?.data?.size ?: 0)) spanCount else 1
                    }
                }
            }
        } else {
            spanCount = 1
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }

        rv_home_column.layoutManager = layoutManager

        if (itemDecoration != null) {
            // Without this removal, each relayout would stack another decoration and add the right
            // offset again.
            rv_home_column.removeItemDecoration(itemDecoration!!)
        }
        itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)

                val position = parent.getChildLayoutPosition(view)


                WelderexLogApi.info(logTag,"updateLayoutManager() position = $position leftExpand = ${getViewModel().isEnabled.value} itemCount = $spanCount orientation = ${resources.configuration.orientation}")

                // The decoration captures the spanCount of this call, so a 10p right margin
                // applies only to multi-span grids on large screens, and 0p applies otherwise.
                if(DeviceUtils.isLargeScreen(BaseApplication)&&spanCount!=1){
                    outRect.right = resources.getDimensionPixelOffset(R.dimen.item_margin_10p)
                }else{
                    outRect.right = resources.getDimensionPixelOffset(R.dimen.item_margin_0p)
                }

            }
        }

        rv_home_column.addItemDecoration(itemDecoration!!)
    }
}

/** 首页“场景图”栏目：按当前场景词条（updateCurUwid 记下的，没有时为默认词条）刷新显示的信息 */
private fun HomeSceneViewModel.loadImages() {
    // Launches in the view model's scope on the IO dispatcher and returns at once, so callers do
    // not wait for the images.
    viewModelScope.launch(Dispatchers.IO) { sceneImageLoadCoroutine() }
}

/**
 * 首页“背单词”栏目：收集用户复习计划的 indexkey，再读取这些计划的单元信息（结果经 memorizeViewModel.unitInfoMap 回到本页）
 */
private suspend fun HomeColumnFragment.loadReviewKeys(list: MutableList<String>) {
    // Plans with a null indexkey are skipped, and a null plan list leaves the list unchanged; the
    // caller's list is filled in place.
    withContext(Dispatchers.IO) {
        homeModelViewModel.userCreateReviewPlans?.forEach { plan ->
            plan.indexkey?.let { list.add(it) }
        }
    }
    // Runs on the caller's dispatcher only after the IO collection finishes, so it receives the
    // complete key list.
    memorizeViewModel.loadUserReviewPlans(null, list)
}
