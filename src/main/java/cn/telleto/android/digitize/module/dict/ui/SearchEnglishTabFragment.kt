/*
 * Builds a three-page tab screen: a history page followed by two word-index list pages, wired to a
 * ViewPager and a sliding tab layout that opens a drop-down panel. Showing an index page loads
 * that page's saved IndexSettingInfo from the view model into currentIndexInfo, then refreshes the
 * filter chips, the title and the book selected in the panel's grid. The filter chips, the panel
 * toggle and the book/unit dialog all change currentIndexInfo, save it through the view model and
 * ask the shown list page to reload. The page and tab callbacks read tabFragments, so they rely on
 * onFirstViewShown having built it first.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.databinding.FragmentHomeTabBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList
import cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CategoryItemClickListener
import welderex.hub.DensityUtils
import welderex.hub.GridSpacingDecoration2
import welderex.hub.IndexViewModel
import welderex.hub.SearchResultObserver
import welderex.hub.SearchScrollListener
import welderex.hub.SearchTabListener
import welderex.hub.SegmentTabListener
import welderex.hub.TBooleanDelegate
import welderex.hub.TabPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registers itself as the pager's page listener and the tab layout's select listener. Several
 * members are internal so that helper listener objects, given this fragment, can reach the pager,
 * tab layout, drop panel, adapter and current settings.
 */
class SearchEnglishTabFragment : BaseVmDbFragment<IndexViewModel, FragmentHomeTabBinding>(),
    ViewPager.OnPageChangeListener, SegmentTabListener {
    private var tabTitles: Array<String>? = null
    /**
     * These getters read the binding on every access, so they only work while the fragment's view
     * exists.
     */
    internal val viewPager: ViewPager get() = mDatabind.viewPager
    internal val indexViewModel: IndexViewModel
        get() = viewModel
    internal val tabLayout: SlidingTabExpandLayout get() = mDatabind.tabLayout
    private val coverView: View get() = mDatabind.viewLayoutCover
    internal val dropPanel: MaterialCardView get() = mDatabind.flUnitDropPanel
    internal val dropContent: LinearLayout get() = mDatabind.llUnitDropContent
    private var tabFragments: ArrayList<Fragment>? = null
    private var indexListFragment: WordsIndexListFragment? = null
    /**
     * Internal so that it can be reloaded directly after a unit is chosen in the dialog.
     */
    internal var bookListFragment: WordsIndexListFragment? = null
    private var historyFragment: SearchEnglishHistoryFragment? = null
    /**
     * Set by updateTabFragment and changed in place by the chips and the dialog before each save,
     * so every edit goes to the object the view model returned.
     */
    internal var currentIndexInfo: IndexSettingInfo? = null
    /**
     * Read from the "EXTRA_PAGE" argument, and 0 when there are no arguments.
     */
    private var initialPage: Int = 0

    internal var memorizeAdapter: MemorizeColumnAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_tab
    }

    /**
     * Empty; the category observer is registered in onFirstViewShown instead.
     */
    override fun initObserver() {}

    override fun onLayoutReady() {

    }

    override fun onFirstViewShown() {
        // 获取tab对应的标题
        tabTitles = resources.getStringArray(R.array.array_home_tabs)
        // The page fragments are only created when null, so they are reused, but the list is
        // rebuilt each time in the fixed order history, 301 list, 302 list, which matches
        // positions 0, 1 and 2 of the tab titles.
        tabFragments = ArrayList<Fragment>()
        initialPage = arguments?.getInt("EXTRA_PAGE") ?: 0
        if (historyFragment == null) {
            historyFragment = SearchEnglishHistoryFragment()
            historyFragment?.listener = SearchTabListener(this@SearchEnglishTabFragment)
        }
        historyFragment?.let { tabFragments?.add(it) }
        if (indexListFragment == null) {
            indexListFragment = WordsIndexListFragment.newInstance(301)
        }
        indexListFragment?.let { tabFragments?.add(it) }
        if (bookListFragment == null) {
            bookListFragment = WordsIndexListFragment.newInstance(302)
        }
        bookListFragment?.let { tabFragments?.add(it) }
        tabFragments?:return
        // 初始化页面适配器
        val commonPagerAdapter = TabPagerAdapter(childFragmentManager, tabFragments!!, tabTitles!!)
        viewPager.adapter = commonPagerAdapter
        // 父ViewPager添加页面变化监听器
        viewPager.addOnPageChangeListener(this)
        // 设置缓存界面数量
        viewPager.offscreenPageLimit = 3
        // 设置分段卡标题栏监听
        tabLayout.setOnTabSelectListener(this)
        // 设置tab关连viewPager
        tabLayout.setViewPager(viewPager)
        // The chips map to filter modes 0, 1 and 3, and any other id falls back to mode 0.
        requireView().findViewById<ChipGroup>(R.id.ll_index_selection_content).setOnCheckedChangeListener { _, checkedId ->
            val mode = when (checkedId) {
                R.id.chip_index_filter_all -> 0
                R.id.chip_index_filter_undone -> 1
                R.id.chip_index_filter_master -> 3
                else -> null
            }
            // setFilterMode casts the current page to WordsIndexListFragment, so the chips assume
            // an index page is showing.
            setFilterMode(viewPager.currentItem, mode ?: 0)
        }

        memorizeAdapter =
            MemorizeColumnAdapter(arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).adapter = memorizeAdapter
        //设置Grid布局
        requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).layoutManager =
            GridLayoutManager(
                context,
                3
            ).apply {
                // Items the adapter flags as full width take all 3 spans and the rest take 1. For
                // example, if position 0 is flagged, it fills a row and positions 1 to 3 share the
                // next one.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (memorizeAdapter?.shouldSpanFullWidth(position) == true) spanCount else 1
                    }
                }
            }
        //添加间距装饰器
        requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).addItemDecoration(
            GridSpacingDecoration2(
                horizontalSpacing = DensityUtils.dpToPx(requireContext(), 12f),
                verticalSpacing = DensityUtils.dpToPx(requireContext(), 12f)
            )
        )
        // 1. 初始化选中项
        memorizeAdapter?.selectedBookId = currentIndexInfo?.indexKey

        // 2. 设置点击监听
        memorizeAdapter?.setOnItemClickListener(CategoryItemClickListener(this@SearchEnglishTabFragment))
        // 订阅数据更新
        indexViewModel.categoryLiveData.observe(this, SearchResultObserver(this@SearchEnglishTabFragment))

        requireView().findViewById<RecyclerView>(R.id.rv_drop_mainlist).addOnScrollListener(SearchScrollListener(this@SearchEnglishTabFragment))
        coverView.setOnClickListener {
            hideDropPanel()
        }

        requireView().findViewById<ChipGroup>(R.id.ll_index_selection_content).visibility = View.VISIBLE
        // Saves and reapplies the current settings, then reloads the shown page. It requires that
        // an index page has set currentIndexInfo and that the current page is an index list.
        requireView().findViewById<LinearLayout>(R.id.ll_index_selection_toggle).setOnClickListener {
            hideDropPanel()
            val currentPos = viewPager.currentItem
            indexViewModel.saveSettingInfo(currentIndexInfo!!)
            updateFilterViews(currentIndexInfo!!)
            (tabFragments?.get(currentPos) as WordsIndexListFragment).loadIndex()
        }
        (requireView().findViewById<LinearLayout>(R.id.ll_drop_list_content).layoutParams as ConstraintLayout.LayoutParams).apply {
            // Caps the drop list at 60% of the screen height, e.g. 1200 px on a screen 2000 px
            // tall.
            matchConstraintMaxHeight = (requireContext().resources.displayMetrics.heightPixels * 0.6f).toInt()
        }

        viewPager.currentItem = initialPage
        // Posted so it runs after the adapter is attached. It loads the settings of the shown tab
        // when that is an index tab, otherwise those of the tab at position 1.
        viewPager.post {
            // For example, initialPage 0 (history) falls back to position 1, while initialPage 2
            // loads position 2.
            updateTabFragment(viewPager.currentItem.takeIf { tabFragments?.getOrNull(it) is WordsIndexListFragment } ?: 1)
        }

        // The book tab title uses the saved name first, then the stored book's title, and then the
        // key "3020" itself.
        val bookIndex = indexViewModel.getSettingInfo(302).indexKey ?: "3020"
        val bookInfo = DBStudyBookApi.findBookById(bookIndex)
        val bookTitle = indexViewModel.getSettingInfo(302).indexname ?: bookInfo?.title ?: "3020"
        tabLayout.getTitleView(2)?.text = bookTitle

        requireView().findViewById<TextView>(R.id.tv_index_showing_title).text = getString(R.string.index_title_prefix, bookTitle)

        setupIndexSelection()
        WelderexLogApi.error(logTag, "initData:Finish.")
    }

    /**
     * Does nothing for the history page. For an index page it adopts that page's saved settings,
     * renames the tab from indexname unless the type is 301, marks the key in the grid and reloads
     * the categories.
     */
    private fun updateTabFragment(position: Int) {
        if (tabFragments?.get(position) is WordsIndexListFragment) {
            val fragment = tabFragments?.get(position) as WordsIndexListFragment
            WelderexLogApi.error(logTag, "changeTabFragment:${fragment.indexType}")
            val indexInfo = indexViewModel.getSettingInfo(fragment.indexType)
            currentIndexInfo = indexInfo
            updateFilterViews(indexInfo)
            if (currentIndexInfo?.indexType != 301) {
                currentIndexInfo?.indexname?.apply {
                    tabLayout.getTitleView(position)?.text = this
                }
            }
            memorizeAdapter?.selectedBookId = currentIndexInfo?.indexKey
            setupIndexSelection()
        }
    }

    /**
     * Tapping an index tab opens or closes the drop panel. Page changes are handled separately in
     * onPageSelected.
     */
    override fun onTabSelect(position: Int) {
        if (tabFragments?.get(position) is WordsIndexListFragment) {
            toggleDropPanel()
        }
    }

    /**
     * Reselecting a non-index tab only makes sure the panel is closed.
     */
    override fun onTabReselect(position: Int) {
        if (tabFragments?.get(position) !is WordsIndexListFragment) {
            hideDropPanel()
        }
    }

    //是否第一次进入单词本
    private var firstIndexBook: Boolean by TBooleanDelegate(
        sharePreferenceKey = "100_1",
        defaultValue = false
    )

    override fun onPageSelected(position: Int) {
        tabFragments?.get(position)?.let { currentFragment ->
            tabLayout.run {
                if (currentFragment is WordsIndexListFragment) {
                    // Clamps to the last tab, e.g. position 3 with 3 tabs gives 2.
                    expandedPosition = if (position >= tabCount) tabCount - 1 else position
                    updateTabSelection()
                    updateExpandState()
                    updateTabFragment(position)
                    // 隐藏键盘
                    (activity as WordSearchActivity).hideInputKeyboard()
                    // On the first arrival at position 2, the panel is closed and then toggled
                    // open after 100 ms. The flag is then set so that this happens only once.
                    if (position == 2 && !firstIndexBook) {
                        launch {
                            hideDropPanel()
                            delay(100)
                            toggleDropPanel()
                        }
                        if (position == 2) firstIndexBook = true
                    }
                } else {
                    // 重置所有箭头状态
                    val tabCount = tabCount
                    // For the history page, every tab's arrow is hidden and reset to 0° and
                    // expandedPosition becomes -1, so no tab shows as expanded.
                    for (i in 0 until tabCount) {
                        // 标签容器是 SlidingTabLayout 的第一个子视图（tabsContainer）
                        val tabView = (this.getChildAt(0) as ViewGroup).getChildAt(i)
                        val arrow = tabView.findViewById<ImageView>(R.id.iv_expand)
                        val tabViewContainer = tabView.findViewById<LinearLayout>(R.id.tab_view)
                        arrow?.apply {
                            this.visibility = View.INVISIBLE
                            rotation = 0f
                        }
                        expandedPosition = -1
                    }
                }
            }
        }
    }

    // 在主线程切换下拉面板的显示状态
    private fun toggleDropPanel() {
        // The toggle reads the current visibility, so two calls in a row cancel out. The
        // first-visit sequence depends on this, which is why it calls hideDropPanel before
        // toggling.
        launch(Dispatchers.Main) {
            dropPanel.visibility = if (dropPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // tab 的箭头跟随面板的实际开合（首次进入单词本时面板自行打开）
            tabLayout.isExpanded = dropPanel.visibility == View.VISIBLE
        }
    }

    /**
     * isExpanded is cleared even when the panel was already hidden, so the arrow state always
     * resets.
     */
    internal fun hideDropPanel() {
        if (dropPanel.visibility == View.VISIBLE) dropPanel.visibility = View.GONE
        tabLayout.isExpanded = false
    }

    /**
     * Works from the saved settings of type 302, not from currentIndexInfo. A key with "-" is a
     * unit: the text before the first dash is the parent book id, e.g. "3021-5" gives "3021", and
     * the title opens that book's unit dialog. Otherwise the key is looked up directly, and the
     * dialog is offered only if that book lists units.
     */
    private fun setupIndexSelection() {
        var bookId = indexViewModel.getSettingInfo(302).indexKey
        var book: StudyBookEntity? = null
        if (indexViewModel.getSettingInfo(302).indexKey?.contains("-") == true) {
            indexViewModel.getSettingInfo(302).indexKey?.let { unitKey ->
                val parentId = unitKey.substring(0, unitKey.indexOf("-"))
                bookId = parentId
                book = IndexViewModel.findBookByUnitId(parentId)
            }
            val parentBook = book
            if (parentBook != null) {
                requireView().findViewById<ImageView>(R.id.iv_index_selection_secondry).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_index_showing_title)
                    .setOnClickListener {
                        showBookSelectionDialog(parentBook)
                    }
            }
        } else {
            book = bookId?.let { IndexViewModel.findBookByUnitId(it) }
            if (book?.list?.isNotEmpty() == true) {
                requireView().findViewById<ImageView>(R.id.iv_index_selection_secondry).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_index_showing_title)
                    .setOnClickListener {
                        book?.let { showBookSelectionDialog(it) }
                    }
            }
        }

        // The grid always loads categories, falling back to "3020" when no key is saved.
        indexViewModel.loadCategories(bookId ?: "3020", 302, 3, false)
    }

    /**
     * Does nothing while currentIndexInfo is null. Otherwise it saves the mode and reloads the
     * page at currentPos.
     */
    private fun setFilterMode(currentPos: Int, memorizeState: Int) {
        currentIndexInfo?.also {
            it.filterMode = memorizeState
            indexViewModel.saveSettingInfo(it)
            updateFilterViews(it)
            (tabFragments?.get(currentPos) as WordsIndexListFragment).loadIndex()
        }
    }

    /**
     * Closes the panel first. Modes 0, 1 and 3 set both the label and the checked chip; any other
     * mode leaves them as they are.
     */
    private fun updateFilterViews(indexInfo: IndexSettingInfo) {
        hideDropPanel()
        when (indexInfo.filterMode) {
            0 -> requireView().findViewById<TextView>(R.id.tv_index_filter_name).text =
                getString(R.string.index_drop_mode_all)

            1 -> requireView().findViewById<TextView>(R.id.tv_index_filter_name).text =
                getString(R.string.index_drop_mode_undone)

            3 -> requireView().findViewById<TextView>(R.id.tv_index_filter_name).text =
                getString(R.string.index_drop_mode_done)
        }
        when (indexInfo.filterMode) {
            0 -> requireView().findViewById<Chip>(R.id.chip_index_filter_all).isChecked = true
            1 -> requireView().findViewById<Chip>(R.id.chip_index_filter_undone).isChecked = true
            3 -> requireView().findViewById<Chip>(R.id.chip_index_filter_master).isChecked = true
        }
        // The title is only rewritten when indexname is not null.
        val indexname = indexInfo.indexname ?: return
        requireView().findViewById<TextView>(R.id.tv_index_showing_title).text =
            getString(R.string.index_title_prefix, indexname)
    }

    fun showBookSelectionDialog(bookInfo: StudyBookEntity) {
        // Runs only after a dialog choice has already been written into currentIndexInfo. It saves
        // the choice, reloads the book list, renames the current tab, marks the parent book in the
        // grid and rebinds the title click to this book.
        val onBookSelected: (Boolean) -> Unit = { success ->
            if (success) {
                //2.updateViews
                requireView().findViewById<TextView>(R.id.tv_index_showing_title).text = getString(R.string.index_title_prefix, currentIndexInfo?.indexname)
                //3.saveNewInfo
                currentIndexInfo?.let{
                    indexViewModel.saveSettingInfo(it)
                }
                //4.updateList
                (bookListFragment)?.loadIndex()
                //5.updateIndexTitle
                tabLayout.getTitleView(viewPager.currentItem)?.text = currentIndexInfo?.indexname
                memorizeAdapter?.apply {
                    this.selectedBookId = bookInfo.bookId
                }
                hideDropPanel()
                requireView().findViewById<TextView>(R.id.tv_index_showing_title)
                    .setOnClickListener {
                        showBookSelectionDialog(bookInfo)
                    }
                requireView().findViewById<ImageView>(R.id.iv_index_selection_secondry).visibility = View.VISIBLE
            }
        }
        val books = arrayListOf<String>()
        var defaultValue: String? = null
        // The list starts with the "all" entry, followed by each unit's title looked up under
        // bookId + "-" + unit, or an empty string if none is found. With no unit list, only an
        // empty preselection is passed.
        bookInfo.list?.let { units ->
            books.add(getString(R.string.title_all))
            var unitTitle: String? = null
            units.forEach {
                val key = bookInfo.bookId + "-" + it
                val book = IndexViewModel.findBookByUnitId(key)
                books.add(book?.title ?: "")
                if (currentIndexInfo?.indexKey == key) {
                    unitTitle = book?.title ?: ""
                }
            }
            // The "all" entry is preselected when the current key is the book id itself. Otherwise
            // the matching unit's title is used, or an empty string if none matches.
            defaultValue = if (currentIndexInfo?.indexKey == bookInfo.bookId) {
                getString(R.string.title_all)
            } else {
                unitTitle
            }
        }
        DialogCommonSelectionList.newInstance(
            title = bookInfo.title ?: "",
            curName = defaultValue ?: "",
            nameList = books
        ).apply {
            this.listener = object : DialogCommonSelectionList.SelectionListener {
                override fun onItemSelected(position: Int) {
                    // The choice is resolved by its text. "All" maps to the book id and title. For
                    // a unit, the entry must equal the book title followed by the unit, e.g. title
                    // "Book" and unit "1" match "Book1" and give key bookId-1. If several units
                    // match, the last one wins.
                    val value = books[position]
                    var selectedKey: String? = null
                    var selectedTitle: String? = null
                    if (value == getString(R.string.title_all)) {
                        selectedKey = bookInfo.bookId
                        selectedTitle = bookInfo.title
                    } else {
                        var index = -1
                        bookInfo.list?.forEachIndexed { i, s ->
                            if ("${bookInfo.title}$s" == value) index =
                                i
                        }
                        if (index != -1) {
                            selectedKey =
                                bookInfo.bookId + "-" + bookInfo.list?.get(index)
                            selectedTitle =
                                bookInfo.title + bookInfo.list?.get(index)
                        }
                    }
                    if (selectedKey != null) {
                        //1.updateCurrentInfo
                        currentIndexInfo?.indexKey = selectedKey
                        currentIndexInfo?.indexname = selectedTitle ?: ""
                    }
                    // If nothing matched, selectedKey stays null, so the settings are left
                    // unchanged and the callback gets false.
                    onBookSelected(selectedKey != null)
                }

            }
        }.show(
            this@SearchEnglishTabFragment.childFragmentManager,
            this@SearchEnglishTabFragment.logTag
        )
    }

    /**
     * Scroll callbacks are not used; only onPageSelected reacts to page changes.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    companion object

}
