/*
 * Shows the words collected under one item in a RecyclerView, with a toolbar whose manage button
 * opens a popup of sort, display, edit and move actions. onCreate reads the item id, name, gtype
 * and item type from the arguments that newInstance packs. onFirstViewShown then builds the
 * adapter, layout manager and empty view and calls setupAdapter, which asks the activity-scoped
 * CategoryViewModel to load the words. The wordsLiveData observer registered in initView pushes
 * each result into the adapter and toolbar. sortType and checkType persist through ObservableState
 * and are shared with callbacks that receive this fragment.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBinding
import cn.telleto.android.digitize.databinding.CollectionSubstanceEmptyLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CategoryViewModel
import welderex.hub.CollectionActionPopup
import welderex.hub.DeviceUtils
import welderex.hub.DialogHelper
import welderex.hub.FavoriteWordPopupLambda
import welderex.hub.ObservableState
import welderex.hub.ReviewViewModel2
import welderex.hub.WordActionPopup
import welderex.hub.WordSettingCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionWordMainFragment :
    BaseVmDbFragment<BaseViewModel, CollectionSubstanceEditFragmentBinding>(), View.OnClickListener {

    companion object {
        /**
         * Stores the arguments under the keys onCreate reads back. gtype may be null, in which
         * case onFirstViewShown uses "17204". The "extra_item_type" key is never written here, so
         * fragments built this way get itemType 1.
         */
        fun newInstance(
            itemId: Int,
            itemName: String,
            gtype: String?,
        ): CollectionWordMainFragment {
            val f = CollectionWordMainFragment()
            val bundle = Bundle()
            bundle.putInt("extra_item_id", itemId)
            bundle.putString("extra_item_name", itemName)
            bundle.putString("extra_gtype", gtype)
            f.arguments = bundle
            return f;
        }
    }

    /**
     * Null until onFirstViewShown creates it, and every use goes through ?., so calls made before
     * then do nothing.
     */
    internal var contentAdapter: CollectionEnglishWordContentAdapter? = null
    /**
     * Assigned first in onFirstViewShown and replaced on every updateLayoutManager call.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Kept so onDestroyView can dismiss it; each manage click builds a new popup and overwrites
     * this reference.
     */
    private var popup: CollectionActionPopup? = null
    internal var secondaryPopup: WordActionPopup? = null

    /**
     * Becomes 0 when the bundle lacks the key, and stays null only when there are no arguments at
     * all.
     */
    internal var itemId: Int? = null
    internal var itemName: String? = null
    private var gtype: String? = null
    private var items: ArrayList<String>? = null

    /**
     * Persisted under the key "048_2" with the default 10012. It is passed to the word load and
     * copied into the adapter on each result.
     */
    internal var sortType: Int by ObservableState("048_2", 10012)
    /**
     * Persisted set whose default holds four codes. The display-setting dialog edits a copy of it
     * rather than the stored set.
     */
    internal var checkType: Set<Int> by ObservableState(
        "049_2",
        mutableSetOf(10017, 10018, 10019, 10020)
    )

    internal fun getCheckType2(): Set<Int> = checkType
    /**
     * Both view models are scoped to the host activity, so other fragments of that activity see
     * the same instances.
     */
    private val stateViewModel by activityViewModels<ReviewViewModel2>()
    private val wordViewModel by activityViewModels<CategoryViewModel>()
    /**
     * Defaults to 1, is overwritten in onCreate, and becomes the first argument to getUserLabel.
     */
    internal var itemType = 1

    /**
     * The title comes from itemName and the back arrow is always shown. The manage button appears
     * only when there is data, and its text is set each time. Both listeners are set again on
     * every call, which replaces the earlier ones.
     */
    private fun updateToolbar(hasData: Boolean) {
        binding.includeToolbarLayout.tvToolbarTitle.text = itemName
        binding.includeToolbarLayout.ivBack.visibility = View.VISIBLE
        binding.includeToolbarLayout.tvToolbarLeft1.visibility = View.GONE
        if (hasData) {
            // the toolbar binding (no config) hides the right-hand buttons' row that 管理 sits in
            binding.includeToolbarLayout.llToolbarRightContent.visibility = View.VISIBLE
            binding.includeToolbarLayout.tvToolbarRight1.visibility = View.VISIBLE
            binding.includeToolbarLayout.tvToolbarRight1.text = getString(R.string.title_manage)
        } else {
            binding.includeToolbarLayout.tvToolbarRight1.visibility = View.GONE
        }
        binding.includeToolbarLayout.tvToolbarRight1.setOnClickListener(this)
        binding.includeToolbarLayout.ivBack.setOnClickListener(this)
    }

    /**
     * Returns early when the fragment is detached, since the activity-scoped view models need the
     * activity. The load result arrives asynchronously through wordsLiveData. If itemId is null,
     * no load is requested, but the callbacks are still attached.
     */
    internal fun setupAdapter(){
        if (!isAdded) {
            return
        }
        items = DBStudyBookApi.getUnfinishedDtypes()
        itemId?.let {
            wordViewModel.loadCollectionWordsData(it, 1, sortType)
        }
        contentAdapter?.onWordSettingCallback = WordSettingCallback(this)
        contentAdapter?.onItemClickCallback = FavoriteWordPopupLambda(this)
        contentAdapter?.let {
            // This local delegate reads the stored value once, so the adapter only sees later
            // changes when setupAdapter runs again.
            val defineMode: Int by ObservableState("072", 1)
            it.defineMode = defineMode
        }
    }

    /**
     * The adapter is created before updateLayoutManager, because the span lookup asks the adapter
     * for view types. setupAdapter runs last so it has an adapter to wire up.
     */
    override fun onFirstViewShown() {
        contentAdapter = CollectionEnglishWordContentAdapter(wordViewModel,gtype ?: "17204", )
        binding.contentRv.adapter = contentAdapter
        updateLayoutManager()
        // The view is inflated against contentRv for its layout params but is not attached,
        // because the adapter places it itself.
        val emptyBinding =
            CollectionSubstanceEmptyLayoutBinding.inflate(
                LayoutInflater.from(context),
                binding.contentRv,
                false
            )
        emptyBinding.newWordEmpty.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.empty_collect)
        }
        contentAdapter?.setEmptyView(emptyBinding.root)
        setupAdapter()
    }

    override fun bindLayoutId(): Int = R.layout.collection_substance_edit_fragment

    override fun initView() {
        // Each change of layout mode rebuilds the layout manager with the matching span count.
        viewModel.layoutModeLiveData.observe(viewLifecycleOwner) {
            updateLayoutManager()
        }
        // The pair holds the word list first and a count second. Both branches hide the loading
        // state and refresh the host activity, so the spinner clears even when the list is empty.
        wordViewModel.wordsLiveData.observe(viewLifecycleOwner) { data ->
            binding.contentRv.adapter = contentAdapter
            val dataWords = data.first
            val count = data.second
            val hasData = dataWords.count() > 0
            val uwid: String?
            if (hasData) {
                updateToolbar(hasData)
                // The id is turned into a string for the lookup, for example itemId 5 gives "5"
                // and a null itemId gives "null".
                uwid = wordViewModel.getUserLabel(itemType, "$itemId")
                WelderexLogApi.info(logTag, "checkType:$checkType")
                contentAdapter?.let {
                    it.checkTypes = checkType
                    it.uwid = uwid
                    it.wordCount = count
                    it.sortType = sortType
                    // The selection is cleared because the adapter's data is about to be replaced
                    // by setNewData.
                    it.selectedItem = null
                    it.selectedGroup = null
                    it.selectedChild = null
                }
                contentAdapter?.setNewData(dataWords)
                contentAdapter?.expandAll()
                stateViewModel.showLoading.postValue(false)
            } else {
                updateToolbar(hasData)
                contentAdapter?.setNewData(null)
                stateViewModel.showLoading.postValue(false)
            }
            refreshHostActivity()
        }

    }

    /**
     * Back closes the host activity. Manage shows a new popup anchored under the manage button and
     * installs its four handlers.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finishHostActivity()
            }
            R.id.tv_toolbar_right1 -> {
                popup = CollectionActionPopup(requireContext()).also {
                    it.show(binding.includeToolbarLayout.tvToolbarRight1)
                }
                popup?.onSortSetting = {
                    val dialog = DialogHelper.showCollectionSortSetting(activity, 1)
                    dialog?.onSortSelected = WordMainTabCallback(this)
                }
                // The toggles edit a copy of checkType; each change is stored and redrawn by
                // WordSelectionToggleCallback.
                popup?.onShowSetting = {
                    val tempSet = checkType.toMutableSet()
                    val dialog = DialogHelper.showCollectionShowSetting(activity, 1)
                    dialog?.onToggleChanged = WordSelectionToggleCallback(this, tempSet)
                }
                // The edit fragment is cached on the host activity and built once per item; one left
                // from an item before a new intent is removed, as its tag would otherwise show it again.
                // submitItems runs after the switch into content_fl.
                popup?.onContentNavigate = {
                    val competentActivity = (activity as CollectionWordActivity)
                    if (competentActivity.editFragment?.itemId != competentActivity.itemId) {
                        // The cast requires a CollectionWordActivity host and the !! calls require
                        // its itemId and itemName to be set. commitNowAllowingStateLoss removes
                        // the stale fragment synchronously, before the replacement is created, and
                        // does not throw after state is saved.
                        competentActivity.editFragment?.let { competentActivity.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
                        competentActivity.editFragment =
                            CollectionSubstanceEditFragment.newInstance(1,
                                competentActivity.itemId!!,
                                competentActivity.itemName!!,
                                competentActivity.gtypeId.toString())
                    }
                    AppDispatcherActivity.switchFragmentInContainer(competentActivity,
                        R.id.content_fl,
                        competentActivity.editFragment!!,
                        false)
                    competentActivity.editFragment?.submitItems()
                }
                // This follows the same cache-and-replace rule as the edit fragment, using the
                // activity's itemType or 1. refreshAdapterData runs only after the switch.
                popup?.onMoveNavigate = {
                    val competentActivity = (activity as CollectionWordActivity)
                    if (competentActivity.moveFragment?.itemId != competentActivity.itemId) {
                        competentActivity.moveFragment?.let { competentActivity.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
                        competentActivity.moveFragment =
                            CollectionSubstanceMoveFragment.newInstance(competentActivity.itemType
                                ?: 1,
                                competentActivity.itemId!!,
                                competentActivity.itemName!!,
                                competentActivity.gtypeId.toString())
                    }
                    AppDispatcherActivity.switchFragmentInContainer(competentActivity,
                        R.id.content_fl,
                        competentActivity.moveFragment!!,
                        false)
                    competentActivity.moveFragment?.refreshAdapterData()
                }
            }
        }
    }

    /**
     * Three cases apply. A pad in landscape gets a grid of 3 columns when layout mode is false and
     * 2 otherwise. A large portrait screen gets 2 columns or 1. Every other device gets a single
     * linear list.
     */
    private fun updateLayoutManager() {
        if (DeviceUtils.isPad(BaseApplication.getInstance()) &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            // Only an explicit false picks the wider grid; a null layout mode counts as the
            // narrower one.
            val spanCount = if (viewModel.layoutModeLiveData.value == false) 3 else 2
            layoutManager = GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Items of view type 0 take the whole row
                        val itemType = contentAdapter?.getItemViewType(position)
                        itemType?.let {
                            // For example, with spanCount 3 a type-0 item fills all three columns,
                            // while each other item takes one, giving three words per row.
                            return if (it == 0) spanCount else 1
                        }
                        // This branch is reached when the adapter is still null, so every item
                        // takes one column.
                        return 1
                    }
                }
            }
        } else if (BaseApplication.getInstance().isLargeScreenPortrait()) {
            val spanCount = if (viewModel.layoutModeLiveData.value == false) 2 else 1
            layoutManager = GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Items of view type 0 take the whole row
                        val itemType = contentAdapter?.getItemViewType(position)
                        itemType?.let {
                            return if (it == 0) spanCount else 1
                        }
                        return 1
                    }
                }
            }
        } else {
            layoutManager = LinearLayoutManager(context)
        }
        binding.contentRv.layoutManager = layoutManager

    }

    /**
     * Rebuilds the layout manager for the new configuration.
     *
     * @param newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager()
    }

    override fun onLayoutReady() {
        if (activity is MainPadActivity) {
            // The toolbar is hidden when hosted in MainPadActivity and shown under any other host.
            binding.includeToolbarLayout.root.visibility = View.GONE
        } else {
            binding.includeToolbarLayout.root.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        gtype = arguments?.getString("extra_gtype")
        // Falls back to 1 both when the key is absent and when there are no arguments.
        itemType = arguments?.getInt("extra_item_type", 1) ?: 1
    }

    /**
     * Both popups are dismissed and cleared along with the view, so they neither outlive it nor
     * get reused by a later view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        popup?.let {
            it.dismiss()
            popup = null
        }
        secondaryPopup?.let {
            it.dismiss()
            secondaryPopup = null
        }
    }

}
