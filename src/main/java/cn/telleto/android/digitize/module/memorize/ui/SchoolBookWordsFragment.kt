/*
 * Lists the words of one textbook unit in a RecyclerView. loadUnitWords2 loads the word ids on the
 * IO dispatcher and posts them to the view model's unitList. An observer then pushes them into
 * BookWordBinder. The pad home view model triggers reloads through refreshEvent. Its isEnabled
 * flag, together with screen size and orientation, picks the layout manager. That manager is
 * rebuilt on layout, on each configuration change and on each isEnabled change. Inside
 * MainPadActivity the toolbar is hidden, and back navigates up one destination.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSchoolBookWordsBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BookWordBinder
import welderex.hub.CancellationBackClickListener
import welderex.hub.HomeViewModel
import welderex.hub.SelectUnitViewModel
import welderex.hub.StudyCategoryViewModel
import welderex.hub.isPad
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SchoolBookWordsFragment : BaseVmDbFragment<SelectUnitViewModel, FragmentSchoolBookWordsBinding>() {

    private val unitsViewModel by lazy { getActivityViewModel(StudyCategoryViewModel::class.java) }
    private val wordsAdapter by lazy { BookWordBinder(activity as BaseActivity, viewModel) }
    /**
     * Replaced with a new instance on each updateLayoutManager call rather than reconfigured.
     */
    private lateinit var layoutManager: RecyclerView.LayoutManager

    // 平板主页共享的 ViewModel：refreshEvent 重新加载单词，isEnabled 为左侧面板是否展开
    private val padViewModel by lazy { getActivityViewModel(HomeViewModel::class.java) }

    /**
     * Filled from the book_id argument in onLayoutReady; when it is null, loading falls back to
     * selectUnitDtype.
     */
    var bookId: String? = null
    private var bookName: String? = null


    override fun onFirstViewShown() {
        val unitDtype = bookId ?: viewModel.selectUnitDtype
        WelderexLogApi.error(logTag, "教材单词列表：$unitDtype")
        with(viewModel) {
            // Loading runs off the main thread, which is why loadUnitWords2 posts its result
            // instead of setting it.
            viewModelScope.launch(Dispatchers.IO) { loadUnitWords2(this@with, unitDtype) }
        }
    }


    override fun getLayoutId() = R.layout.fragment_school_book_words

    override fun onLayoutReady() {
        bookName = arguments?.getString("book_name")
        bookId = arguments?.getString("book_id")
        val config = BaseToolbarConfig()
        binding.apply {
            config.apply {
                title.set(bookName)
                backClickListener = CancellationBackClickListener(this@SchoolBookWordsFragment, 2)
            }
            toolBar.config = config
            setVariable(51, viewModel)
            rvBookUnits.adapter = wordsAdapter
            if (activity is MainPadActivity) {
                binding.toolBar.root.visibility = View.GONE
            }
            updateLayoutManager()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager()
    }

    override fun interceptsBack(): Boolean {
        // Consumes back and pops one navigation destination instead of leaving the activity.
        navController.navigateUp()
        return true
    }

    override fun observeViewModel() {
        // 单元单词列表交给适配器
        viewModel.unitList.observe(this) {
            wordsAdapter.items = it
            wordsAdapter.notifyDataSetChanged()
        }
        padViewModel.refreshEvent.observe(this) {
            // A refresh always reloads by selectUnitDtype, regardless of the bookId field.
            val bookId = viewModel.selectUnitDtype
            viewModel.viewModelScope.launch(Dispatchers.IO) { loadUnitWords2(viewModel, bookId) }
        }
        padViewModel.isEnabled.observe(this) {
            WelderexLogApi.info(logTag, "padViewModel.isEnabled.observe it = $it")
            updateLayoutManager()

        }
    }

    fun updateLayoutManager() {
        layoutManager = if (BaseApplication.isPad() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Both null and true give 2 columns, and only an explicit false gives 3, so a
            // landscape pad with no isEnabled value yet shows 2.
            var spanCount = if (padViewModel.isEnabled.value != false) 2 else 3
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        } else {
            if (BaseApplication.getInstance().isLargeScreenPortrait()) {
                // Large-screen portrait follows the same rule with one column fewer, 1 or 2; any
                // other screen gets a plain vertical list.
                var spanCount = if (padViewModel.isEnabled.value != false) 1 else 2
                StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            } else {
                LinearLayoutManager(context)
            }
        }
        binding.rvBookUnits.layoutManager = layoutManager
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

}

/** 读取单元（unitDtype）的单词 uwid，交给 unitList */
internal fun loadUnitWords2(vm: SelectUnitViewModel, unitDtype: String?) {
    // A null or empty unit id posts nothing, so unitList keeps its previous value.
    if (unitDtype.isNullOrEmpty()) return
    val uwids = StudyPlanApi.getPlanSourceWords(unitDtype, 0, needCurrentReviewPlan = false)
    // A null result posts an empty list, so the adapter is cleared rather than left showing the
    // old words.
    vm.unitList.postValue(uwids?.toMutableList() ?: mutableListOf())
}
