/*
 * Fragment showing two grids of textbooks, a tab-driven sync list and an others list, both fed by
 * the StudyCategoryViewModel shared with the activity. onFirstViewShown starts the loads, and
 * observeData pushes categoryItems into othersAdapter and sectionItems into syncAdapter, expanding
 * every group. Selecting a tab reloads sections for that tab's position. When a version is picked
 * in versionDialog, displayMode 1 gates on login and then opens BookPlanEditDialog. Any other mode
 * stores the dtype and navigates to the units screen.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.res.Configuration
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import welderex.hub.ClickDispatcher3
import welderex.hub.ChannelClickListener
import welderex.hub.DensityUtils
import welderex.hub.DictionaryPurchases
import welderex.hub.GridSpacingDecoration2
import welderex.hub.SchoolBookItemClickListener
import welderex.hub.SchoolBookSelectItemClickListener
import welderex.hub.StudyCategoryViewModel
import welderex.hub.UserAddDtypeLoader
import welderex.hub.navigateThrottled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SchoolBookSelectFragment : BaseVmDbFragment<BaseViewModel, FragmentSchoolBookSelectBinding>(), TabLayout.OnTabSelectedListener {

    val categoryViewModel: StudyCategoryViewModel by lazy {
        getActivityViewModel(StudyCategoryViewModel::class.java)
    }

    /**
     * Backs rvSchoolBooksOthers; its data is replaced whole by categoryItemsLiveData.
     */
    val othersAdapter: MemorizeColumnAdapter by lazy {
        MemorizeColumnAdapter(ArrayList())
    }

    /**
     * Backs rvSchoolBooksSync; it also hosts the tabs, whose selection drives
     * loadCategorySections.
     */
    val syncAdapter: MemorizeColumnAdapter by lazy {
        MemorizeColumnAdapter(ArrayList())
    }

    // 选版本后建计划的书在“其它教材”列表里（版本弹窗由 othersAdapter 的点击打开）
    internal val schoolBookAdapter: MemorizeColumnAdapter
        get() = othersAdapter

    /**
     * Lazy, so the same non-cancelable instance is reused each time it is shown; only the close
     * and confirm buttons dismiss it.
     */
    internal val versionDialog: BookVersionSelectBottomDialog by lazy {
        BookVersionSelectBottomDialog().apply {
            setCancelable(false)
        }
    }

    /**
     * The cast needs the host activity to be a BaseActivity, otherwise the first read throws
     * ClassCastException.
     */
    internal val editWindow: ReviewPlanEditWindow by lazy {
        ReviewPlanEditWindow(requireActivity() as BaseActivity)
    }

    /**
     * Span count depends on screen class: a large screen in landscape gives 7 columns, large
     * portrait gives 5, and anything else gives 3.
     */
    fun createGridLayoutManager(adapter: MemorizeColumnAdapter): GridLayoutManager {
        val spanCount = when {
            BaseApplication.getInstance().isLargeScreen() &&
                BaseApplication.getInstance().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 7
            BaseApplication.getInstance().isLargeScreenPortrait() -> 5
            else -> 3
        }

        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A null item (position without data) takes one span like an ordinary book.
                val item = adapter.getItem(position)
                // Header item types take the whole row
                return if (item?.itemType == 101 ||
                    item?.itemType == 102
                ) {
                    // With 3 columns, a header returns 3 and fills its row, so the books after it
                    // start on a new row.
                    spanCount
                } else {
                    1
                }
            }
        }
        return layoutManager
    }

    override fun onFirstViewShown() {
        // The dtype loader runs off the main thread while sections for tab 0 are requested at
        // once, matching the tab shown first.
        categoryViewModel.viewModelScope.launch(Dispatchers.IO) { UserAddDtypeLoader(categoryViewModel).load() }
        categoryViewModel.loadCategorySections(0)
    }

    override fun onLayoutReady() {
        mDataBinding.toolbarConfig = BaseToolbarConfig().apply {
            title.set(getString(R.string.school_book_select))
            // Only displayMode 1 gets a confirm button in the toolbar; other modes show just the
            // title and back.
            if (categoryViewModel.displayMode == 1) {
                textBtnOne = getString(R.string.dialog_sure)
                textBtnOneClick = ClickDispatcher3(this@SchoolBookSelectFragment, 1)
            }
            backClickListener = ChannelClickListener(this@SchoolBookSelectFragment, 2)
        }

        mDataBinding.rvSchoolBooksOthers.layoutManager = createGridLayoutManager(othersAdapter)
        mDataBinding.rvSchoolBooksOthers.adapter = othersAdapter
        mDataBinding.rvSchoolBooksOthers.addItemDecoration(
            GridSpacingDecoration2(
                DensityUtils.dpToPx(context, 12f),
                DensityUtils.dpToPx(context, 12f)
            )
        )

        mDataBinding.rvSchoolBooksSync.layoutManager = createGridLayoutManager(syncAdapter)
        mDataBinding.rvSchoolBooksSync.adapter = syncAdapter
        mDataBinding.rvSchoolBooksSync.addItemDecoration(
            GridSpacingDecoration2(
                DensityUtils.dpToPx(context, 12f),
                DensityUtils.dpToPx(context, 12f)
            )
        )

        // Lets tabs rendered by the adapter call back into onTabSelected below;
        // notifyDataSetChanged rebinds so the listener reaches them.
        syncAdapter.tabSelectedListener = this
        syncAdapter.notifyDataSetChanged()

        syncAdapter.setOnItemClickListener(SchoolBookItemClickListener(this))
        othersAdapter.setOnItemClickListener(SchoolBookSelectItemClickListener(this))

        // Set here rather than on creation, so the callback captures this fragment once its views
        // and navController exist.
        versionDialog.onVersionSelected = { book ->
            if (categoryViewModel.displayMode == 1) {
                // Creating a plan requires a signed-in account, except on the educational free
                // build; otherwise a sign-on prompt is shown instead.
                if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                    DictionaryPurchases.launcher.showCommonDialog(
                        context, R.string.memorize_after_sign_on, R.string.sign_on_now,
                        SignOnDialogConfirm(this)
                    )
                } else {
                    // When the book is not in bookMap, both counts are 0 and the picked book's
                    // dtype is passed.
                    val oldData = categoryViewModel.bookMap?.get(book.dtype)
                    // A bookMap entry for this dtype whose list has 3 items gives oldStudyCount 3,
                    // along with its stored wordCount.
                    val oldStudyCount = oldData?.list?.size ?: 0
                    val dm = BookPlanEditDialog(oldStudyCount, (oldData?.dtype ?: book.dtype).toString(), oldData?.wordCount ?: 0).apply {
                        onPlanSaved = BookSelectUpdateAction(this@SchoolBookSelectFragment)
                    }
                    // The logTag prefix keeps the tag unique to this fragment within
                    // childFragmentManager.
                    dm.show(childFragmentManager, "${logTag}create")
                }
            } else {
                val dtype = book.dtype
                // A book without a dtype is ignored, so neither selection state nor navigation
                // changes.
                if (dtype != null) {
                    categoryViewModel.selectBookDtype = dtype
                    // selectBookDtype and hasSelect are set before navigating, so the units screen
                    // can read them from the shared view model.
                    categoryViewModel.hasSelect = true
                    navController.navigateThrottled(R.id.action_schoolBookSelectFragment_to_schoolBookUnitsFragment,
                        bundleOf("book_id" to dtype)
                    )
                }
            }
        }

    }

    override fun observeData() {
        categoryViewModel.categoryItemsLiveData.observe(this, Observer {
            // Each emission replaces the whole list, and expandAll reopens every group so headers
            // and books show together.
            othersAdapter.setNewData(it)
            othersAdapter.expandAll()
        })
        categoryViewModel.sectionItemsLiveData.observe(this, Observer {
            syncAdapter.setNewData(it)
            syncAdapter.expandAll()
        })
    }

    /**
     * Back is consumed when the nav controller can pop; otherwise it returns false.
     */
    override fun interceptsBack(): Boolean {
        return navController.navigateUp()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_school_book_select
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to position 0, the first tab.
        categoryViewModel.loadCategorySections(tab?.position ?: 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

}
