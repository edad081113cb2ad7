/*
 * Shows one sentence collection (favourite type 5) as a grouped, expandable list. onCreate reads
 * the item id, name and gtype from the arguments; onFirstViewShown builds the adapter with an
 * empty view and a footer, then loads with the stored sort type. fetchEntities reads the category
 * and grouped list off the main thread, sums each group's count and passes list and total to
 * bindEntities, which fills the adapter and sets toolbar and footer visibility. setInfo switches
 * to another item; if the fragment is not attached yet, the sort type is kept and loaded in
 * onResume. The toolbar's manage button opens a popup whose actions open dialogs, swap fragments
 * in the host or start activities.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBinding
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBinding
import com.welderex.collection.databinding.LayoutFooterCollectionEmptyBinding
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSentenceContentAdapter
import com.welderex.collection.ui.dialog.DialogCollectionShowSetting
import com.welderex.collection.ui.dialog.DialogCollectionSortSetting
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActionClickListener3
import welderex.hub.AiClickListener
import welderex.hub.AutoplayClickListener
import welderex.hub.CloseOrFavoriteClickListener
import welderex.hub.ItemActionPopup
import welderex.hub.MemorizeClickListener
import welderex.hub.PreferenceDelegate
import welderex.hub.SentencePopupBinder
import welderex.hub.SentenceWordCollectionHandler
import welderex.hub.ValueHolder3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionSentenceMainFragment : BaseViewBindingFragment<CollectionLibSubstanceEditFragmentBinding>(),
    View.OnClickListener {

    companion object Factory {
        /**
         * Stores the arguments under the same keys that onCreate reads back; gtype may be null and
         * is passed on unchanged to the list query.
         */
        fun create(fid: Int, name: String, gtype: String?): CollectionSentenceMainFragment =
            CollectionSentenceMainFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_item_id", fid)
                    putString("extra_item_name", name)
                    putString("extra_gtype", gtype)
                }
            }
    }

    /**
     * Stored sort type, default "10012". It is the sort used on first show and is given to the
     * adapter as groupType in updateCheckType.
     */
    var englishSortType: String by PreferenceDelegate("050_2", "10012")
    /**
     * Stored set of display modes. The property has no setter, so updateCheckType writes the same
     * key "085_2" through PreferenceDelegate.put.
     */
    val englishCheckType: Set<String> by PreferenceDelegate("085_2", setOf("10018", "10021", "10019", "10020"))
    var adapter: CollectionEnglishSentenceContentAdapter? = null
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Null until onCreate or setInfo sets it. fetchEntities dereferences it with !!, so a load
     * before either call throws.
     */
    var itemId: Int? = null
    var itemName: String? = null
    var gtype: String? = null
    val viewModel: CollectionViewModel by activityViewModels()
    /**
     * Set together with hasPendingSort when setInfo runs while the fragment is detached; onResume
     * consumes both.
     */
    var pendingSortType: String? = null
    var hasPendingSort = false
    /**
     * Lets the completion callback in fetchEntities start its second load only once per loadData.
     * loadData sets it back to false.
     */
    var isLoading = false
    /**
     * The most recent grouped list. It is written on the IO dispatcher by both the first load and
     * the reload, and read on Main when binding.
     */
    var entities: MutableList<MultiItemEntity>? = null

    override fun getLayoutResId(): Int {
        return R.layout.collection_lib_substance_edit_fragment
    }

    /**
     * The footer is shown and wired first. A tablet host then hides both toolbar and footer, and
     * bindEntities likewise never re-shows the footer there.
     */
    override fun onLayoutReady() {
        mDataBinding!!.run {
            includeFooterAction.root.visibility = View.VISIBLE
            includeFooterAction.llActionMemorize.setOnClickListener(MemorizeClickListener(this@CollectionSentenceMainFragment, 4))
            includeFooterAction.llActionAi.setOnClickListener(AiClickListener(this@CollectionSentenceMainFragment, 3))
            includeFooterAction.llActionDictation.setOnClickListener(CloseOrFavoriteClickListener(this@CollectionSentenceMainFragment, 1))
            includeFooterAction.llActionAutoplay.setOnClickListener(AutoplayClickListener(this@CollectionSentenceMainFragment, 3))
        }
        // False when the fragment has no activity, so the bars stay visible in that case.
        if (activity?.let { it is TabletCollectionActivity } == true) {
            mDataBinding!!.run {
                includeToolbarLayout.root.visibility = View.GONE
                includeFooterAction.root.visibility = View.GONE
            }
        }
    }

    override fun initView() {}

    /**
     * 加载数据
     */
    fun loadData(sortType: String) {
        // Without this guard, showing the dialog and querying would run against a detached
        // fragment; callers that may be detached use setInfo instead.
        if (!isAdded) {
            WelderexLogApi.error("CollectionSentenceMainFragment", "Fragment not attached to Activity, cannot get data")
            return
        }
        showLoadingDialogById(R.string.loading)
        // Lets the first completion report of this new load trigger its reload, even if an earlier
        // load already set the flag.
        isLoading = false
        fetchEntities(sortType)
        // fetchEntities only launches a coroutine, so this call runs before the new data is bound.
        refreshHostActivity()
    }

    /**
     * Handles the back button and the manage button; updateToolbar registers this fragment as the
     * click listener for both.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                activity?.finish()
            }

            R.id.tv_toolbar_right1 -> {
                // The popup is told whether the list is empty; a missing adapter counts as empty.
                val popup = ItemActionPopup(requireContext(), adapter?.data?.isEmpty() ?: true)
                popup.show(5, mDataBinding!!.includeToolbarLayout.tvToolbarRight1)
                // Opens the sort setting dialog with type 5. The listener is attached after show,
                // on the dialog returned by activity?.run, so nothing happens when there is no
                // activity.
                popup.renameAction = {
                    activity?.run {
                        DialogCollectionSortSetting().apply {
                            arguments = Bundle().apply {
                                putInt("type", 5)
                            }
                        }.also {
                            it.show(supportFragmentManager, "DialogCollectionSortSetting")
                        }
                    }?.let {
                        it.listener = SetSentenceCollectionNameAction(this@CollectionSentenceMainFragment)
                    }
                }
                // The host must be a CollectionSentenceActivity with itemId and itemName set, or
                // the cast or the !! throws; the edit fragment is created once per item and reused
                // (one left from an item before a new intent is removed, as its tag would show it again).
                popup.exportAction = {
                    val hostActivity = activity as CollectionSentenceActivity
                    if (hostActivity.editFragment?.arguments?.getInt("extra_item_id") != hostActivity.itemId) {
                        hostActivity.editFragment?.let { hostActivity.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
                        hostActivity.editFragment = CollectionSubstanceEditFragment.create(
                            5, hostActivity.itemId!!, hostActivity.itemName!!, hostActivity.gtypeId.toString()
                        )
                    }
                    val fragment = hostActivity.editFragment!!
                    hostActivity.switchFragmentInContainer(R.id.content_fl, fragment, false)
                    hostActivity.editFragment?.refreshData()
                }
                // Same reuse pattern as exportAction, but for the move fragment, which receives
                // isCopy on every switch.
                popup.onSelectionChanged = { isCopy ->
                    val hostActivity = activity as CollectionSentenceActivity
                    if (hostActivity.moveFragment?.arguments?.getInt("extra_item_id") != hostActivity.itemId) {
                        hostActivity.moveFragment?.let { hostActivity.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
                        // Created once per item and reused; the copy mode is set on every switch.
                        hostActivity.moveFragment = CollectionSubstanceMoveFragment.newInstance(
                            5, hostActivity.itemId!!, hostActivity.itemName!!, hostActivity.gtypeId.toString()
                        )
                    }
                    val fragment = hostActivity.moveFragment!!
                    hostActivity.switchFragmentInContainer(R.id.content_fl, fragment, false)
                    hostActivity.moveFragment?.setCopyMode(isCopy)
                }
                // Opens the show setting dialog for type 5; its results come back through
                // UpdateSentenceCollectionAction.
                popup.moveAction = {
                    englishCheckType as MutableSet<String>
                    activity?.run {
                        DialogCollectionShowSetting.create(5, 1).also {
                            it.show(supportFragmentManager, "DialogCollectionShowSetting")
                        }
                    }?.also { it.listener = UpdateSentenceCollectionAction(this@CollectionSentenceMainFragment) }
                }
                // A local preference delegate under "090". The first tap opens WordInputActivity
                // with the scan-guide extra; later taps go straight to QrScanActivity. Both get
                // type 5 and the item id.
                popup.deleteAction = {
                    var guideShown by PreferenceDelegate("090", false)
                    if (guideShown) {
                        startActivity(
                            Intent(context, QrScanActivity::class.java)
                                .putExtras(bundleOf("extra_fav_type" to 5, "extra_fid" to itemId))
                        )
                    } else {
                        // Stored before starting the activity, so the next tap takes the
                        // QrScanActivity branch.
                        guideShown = true
                        startActivity(
                            Intent(context, WordInputActivity::class.java)
                                .putExtras(
                                    bundleOf(
                                        "extra_fav_type" to 5,
                                        "extra_scan_guide" to true,  // 表示没弹过引导弹窗,才进入
                                        "extra_fid" to itemId
                                    )
                                )
                        )
                    }
                }
            }
        }
    }

    override fun onFirstViewShown() {
        // The adapter shares the activity-scoped view model. It must exist before loadData,
        // because bindEntities only talks to it through null-safe calls and would silently skip
        // binding otherwise.
        adapter = CollectionEnglishSentenceContentAdapter(viewModel)
        mDataBinding!!.contentRv.adapter = adapter
        layoutManager = LinearLayoutManager(context)
        mDataBinding!!.contentRv.layoutManager = layoutManager
        val emptyBinding = CollectionSubstanceLibEmptyLayoutBinding.inflate(layoutInflater, mDataBinding!!.contentRv, false).also {
            it.emptyImage.visibility = View.VISIBLE
            it.emptyImage.setImageResource(R.drawable.empty_collect)
        }
        // Shown by the adapter when bindEntities passes no data.
        adapter?.setEmptyView(emptyBinding.root)
        LayoutFooterCollectionEmptyBinding.inflate(layoutInflater, mDataBinding!!.contentRv, false).also {
            adapter?.addFooterView(it.root)
        }
        // The first load uses the stored sort preference, not a pending one.
        loadData(englishSortType)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A fresh manager is attached and the lateinit field is updated, so later uses of
        // layoutManager refer to the one actually attached.
        layoutManager = LinearLayoutManager(context)
        mDataBinding!!.contentRv.layoutManager = layoutManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt falls back to 0 when the key is absent, but itemId stays null when there are no
        // arguments at all.
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        gtype = arguments?.getString("extra_gtype")
    }

    override fun onResume() {
        super.onResume()
        // Runs only when setInfo deferred a load. The flag is cleared before loading, and by now
        // isAdded is true, so loadData's guard passes.
        if (hasPendingSort && pendingSortType != null) {
            hasPendingSort = false
            loadData(pendingSortType!!)
            pendingSortType = null
        }
    }

    /**
     * 获取标题数据
     */
    private fun fetchEntities(sortType: String) {
        // Captured by the coroutine and summed on IO; it is read only after withContext returns.
        var wordTotal = 0  // 记录数

        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                val fid = itemId!!
                // The shared view model gets the type and category before the list query, which
                // also receives the view model.
                viewModel.favType = 5
                viewModel.currentCategory = DBCollectionApi.getCollectionByFid(5, fid)
                // The trailing lambda receives a completion flag. The first true report while
                // isLoading is false starts one extra load that rebuilds entities, sums its own
                // total and binds again. That reload does not post to itemsLiveData.
                entities = DBCollectionApi.getCollectionSentenceListBySortWithTitle(
                    gtype, 5, fid, sortType, viewModel
                ) { loaded ->
                    if (loaded == true) {
                        if (!isLoading) {
                            isLoading = true
                            var reloadTotal = 0
                            this@CollectionSentenceMainFragment.launch(Dispatchers.Main) {
                                // load the list once more after the first completion report
                                withContext(Dispatchers.IO) {
                                    entities = DBCollectionApi.getCollectionSentenceListBySortWithTitle(
                                        gtype, 5, itemId!!, sortType, viewModel
                                    ) {}
                                    entities?.forEach { item ->
                                        @Suppress("UNCHECKED_CAST")
                                        val title = item as CollectionSubstanceSubitemTitle<IInsideWord>
                                        // Each entry is cast to a group title, so a non-title
                                        // entry or a null num throws here.
                                        reloadTotal += title.num!!.toInt()
                                    }
                                }
                                bindEntities(entities, reloadTotal)
                            }
                        }
                    }
                }
                // Example: two groups whose num are 3 and 4 give wordTotal 7, which the adapter
                // receives as totalCount.
                entities?.forEach { item ->
                    @Suppress("UNCHECKED_CAST")
                    val title = item as CollectionSubstanceSubitemTitle<IInsideWord>
                    wordTotal += title.num!!.toInt()
                }
            }
            // Runs on Main after the IO block. The same list is then posted to the view model for
            // observers outside this fragment.
            bindEntities(entities, wordTotal)
            viewModel.itemsLiveData.postValue(entities)
        }
    }

    /**
     * 更新复选框状态
     */
    fun updateCheckType(uwid: String?, isChecked: Boolean?) {
        // Works on a copy because the stored set is read-only. A null isChecked counts as
        // unchecked and removes the id.
        val mutableType = englishCheckType.toMutableSet()
        if (isChecked == true) {
            uwid?.let { mutableType.add(it) }
        } else {
            mutableType.remove(uwid)
        }
        PreferenceDelegate.put("085_2", mutableType.toSet())

        // The adapter gets the re-read modes and the current sort, then redraws every row.
        if (adapter != null) {
            adapter!!.run {
                displayModes = englishCheckType
                groupType = englishSortType
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 设置参数信息
     */
    fun setInfo(itemId: Int?, itemName: String?, sortType: String) {
        // Only id and name change; gtype keeps the value from the arguments.
        this.itemId = itemId
        this.itemName = itemName

        if (isAdded) {
            loadData(sortType)
        } else {
            WelderexLogApi.error("CollectionSentenceMainFragment", "Fragment not attached to Activity in setInfo, will get data in onResume")
            pendingSortType = sortType
            hasPendingSort = true
        }
    }

    /**
     * 在数据加载完成后，绑定数据到Adapter，并处理菜单的显示和隐藏
     *
     * @param entities 数据模型列表
     * @param wordTotal 总单词数
     */
    internal fun bindEntities(entities: MutableList<MultiItemEntity>?, wordTotal: Int?) {
        // The remembered label for this type-5 item, used below as the adapter's selected id and
        // as the popup binder's starting value.
        var wordLabel = DBCollectionApi.findWordLabel(5, itemId.toString())
        // Null and empty lists both take the no-data path.
        val isBind = entities != null && entities.size > 0
        updateToolbar(isBind)

        if (isBind) {
            adapter?.run {
                totalCount = wordTotal
                selectedUwid = wordLabel
                displayModes = englishCheckType
                // Clears any highlight from the previous list, so a stale position is not applied
                // to new rows.
                highlightedPosition = null
                highlightedItem = null
            }
            adapter?.setNewData(entities)
            // Called after setNewData, so every group of the new list opens expanded.
            adapter?.expandAll()
            if (activity !is TabletCollectionActivity) {
                mDataBinding!!.includeFooterAction.root.visibility = View.VISIBLE
            }
        } else {
            // Clears the list so the empty view set in onFirstViewShown can show, and hides the
            // footer actions.
            adapter?.setNewData(null)
            mDataBinding!!.includeFooterAction.root.visibility = View.GONE
        }
        // Dispatchers.Main queues this block, so it runs after the binding above has finished.
        launch(Dispatchers.Main) {
            // keep the remembered label selected once the list is shown
            if (!entities.isNullOrEmpty() && wordLabel != null) {
                adapter?.selectedUwid = wordLabel
                adapter?.notifyDataSetChanged()
            }
        }
        // Both listeners are replaced on every bind. The popup binder gets a new holder that
        // starts with this bind's label.
        adapter?.onWordSelectedListener = SentenceWordCollectionHandler(this@CollectionSentenceMainFragment)
        val selectedLabel = ValueHolder3<String>().also { it.value = wordLabel }
        adapter?.onItemActionListener = SentencePopupBinder(this@CollectionSentenceMainFragment, selectedLabel)
    }

    /**
     * 更新Toolbar状态
     * @param isBind 是否有数据
     */
    internal fun updateToolbar(isBind: Boolean) {
        // The title comes from itemName, so after setInfo it shows the new name only once a bind
        // has run.
        mDataBinding!!.includeToolbarLayout.apply {
            tvToolbarTitle.text = itemName
            ivBack.visibility = View.VISIBLE
            tvToolbarLeft1.visibility = View.GONE

            // 设置菜单
            val manage = getString(R.string.title_manage)
            tvToolbarRight1.run {
                text = manage
                setOnClickListener(this@CollectionSentenceMainFragment)
                visibility = View.VISIBLE
            }

            // 点击事件监听
            ivBack.setOnClickListener(this@CollectionSentenceMainFragment)

            // 设置右侧按钮状态
            val btnShare = tvToolbarRight2
            // Share is offered only when there is data, but its text and listener are set in both
            // cases.
            if (isBind) {
                btnShare.visibility = View.VISIBLE
            } else {
                btnShare.visibility = View.GONE
            }
            btnShare.text = getString(R.string.title_category_share)
            // 设置分享的按钮监听
            btnShare.setOnClickListener(ActionClickListener3(this@CollectionSentenceMainFragment, 3))
        }
    }
}
