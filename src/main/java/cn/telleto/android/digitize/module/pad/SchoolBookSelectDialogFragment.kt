/*
 * Dialog for picking a textbook, with two grid lists: synchronized books filtered by tab, and
 * other categories. Both lists are fed by LiveData from an activity-scoped StudyCategoryViewModel.
 * initData starts loading, and the observers set up in initView push each new list into its
 * adapter; tab changes reload the sections for the chosen position. Clicking an item of type 102
 * rebuilds that section's children. Clicking a book, directly or through the version dialog, goes
 * through selectBook, which writes the choice into the shared view models, posts a text event and
 * closes the dialog.
 */
package cn.telleto.android.digitize.module.pad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectDialogBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.tabs.TabLayout
import welderex.hub.DensityUtils
import welderex.hub.DeviceUtils
import welderex.hub.Event
import welderex.hub.GridSpacingDecoration2
import welderex.hub.HomeViewModel
import welderex.hub.StudyCategoryViewModel
import welderex.hub.UserAddDtypeLoader
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description 选择教材的对话框
 */

class SchoolBookSelectDialogFragment : BaseVmDbDialogFragment<BaseViewModel, FragmentSchoolBookSelectDialogBinding>(),
    TabLayout.OnTabSelectedListener {

    /**
     * Both view models come from the host activity's store, so the selection written here outlives
     * the dialog and is visible to other fragments of the same activity.
     */
    val bookViewModel by lazy { activityScopedViewModel(StudyCategoryViewModel::class.java) }
    private val sharedViewModel by lazy { activityScopedViewModel(HomeViewModel::class.java) }

    val syncAdapter by lazy { MemorizeColumnAdapter(ArrayList()) }

    val othersAdapter by lazy { MemorizeColumnAdapter(ArrayList()) }

    internal val versionDialog by lazy { BookVersionSelectBottomDialog().apply { isCancelable = false } }

    /**
     * Cached provider over the host activity, built on the first activityScopedViewModel call and
     * reused afterwards.
     */
    private var activityProvider: ViewModelProvider? = null

    // 以宿主 Activity 为作用域获取 ViewModel
    fun <T : ViewModel> activityScopedViewModel(clazz: Class<T>): T {
        // requireActivity throws while the fragment is detached, so the lazy view models must not
        // be read before the fragment is attached.
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider?.get(clazz)!!
    }

    /**
     * Rebuilds one section's children in place. It finds the section row that owns the clicked
     * item, collapses it, replaces its data and expands it again. If the list is null or that row
     * is not a StudyCategorySectionBean, nothing changes. When the clicked bean's expanded flag is
     * true, the section is rebuilt with createCategoryWithMore, given 5 on a pad and 3 otherwise;
     * when it is false, showAllChild supplies the children.
     */
    fun updateCategoryChildren(
        adapter: MemorizeColumnAdapter,
        list: List<MultiItemEntity>?,
        bean: StudyCategoryChildBean
    ) {
        val parentPosition = adapter.getParentPosition(bean)
        val section = list?.get(parentPosition) as? StudyCategorySectionBean ?: return
        // The section is collapsed before its data is replaced and expanded afterwards, so the
        // visible child rows are regenerated from the new data.
        adapter.collapse(parentPosition, false, true)
        if (bean.expanded) {
            adapter.setData(
                parentPosition,
                section.createCategoryWithMore(if (DeviceUtils.isPad(BaseApplication.instance)) 5 else 3)
            )
        } else {
            adapter.setData(parentPosition, section.showAllChild())
        }
        adapter.expand(parentPosition)
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(-1, -1, 0.7f)
    }

    override fun bindLayoutId() = R.layout.fragment_school_book_select_dialog

    override fun initView() {
        // Both observers use the dialog as lifecycle owner; each emission replaces all adapter
        // data and expands every section, so children show without a tap.
        bookViewModel.categoryItemsLiveData.observe(this) {
            othersAdapter.setNewData(it)
            othersAdapter.expandAll()
        }
        bookViewModel.sectionItemsLiveData.observe(this) {
            syncAdapter.setNewData(it)
            syncAdapter.expandAll()
        }
    }

    override fun initData() {
        // The loader runs on the IO dispatcher in the view model's scope, so dismissing the dialog
        // does not cancel it, and the section load below does not wait for it. The section load
        // starts at tab position 0.
        bookViewModel.viewModelScope.launch(Dispatchers.IO) {
            UserAddDtypeLoader(bookViewModel).load()
        }
        // 拉取同步教材列表
        bookViewModel.loadCategorySections(0)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to position 0, the same sections initData loads.
        bookViewModel.loadCategorySections(tab?.position ?: 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun initListeners() {
        getBinding().apply {
            fabClose.setOnClickListener { dismiss() }
            rvSchoolBooksOthers.run {
                // Both grids use 5 columns. Items the adapter marks full-width take all 5 spans
                // and any other item takes 1, so up to five books share a row.
                layoutManager = GridLayoutManager(this@SchoolBookSelectDialogFragment.context, 5).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) = if (othersAdapter.shouldSpanFullWidth(position)) 5 else 1
                    }
                }
                adapter = othersAdapter
                // Spacing is 12dp in both directions, converted to pixels with the dialog's
                // context.
                addItemDecoration(
                    GridSpacingDecoration2(
                        DensityUtils.dp2px(this@SchoolBookSelectDialogFragment.context, 12f),
                        DensityUtils.dp2px(this@SchoolBookSelectDialogFragment.context, 12f)
                    )
                )
            }
            rvSchoolBooksSync.run {
                layoutManager = GridLayoutManager(this@SchoolBookSelectDialogFragment.context, 5).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) = if (syncAdapter.shouldSpanFullWidth(position)) 5 else 1
                    }
                }
                adapter = syncAdapter
                addItemDecoration(
                    GridSpacingDecoration2(
                        DensityUtils.dp2px(this@SchoolBookSelectDialogFragment.context, 12f),
                        DensityUtils.dp2px(this@SchoolBookSelectDialogFragment.context, 12f)
                    )
                )
            }
            syncAdapter.apply {
                // The sync adapter reports tab changes back to this dialog's onTabSelected;
                // notifyDataSetChanged rebinds rows already shown.
                this.tabSelectedListener = this@SchoolBookSelectDialogFragment
                notifyDataSetChanged()
            }
            syncAdapter.setOnItemClickListener { adapter, view, position ->
                val data = adapter.getItem(position)
                when (data) {
                    is StudyCategoryChildBean -> {
                        // Items of type 102 rebuild their section's children. Any other child is a
                        // book, handled according to which view was tapped.
                        if ((data.itemType == 102)) {
                            updateCategoryChildren(
                                syncAdapter,
                                syncAdapter.data,
                                data
                            )
                        } else when (view.id) {
                            R.id.img_book_cover -> data.bookInfo?.let { selectBook(it) }
                            // The version button opens the non-cancelable bottom dialog with this
                            // book preselected; its choice comes back through onVersionSelected
                            // below.
                            R.id.btn_book_version -> data.bookInfo?.let {
                                versionDialog.selectedItem = it
                                versionDialog.show(this@SchoolBookSelectDialogFragment.childFragmentManager, "versionDialog")
                            }
                        }
                    }
                }

            }
            othersAdapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.getItem(position)
                when (data) {
                    is StudyCategoryChildBean -> {
                        if ((data.itemType == 102)) {
                            updateCategoryChildren(
                                othersAdapter,
                                othersAdapter.data,
                                data
                            )
                        } else {
                            // In the other-category list, a tap anywhere on a non-102 item selects
                            // its book.
                            data.bookInfo?.let { selectBook(it) }
                        }
                    }
                }
            }
            // A version picked in the bottom dialog is treated exactly like a direct book pick.
            versionDialog.onVersionSelected = {
                selectBook(it)
            }
        }
    }

    /**
     * Records the picked book in the shared category view model, then dismisses in every case. A
     * book with a null dtype changes nothing but still closes the dialog.
     */
    fun selectBook(book: StudyBookEntity) {
        book.dtype?.also { dtype ->
            bookViewModel.selectBookDtype = dtype
            bookViewModel.hasSelect = true

            // The unit dtype is the first entry of book.list. If that is null or empty, it falls
            // back to the book's dtype joined by a dash to the index of the last yh entry, e.g.
            // dtype "abc" with last index 3 gives "abc-3". If neither exists, selectUnitDtype
            // keeps its old value.
            var unitDtype = book.list?.firstOrNull()
            if (unitDtype.isNullOrEmpty()) {
                unitDtype = book.yh?.lastOrNull()?.let { "${book.dtype}-${it.index}" }
            }
            unitDtype?.also {
                bookViewModel.selectUnitDtype = it
            }

            // The dtype is posted as an Event on the activity-scoped HomeViewModel's textEvent, so
            // observers elsewhere in the activity can react to the new book.
            sharedViewModel.textEvent.postValue(Event(dtype))
        }
        dismiss()
    }
}
