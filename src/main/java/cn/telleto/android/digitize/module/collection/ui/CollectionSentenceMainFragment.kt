/*
 * Shows the sentences saved in one collection item as an expandable list or grid, with a toolbar
 * menu for sorting, editing, moving and display settings. onCreate reads the item id, name and
 * type from the arguments. onFirstViewShown builds the adapter and its empty view, then calls
 * loadPage, which asks categoryViewModel to load the data. The collectionLiveData observer takes
 * the resulting list and total, fills the adapter, sets the toolbar and turns the loading flag
 * off. setupLayoutManager picks a linear or grid layout from device type, orientation and layout
 * mode, and runs again whenever the configuration or layout mode changes.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBinding
import cn.telleto.android.digitize.databinding.CollectionSubstanceEmptyLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSentenceContentAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppDispatcherActivity
import welderex.hub.CategoryViewModel
import welderex.hub.ChildClickListener
import welderex.hub.CollectionMenuPopup
import welderex.hub.DeviceUtils
import welderex.hub.DictionaryPurchases
import welderex.hub.ValueHolder3
import welderex.hub.loadFavoriteIndex
import com.chad.library.adapter.base.entity.MultiItemEntity
import welderex.hub.ObservableState
import welderex.hub.PairValue
import welderex.hub.ReviewViewModel2
import welderex.hub.WordClickListener
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 句子集合列表 - 单个 Fragment
 */
class CollectionSentenceMainFragment :
    BaseVmDbFragment<BaseViewModel, CollectionSubstanceEditFragmentBinding>(),
    View.OnClickListener {

    internal lateinit var layoutManager: LinearLayoutManager
    /**
     * Stored sort choice; onFirstViewShown passes it to loadPage for the first request.
     */
    internal var englishSortPref by ObservableState<Int>("050_2", 10012)
    /**
     * Stored display toggles, copied into the adapter on every data update and copied again when
     * the show-settings dialog opens.
     */
    internal var englishCheckPref by ObservableState<Set<Int>>("085_2", mutableSetOf(10018, 10019, 10020))
    internal var newWordsAdapter: CollectionEnglishSentenceContentAdapter? = null
    internal var itemId: Int? = null
    internal var itemName: String? = null
    private var selecteGtype: String? = null
    private val mainViewModel: ReviewViewModel2 by activityViewModels()
    private val categoryViewModel: CategoryViewModel by activityViewModels()


    override fun getLayoutId(): Int = R.layout.collection_substance_edit_fragment

    override fun onLayoutReady() {
        // On the pad host the fragment's own toolbar is hidden, so updateToolbar only changes
        // views that stay gone there.
        if (getActivity() is MainPadActivity) {
            mDatabind.includeToolbarLayout.root.visibility = View.GONE
        }
        setupLayoutManager()
    }

    override fun onFirstViewShown() {
        newWordsAdapter = CollectionEnglishSentenceContentAdapter(categoryViewModel)
        mDatabind.contentRv.adapter = newWordsAdapter
        // Sets a plain linear manager; setupLayoutManager sets the grid again when the
        // configuration or layout mode changes.
        layoutManager = LinearLayoutManager(context)
        mDatabind.contentRv.layoutManager = layoutManager

        val emptyBinding = CollectionSubstanceEmptyLayoutBinding.inflate(
            LayoutInflater.from(context), mDatabind.contentRv, false
        )
        emptyBinding.newWordEmpty.visibility = View.VISIBLE
        emptyBinding.newWordEmpty.setImageResource(R.drawable.empty_collect)
        // The adapter shows this view whenever setNewData receives null or an empty list.
        newWordsAdapter?.setEmptyView(emptyBinding.root)

        loadPage(englishSortPref)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupLayoutManager()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finishHostActivity()
            R.id.tv_toolbar_right1 -> showToolbarMenu()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing id becomes 0, not null. Without arguments, itemId stays null and
            // loadPage requests nothing.
            itemId = it.getInt("extra_item_id", 0)
            itemName = it.getString("extra_item_name")
            selecteGtype = it.getString("extra_gtype")
        }
    }

    override fun observeViewModel() {
        categoryViewModel.collectionLiveData.observe(viewLifecycleOwner, Observer {
            // Unchecked cast: any other payload type throws ClassCastException here. The pair
            // holds the entries and the total count.
            val pair = it as PairValue<List<com.chad.library.adapter.base.entity.MultiItemEntity>, Int>
            val uwtype = categoryViewModel.getUserLabel(5, itemId.toString())
            // The adapter is attached again on each emission before the new data is set.
            mDatabind.contentRv.adapter = newWordsAdapter
            val dataList = pair.first
            val cout = pair.second

            if (dataList.isNotEmpty()) {
                updateToolbar(true)
                newWordsAdapter?.apply {
                    totalCount = cout
                    selectedUwid = uwtype
                    displaySettings = englishCheckPref
                    // Clearing both selections means no earlier highlight carries over to the new
                    // list.
                    selectedPosition = null
                    position = null
                }
                newWordsAdapter?.setNewData(dataList)
                // Entries arrive collapsed, so every group is expanded after each load.
                newWordsAdapter?.expandAll()
                refreshCounts(dataList, uwtype)
                mainViewModel.showLoading.postValue(false)
            } else {
                updateToolbar(false)
                newWordsAdapter?.setNewData(null)
                mainViewModel.showLoading.postValue(false)
            }

            refreshCounts(dataList, uwtype)
            newWordsAdapter?.wordClickListener = WordClickListener(this)
            // The label is boxed in a mutable holder that is shared with the child-click listener.
            val uwtypes = ObjectRef<String?>()
            uwtypes.element = uwtype
            newWordsAdapter?.childClickListener = ChildClickListener(this, uwtypes)
            refreshHostActivity()
        })

        // Each layout-mode change rebuilds the layout manager, because the column count depends on
        // that mode.
        appViewModel.layoutModeLiveData.observe(viewLifecycleOwner) {
            setupLayoutManager()
        }
    }

    private fun setupLayoutManager() {
        val isTablet = DeviceUtils.isTablet(BaseApplication.appContext)
        if (isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For example, a landscape tablet with mode false gets 3 columns; true or an unset
            // value gives 2.
            val columns = if (appViewModel.layoutModeLiveData.value == false) 3 else 2
            val gridLayoutManager = GridLayoutManager(context, columns)
            layoutManager = gridLayoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 0 takes a whole row; every other type takes one cell. With 3
                    // columns, a type-0 row spans 3 cells.
                    return if (newWordsAdapter?.getItemViewType(position) != 0) 1 else columns
                }
            }
        } else if (BaseApplication.getInstance().isLargeScreenPortrait()) {
            // For a large portrait screen, mode false gives 2 columns and any other value gives 1.
            val columns = if (appViewModel.layoutModeLiveData.value == false) 2 else 1
            val gridLayoutManager = GridLayoutManager(context, columns)
            layoutManager = gridLayoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (newWordsAdapter?.getItemViewType(position) != 0) 1 else columns
                }
            }
        } else {
            layoutManager = LinearLayoutManager(context)
        }
        // Every branch assigns layoutManager, so the field is always set before it is attached.
        mDatabind.contentRv.layoutManager = layoutManager
    }

    /**
     * Shows the manage action only when showEdit is true, which the observer passes only for a
     * non-empty list. Back is always shown, and both get this fragment as click listener.
     */
    private fun updateToolbar(showEdit: Boolean) {
        mDatabind.includeToolbarLayout.tvToolbarTitle.text = itemName
        mDatabind.includeToolbarLayout.ivBack.visibility = View.VISIBLE
        mDatabind.includeToolbarLayout.tvToolbarLeft1.visibility = View.GONE
        if (showEdit) {
            mDatabind.includeToolbarLayout.tvToolbarRight1.visibility = View.VISIBLE
            mDatabind.includeToolbarLayout.tvToolbarRight1.text = getString(R.string.title_manage)
        } else {
            mDatabind.includeToolbarLayout.tvToolbarRight1.visibility = View.GONE
        }
        mDatabind.includeToolbarLayout.tvToolbarRight1.setOnClickListener(this)
        mDatabind.includeToolbarLayout.ivBack.setOnClickListener(this)
    }

    /**
     * Does nothing for a null or empty label. Otherwise it launches a coroutine on the main
     * dispatcher that runs loadFavoriteIndex over the entries as MultiItemEntity and reads the
     * result holder.
     */
    private fun refreshCounts(list: List<*>?, uwId: String?) {
        var kcNum :Int? = null
        if(!uwId.isNullOrEmpty()){
            launch(Dispatchers.Main) {
                val result = ValueHolder3<Int>()
                loadFavoriteIndex(this, this@CollectionSentenceMainFragment, list?.filterIsInstance<MultiItemEntity>(), uwId, result)
                kcNum = result.value
            }
        }

    }

    /**
     * The argument becomes the third parameter of the load request. onFirstViewShown supplies the
     * stored sort preference.
     */
    internal fun loadPage(position: Int) {
        // The loading dialog is shown even when itemId is null and no request is made.
        showLoadingDialogById(R.string.loading)
        itemId?.let { categoryViewModel.loadCollectionWordsData(it, 5, position) }
        refreshHostActivity()
    }

    private fun showToolbarMenu() {
        // The popup is anchored to the right toolbar action. Each callback below handles one menu
        // choice.
        CollectionMenuPopup(requireContext()).apply {
            show(mDatabind.includeToolbarLayout.tvToolbarRight1)
            onSort = {
                DictionaryPurchases.DialogHelper.showCollectionSortSetting(
                    getActivity(),
                    5,
                )?.onSortSelected = SentenceMainTabCallback(this@CollectionSentenceMainFragment)
            }
            onEdit = {
                (getActivity() as CollectionSentenceActivity).run {
                    // The edit fragment is created once per item and reused on later switches;
                    // one left from an item before a new intent is removed, as its tag would
                    // otherwise show it again.
                    if (editFragment?.itemId != itemId) {
                        editFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
                        // itemId and itemName are asserted non-null here, so a fragment created
                        // without arguments throws when edit is picked.
                        editFragment = CollectionSubstanceEditFragment.newInstance(5, itemId!!, itemName!!, gtypeId.toString())
                    }
                    AppDispatcherActivity.switchFragment(this, R.id.content_fl, editFragment!!, false)
                    // submitItems is called after every switch, both for a new fragment and for a
                    // reused one.
                    editFragment?.submitItems()
                }
            }
            onMove = {
                (getActivity() as CollectionSentenceActivity).run {
                    // Like the edit fragment, created once per item and reused on later switches.
                    if (moveFragment?.itemId != itemId) {
                        moveFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
                        // Same non-null assertions as the edit branch.
                        moveFragment = CollectionSubstanceMoveFragment.newInstance(5, itemId!!, itemName!!, gtypeId.toString())
                    }
                    AppDispatcherActivity.switchFragment(this, R.id.content_fl, moveFragment!!, false)
                    moveFragment?.refreshAdapterData()
                }
            }
            onShow = {
                englishCheckPref.toMutableSet().run{
                    DictionaryPurchases.DialogHelper.showCollectionShowSetting(
                        getActivity(),
                        5,
                    )?.onToggleChanged = SentenceSelectionToggleCallback(this@CollectionSentenceMainFragment,this)
                }

            }
        }
    }

    companion object {
        /**
         * The keys written here are the ones onCreate reads. gtype may be null, and then
         * selecteGtype stays null.
         */
        fun newInstance(itemId: Int, itemName: String, gtype: String?) =
            CollectionSentenceMainFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_item_id", itemId)
                    putString("extra_item_name", itemName)
                    putString("extra_gtype", gtype)
                }
            }
    }
}
