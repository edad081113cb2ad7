/*
 * Shows the dictionary index screen: a header with the current word list, a drop-down panel of
 * books and a filter chip group, with a WordsIndexListFragment hosted below that shows the words.
 * All state lives in an IndexSettingInfo read from the activity-scoped IndexViewModel. Each user
 * choice follows the same path: change that setting, save it through the view model, refresh the
 * header labels, hide the panel, then call loadIndex on the word list. onFirstViewShown must run
 * first, because it creates the setting, the adapter and the child fragment. Until then the
 * handlers that read them return early or do nothing.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList

import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ChipFilterListener
import welderex.hub.ClickActionListener2
import welderex.hub.ClickDispatcher2
import welderex.hub.DensityUtils
import welderex.hub.DictIndexObserver
import welderex.hub.EntityClickListener
import welderex.hub.GridSpacingDecoration2
import welderex.hub.HomeSpanSizeLookup
import welderex.hub.HubViewUtils
import welderex.hub.IndexSelectionListener
import welderex.hub.IndexViewModel
import welderex.hub.ListClickListener
import welderex.hub.ScrollToSearchResult
import welderex.hub.TitleClickListener
import welderex.hub.WordSearchScrollListener

import kotlinx.coroutines.launch

class HomeDictIndexFragment : BaseFragment() {
    /**
     * Scoped to the activity, so other fragments in the same activity share this view model and
     * its saved settings.
     */
    val viewModel by activityViewModels<IndexViewModel>()

    /**
     * Created once and kept, so a later onFirstViewShown reuses the same instance instead of
     * building a new one.
     */
    var wordsFragment: WordsIndexListFragment? = null
    var adapter: MemorizeColumnAdapter? = null
    /**
     * Null until onFirstViewShown loads it. Handlers that use `?.` or `?: return` do nothing
     * before then.
     */
    var indexSetting: IndexSettingInfo? = null

    /**
     * Saves first so the stored setting already holds the new mode when loadIndex runs.
     * updateFilterLabels also closes the panel.
     */
    fun onFilterModeChanged(newFilterMode: Int) {
        val indexSetting = indexSetting ?: return
        indexSetting.filterMode = newFilterMode
        viewModel.saveSettingInfo(indexSetting)
        updateFilterLabels(indexSetting)
        wordsFragment?.loadIndex()
    }
    /**
     * Syncs the label and checked chip with the mode, then rewrites the showing title. Only modes
     * 0, 1 and 3 are handled; any other value leaves both the label and the chips as they were.
     */
    fun updateFilterLabels(config: IndexSettingInfo) {
        hideFilterPanel()
        when (config.filterMode) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_index_filter_name).text = getString(R.string.index_drop_mode_undone)
            }

            3 -> {
                requireView().findViewById<TextView>(R.id.tv_index_filter_name).text = getString(R.string.index_drop_mode_done)
            }

            0 -> {
                requireView().findViewById<TextView>(R.id.tv_index_filter_name).text = getString(R.string.index_drop_mode_all)
            }
        }
        //--------------------------------勾选对应标签-----------------------------
        when (config.filterMode) {
            1 -> {
                requireView().findViewById<Chip>(R.id.chip_index_filter_undone).isChecked = true
            }

            3 -> {
                requireView().findViewById<Chip>(R.id.chip_index_filter_master).isChecked = true
            }

            0 -> {
                requireView().findViewById<Chip>(R.id.chip_index_filter_all).isChecked = true
            }
        }
        //------------------------------显示标题--------------------------------------
        val indexname = config.indexname ?: return
        requireView().findViewById<TextView>(R.id.tv_index_showing_title).text =
            getString(R.string.index_title_prefix, indexname)
    }
    /**
     * 显示带有书本和单元选项的对话框
     * 该方法作用是：显示词汇表的选择对话框
     *
     * @param bookInfo 书本实体，包含书本基本信息及单元列表
     */
    fun showIndexSelectionDialog(bookInfo: StudyBookEntity) {
        // 构建弹窗列表
        val titleList = ArrayList<String>()
        val subTitles = bookInfo.list
        var currentUnitTitle: String? = null
        if (subTitles != null) {
            titleList.add(getString(R.string.title_all))
            var selectedUnitTitle: String? = null
            for (unitId in subTitles) {
                // Unit keys join book id and unit id with a hyphen: book "B1" with unit "4" gives
                // "B1-4". onFirstViewShown later splits keys at the first hyphen to get the book
                // key back.
                val unitKey = "${bookInfo.bookId}-$unitId"
                val childBook = IndexViewModel.findBookByUnitId(unitKey)
                // A unit that cannot be found still adds an empty title, so list positions stay
                // aligned with the unit list.
                val displayTitle = childBook?.title ?: ""
                titleList.add(displayTitle)
                if (indexSetting?.indexKey == unitKey) {
                    selectedUnitTitle = childBook?.title ?: ""
                }
            }
            // 判断当前选中的是“全部”还是某个单元
            currentUnitTitle = if (indexSetting?.indexKey == bookInfo.bookId) {
                getString(R.string.title_all)
            } else {
                selectedUnitTitle
            }
        }
        val dialogTitle = bookInfo.title ?: ""
        // If the book has no unit list, titleList stays empty and the preselected title is empty.
        val dialogFragment = DialogCommonSelectionList.newInstance(dialogTitle, currentUnitTitle ?: "", titleList)
        dialogFragment.listener = IndexSelectionListener(this, bookInfo) { selected ->
                if (selected) {
                    // Reads indexSetting when the callback runs, not when the dialog opens, so the
                    // title reflects whatever the setting holds after the selection.
                    val unitIndexSetting = indexSetting
                    requireView().findViewById<TextView>(R.id.tv_index_showing_title).text =
                        getString(R.string.index_title_prefix, unitIndexSetting?.indexname)
                    indexSetting?.let { unitIndexSetting -> viewModel.saveSettingInfo(unitIndexSetting) }
                    wordsFragment?.loadIndex()
                    // 同步更新标题栏
                    requireView().findViewById<TextView>(R.id.tv_index_title).text = indexSetting?.indexname
                    // 用 bookId 选中对应的书本
                    adapter?.setSelectedBookId(bookInfo.bookId)
                    hideFilterPanel()
                    requireView().findViewById<TextView>(R.id.tv_index_showing_title)
                        .setOnClickListener(TitleClickListener(this, bookInfo))
                    // A book with units keeps the secondary arrow and a title click handler, so
                    // the user can reopen unit selection by tapping the title.
                    requireView().findViewById<ImageView>(R.id.iv_index_selection_secondry).visibility = View.VISIBLE
                }
            }
        dialogFragment.show(childFragmentManager, this.logTag)
    }
    override fun onFirstViewShown() {
        // The same value 302 is passed to getSettingInfo, newInstance and loadCategories below,
        // keeping the word list and categories on one setting.
        indexSetting = viewModel.getSettingInfo(302)
        if (wordsFragment == null) {
            wordsFragment = WordsIndexListFragment.newInstance(302)
        }
        // Safe to assert non-null because of the check above. The pending callback is cleared
        // before the fragment is attached.
        wordsFragment!!.pendingCallback = null
        wordsFragment?.let { replaceFragment(R.id.fl_pager_root, it) }
        //-------------------------------通过标签选择-------------------------------
        val chipGroup = requireView().findViewById<ChipGroup>(R.id.ll_index_selection_content)
        chipGroup.setOnCheckedChangeListener(ChipFilterListener(this))
        //--------------------------------设置 RecyclerView 和适配器(Adapter)-----------------------------
        adapter = MemorizeColumnAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).adapter = adapter
        // Three columns; the span lookup decides how many columns each position takes.
        requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = HomeSpanSizeLookup(this@HomeDictIndexFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).addItemDecoration(
            GridSpacingDecoration2(
                DensityUtils.dpToPx(requireContext(), 12f), DensityUtils.dpToPx(
                    requireContext(), 12f
                )
            )
        )

        adapter?.setSelectedBookId(indexSetting?.indexKey)
        // 点击书本：“更多”展开/收起该分类；没有单元的书直接选中；有单元的书弹出单元选择
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position) as? StudyCategoryChildBean ?: return@setOnItemClickListener
            // Items of view type 102 toggle their section. The section is collapsed, its children
            // replaced, then expanded again so the new list is shown. An expanded section goes
            // back to three children plus the toggle; a collapsed one shows all of them.
            if (item.viewType == 102) {
                // Falls back to position 0 only when the adapter is null.
                val parentPosition = adapter?.getParentPosition(item) ?: 0
                val sectionBean = viewModel.categoryItems?.get(parentPosition) as? StudyCategorySectionBean
                    ?: return@setOnItemClickListener
                adapter?.collapse(parentPosition, false, true)
                adapter?.setData(parentPosition, if (item.expanded) sectionBean.createCategoryWithMore(3) else sectionBean.showAllChild())
                adapter?.expand(parentPosition)
            } else if (item.bookInfo?.list.isNullOrEmpty()) {
                indexSetting?.let {
                    it.indexKey = item.bookInfo?.bookId
                    it.indexname = item.bookInfo?.title
                    viewModel.saveSettingInfo(it)
                    updateFilterLabels(it)
                }
                requireView().findViewById<TextView>(R.id.tv_index_title).text = item.bookInfo?.title
                requireView().findViewById<TextView>(R.id.tv_index_showing_title).setOnClickListener(null)
                requireView().findViewById<ImageView>(R.id.iv_index_selection_secondry).visibility = View.GONE
                adapter?.setSelectedBookId(item.bookInfo?.bookId)
                wordsFragment?.loadIndex()
                hideFilterPanel()
            } else {
                item.bookInfo?.let { showIndexSelectionDialog(it) }
            }
        }
        viewModel.categoryLiveData.observe(this, DictIndexObserver(this))

        //---------------------------------Dropdown相关逻辑---------------------------------
        requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).addOnScrollListener(WordSearchScrollListener(this))
        requireView().findViewById<View>(R.id.view_layout_cover)
            .setOnClickListener(ClickDispatcher2(this@HomeDictIndexFragment, 0))
        requireView().findViewById<ChipGroup>(R.id.ll_index_selection_content).visibility = View.VISIBLE
        //不同模式的选项
        //---------------------------------下拉开关逻辑---------------------------------
        requireView().findViewById<LinearLayout>(R.id.ll_index_selection_toggle).setOnClickListener(ClickActionListener2(this@HomeDictIndexFragment, 0))
        //------------------------弹窗最大高度最多只能占60%------------------------
        val contentlayoutParams = requireView().findViewById<LinearLayout>(R.id.ll_drop_list_content)
        val layoutParams = contentlayoutParams.layoutParams as ConstraintLayout.LayoutParams
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        layoutParams.matchConstraintMaxHeight = (screenHeight * 0.6f).toInt()
        //--------------------------------------------------------------------
        if (!WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
            var config = viewModel.getSettingInfo(302)
            val bookId = config.indexKey ?: "3020"
            val book = DBStudyBookApi.findBookById(bookId)

            //------------------------------显示当前单元-----------------------------
            requireView().findViewById<TextView>(R.id.tv_index_title).text =
                config.indexname ?: book?.title ?: bookId

            //------------------------------显示标题--------------------------------------
            requireView().findViewById<TextView>(R.id.tv_index_showing_title).text =
                getString(R.string.index_title_prefix, config.indexname ?: book?.title ?: bookId)

            //------------------------点击标题换书-------------------------------
            var unitBook: StudyBookEntity? = null
            val currentKey = config.indexKey
            var bookKey = currentKey
            // A hyphen marks a unit key. Only the text before the first hyphen is kept as the book
            // key. For example, "B1-4" becomes "B1", and that book is looked up to re-enable unit
            // selection from the title.
            if (currentKey != null && currentKey.contains("-")) {
                //有单元单词表：取 "-" 之前的书本 key
                bookKey = currentKey.substring(0, currentKey.indexOf("-"))
                unitBook = IndexViewModel.findBookByUnitId(bookKey)
                if (unitBook != null) {
                    requireView().findViewById<ImageView>(R.id.iv_index_selection_secondry).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_index_showing_title)
                        .setOnClickListener(EntityClickListener(this, unitBook))
                }
            } else {
                //无单元单词表
                if (bookKey != null) {
                    unitBook = IndexViewModel.findBookByUnitId(bookKey)
                }
                // The title click handler is only attached when the found book has at least one
                // unit.
                val showList = unitBook?.list?.isNotEmpty() == true
                if (showList) {
                    requireView().findViewById<ImageView>(R.id.iv_index_selection_secondry).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_index_showing_title)
                        .setOnClickListener(ListClickListener(this, unitBook))
                }
            }
            // Categories are loaded for the book part of the key, so a selected unit still loads
            // its parent book's categories.
            viewModel.loadCategories(bookKey ?: bookId, 302, 3, false)
        }
        WelderexLogApi.error(logTag, "initData:Finish.")
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_index_content
    }

    /**
     * Tapping the title toggles the panel. When the panel is hidden, the title tap shows the book
     * list, hides the filter chips and slides the panel in. When it is visible, the tap closes it.
     */
    override fun onLayoutReady() {
        //---------------------------------弹窗部分逻辑---------------------------------
        HubViewUtils.setClickListener(requireView().findViewById<TextView>(R.id.tv_index_title)) { requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).setVisibility(View.VISIBLE)
            requireView().findViewById<ChipGroup>(R.id.ll_index_selection_content).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.rl_dropdown_top_content).visibility = View.VISIBLE
            requireView().findViewById<ChipGroup>(R.id.ll_index_selection_content).setBackgroundResource(R.color.bg_index_filter)
            if (requireView().findViewById<com.google.android.material.card.MaterialCardView>(R.id.fl_unit_drop_panel).visibility == View.GONE) {
                // beginDelayedTransition must come before the visibility changes below; otherwise
                // the panel appears without the slide.
                TransitionManager.beginDelayedTransition(
                    requireView().findViewById<LinearLayout>(R.id.ll_unit_drop_content),
                    Slide(Gravity.TOP)
                )
                requireView().findViewById<com.google.android.material.card.MaterialCardView>(R.id.fl_unit_drop_panel).visibility = View.VISIBLE
                // The cover is shown together with the panel; its click handler was set in
                // onFirstViewShown.
                requireView().findViewById<View>(R.id.view_layout_cover).visibility = View.VISIBLE
                // Runs as a coroutine, so scrolling to the current result can happen after the
                // panel has been laid out.
                launch {
                    ScrollToSearchResult(this@HomeDictIndexFragment)
                }
                WelderexLogApi.error(logTag, "rv_drop_mainlist.measuredHeight:${requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).measuredHeight}")
            } else {
                hideFilterPanel()
            }
        }
        //-------------------------------关闭按钮关闭弹窗-------------------------------
        HubViewUtils.setClickListener(requireView().findViewById<ImageView>(R.id.iv_index_close)) { hideFilterPanel() }
    }
    //-------------------------------隐藏弹窗-------------------------------
    fun hideFilterPanel() {
        view?.findViewById<View>(R.id.fl_unit_drop_panel)?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
                requireView().findViewById<View>(R.id.view_layout_cover).visibility = View.GONE
            }
        }
    }

}
