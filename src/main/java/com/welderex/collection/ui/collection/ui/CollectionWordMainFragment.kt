/*
 * Shows the words of one collection folder in a grouped, expandable RecyclerView and wires a
 * toolbar menu that opens dialogs, sibling fragments and input or scan activities for that folder.
 * onCreate reads the arguments into itemId, itemName and groupType. onFirstViewShown builds the
 * adapter and calls loadWordData, which reads the folder through DBCollectionApi on
 * viewModel.loads, may merge and re-sort the title groups, and numbers every word. Back on the
 * main thread it then fills the adapter, the toolbar and the scroll position. The word list is
 * kept in words and shared with the activity-scoped CollectionViewModel through itemsLiveData,
 * currentCategory and gtype, while the preference-backed sortType and checkType drive both loading
 * and display.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBinding
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBinding
import com.welderex.collection.databinding.LayoutFooterCollectionEmptyBinding
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.ui.collection.adapter.CollectionEnglishWordContentAdapter
import com.welderex.collection.ui.dialog.DialogCollectionShowSetting
import com.welderex.collection.ui.dialog.DialogCollectionSortSetting
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ActionClickListener2
import welderex.hub.ClickHandler4
import welderex.hub.ClickListener
import welderex.hub.CollectMarkPopup
import welderex.hub.CollectionWordCallback
import welderex.hub.FidRemap
import welderex.hub.FooterActionClickListener
import welderex.hub.FooterViewClickListener
import welderex.hub.ItemActionPopup
import welderex.hub.PreferenceDelegate2
import welderex.hub.WordSubitemPopupBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own View.OnClickListener; bindToolbar registers it on the back icon and the manage
 * button, so onClick only receives those two ids.
 */
class CollectionWordMainFragment : BaseViewBindingFragment<CollectionLibSubstanceEditFragmentBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * The argument keys must match the ones read in onCreate. A null groupType makes the
         * adapter fall back to WelderexAppEnvApi.atypeId.
         */
        fun newInstance(itemId: Int, itemName: String, groupType: String?): CollectionWordMainFragment {
            val f = CollectionWordMainFragment()
            val b = Bundle()
            b.putInt("extra_item_id", itemId)
            b.putString("extra_item_name", itemName)
            b.putString("extra_gtype", groupType)
            f.arguments = b
            return f
        }
    }

    /**
     * Read and written through PreferenceDelegate2 under the key shown, with the string as
     * default; loadWordData passes it to the query and uses it to decide whether title groups are
     * merged and in which direction they are sorted.
     */
    var sortType by PreferenceDelegate2("048_2", "10012")
    /**
     * Set of enabled display ids, stored as a preference with five ids on by default; loadWordData
     * and updateCheckType hand it to the adapter as enabledIds, and a stored value that is not a
     * Set becomes null there.
     */
    var checkType by PreferenceDelegate2(
        "049_5",
        setOf(
            "10017",
            "10018",
            "10021",
            "10019",
            "10020"
        )
    )
    /**
     * Scoped to the host activity, so currentCategory, gtype and itemsLiveData set here are seen
     * by the activity and its other fragments.
     */
    val viewModel: CollectionViewModel by activityViewModels()

    var adapter: CollectionEnglishWordContentAdapter? = null
    lateinit var layoutManager: LinearLayoutManager
    var toolbarPopup: ItemActionPopup? = null
    var actionPopup: CollectMarkPopup? = null
    // 本地新建的收藏夹同步后按服务器 fid 读写（FidRemap）
    var itemId: Int? = null
        get() = field?.let { FidRemap.map(it) ?: it }
    var itemName: String? = null
    var groupType: String? = null
    /**
     * Result of the last load, a list of title groups each holding its words; replaced as a whole
     * on every loadWordData run.
     */
    var words: MutableList<MultiItemEntity>? = null
    var currentKeys: List<String>? = null
    /**
     * Kept so onDestroyView can cancel a load that is still running.
     */
    var loadJob: Job? = null
    /**
     * Checked in onResume to run one deferred reload.
     */
    var needsReload = false

    override fun getLayoutResId(): Int =
        R.layout.collection_lib_substance_edit_fragment

    /**
     * The footer action bar starts hidden; its four buttons get their listeners here, once per
     * layout.
     */
    override fun onLayoutReady() {
        val footerAction = binding.includeFooterAction
        footerAction.root.visibility = View.GONE
        footerAction.tvSelectAll.setOnClickListener(ClickHandler4(this, 3))
        footerAction.tvDelete.setOnClickListener(FooterActionClickListener(this, 5))
        footerAction.tvMove.setOnClickListener(ActionClickListener2(this, 2))
        footerAction.tvCopy.setOnClickListener(FooterViewClickListener(this, 3))
        // On tablets the host activity provides its own toolbar and actions
        if (activity is TabletCollectionActivity) {
            binding.includeToolbarLayout.root.visibility = View.GONE
            footerAction.root.visibility = View.GONE
        }
    }

    override fun initView() {
    }

    /**
     * The adapter is built here rather than in initView because it needs the activity-scoped
     * viewModel; loadWordData must run after it exists, since it fills the adapter and assigns its
     * callbacks.
     */
    override fun onFirstViewShown() {
        adapter = CollectionEnglishWordContentAdapter(
            viewModel,
            groupType ?: WelderexAppEnvApi.atypeId.toString()
        )
        binding.contentRv.adapter = adapter
        layoutManager = LinearLayoutManager(context)
        binding.contentRv.layoutManager = layoutManager

        // Add empty view
        val li = LayoutInflater.from(context)
        val emptyBinding = CollectionSubstanceLibEmptyLayoutBinding.inflate(li, binding.contentRv, false)
        emptyBinding.emptyImage.visibility = View.VISIBLE
        emptyBinding.emptyImage.setImageResource(R.drawable.empty_collect)
        // Shown by the adapter when setNewData(null) leaves it with no rows.
        adapter?.setEmptyView(emptyBinding.root)

        // Add footer
        val footerBinding = LayoutFooterCollectionEmptyBinding.inflate(layoutInflater, binding.contentRv, false)
        adapter?.addFooterView(footerBinding.root)

        loadWordData()
    }

    override fun onClick(v: View?) {
        // Any id other than the two handled below does nothing.
        when (v?.id) {

            R.id.iv_back -> {
                finishHostActivity()
            }

            R.id.tv_toolbar_right1 -> {
                // A new popup is built on every click; the second argument tells it whether the
                // adapter has no rows, and the action callbacks are attached after it is shown.
                toolbarPopup = ItemActionPopup(requireContext(), adapter?.data.isNullOrEmpty())
                toolbarPopup!!.showPopup(1, binding.includeToolbarLayout.tvToolbarRight1)

                // Opens DialogCollectionSortSetting with type 1 and routes its result to
                // SetWordCollectionNameAction; when the fragment is detached, activity is null and
                // nothing opens.
                toolbarPopup?.renameAction = {
                    val dialog = (activity?.let {
                        val d = DialogCollectionSortSetting()
                        val tp = Bundle()
                        tp.putInt("type", 1)
                        d.arguments = tp
                        d.show(it.supportFragmentManager, "DialogCollectionSortSetting")
                        d
                    })
                    dialog?.listener = SetWordCollectionNameAction(this)
                }

                // Opens the show-setting dialog with a second argument chosen from the cached
                // words.
                toolbarPopup?.moveAction = {
                    val hostActivity = activity
                    val type = viewModel.cachedWords.map {
                        it.subData?.insideData as IInsideWord?
                    }.let { dons ->
                        val donList = mutableListOf<List<IInsideWord.DictPronounce>>()
                        dons.forEach {
                            it?.pron?.let { pron -> donList.add(pron) }
                        }
                        // 2 when any cached word has more than one pronunciation, else 1; words
                        // with 1, 2 and no pronunciations give 2, words with 1 and 1 give 1, and
                        // words whose insideData is null are skipped.
                        if (donList.any { it.size > 1 }) 2 else 1
                    }
                    val dialog = (hostActivity?.let {
                        val d = DialogCollectionShowSetting.create(1, type)
                        d.show(it.supportFragmentManager, "DialogCollectionShowSetting")
                        d
                    })
                    dialog?.listener = UpdateWordCollectionAction(this)
                }

                // This works only when the host is a CollectionWordActivity whose itemId and
                // itemName are non-null. The edit fragment is created once per item and then reused
                // from the activity; one left from an item before a new intent is removed first.
                toolbarPopup?.exportAction = {
                    val allowedActivity = activity as CollectionWordActivity
                    allowedActivity.editFragment?.takeIf { it.arguments?.getInt("extra_item_id") != allowedActivity.itemId }?.let {
                        // commitNowAllowingStateLoss removes the stale fragment synchronously, so
                        // it is gone before the field is cleared and the container switches.
                        allowedActivity.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
                        allowedActivity.editFragment = null
                    }
                    val frag = allowedActivity.editFragment ?: CollectionSubstanceEditFragment.create(
                        1, allowedActivity.itemId!!,
                        allowedActivity.itemName!!, allowedActivity.gtypeId.toString()
                    ).also { allowedActivity.editFragment = it }
                    AppDispatcherActivity.switchFragmentInContainer(
                        allowedActivity, R.id.content_fl, frag, false
                    )
                    allowedActivity.editFragment?.refreshData()
                }

                // Applies the same reuse-or-replace rule to the move fragment; a null itemType on
                // the host defaults to 1, and isCopy is set after the switch so a reused fragment
                // also picks up the new mode.
                toolbarPopup?.onSelectionChanged = { isCopy: Boolean ->
                    val allowedActivity = activity as CollectionWordActivity
                    allowedActivity.moveFragment?.takeIf { it.arguments?.getInt("extra_item_id") != allowedActivity.itemId }?.let {
                        allowedActivity.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
                        allowedActivity.moveFragment = null
                    }
                    val frag = allowedActivity.moveFragment ?: CollectionSubstanceMoveFragment.newInstance(
                        allowedActivity.itemType ?: 1,
                        allowedActivity.itemId!!,
                        allowedActivity.itemName!!,
                        allowedActivity.gtypeId.toString()
                    ).also { allowedActivity.moveFragment = it }
                    AppDispatcherActivity.switchFragmentInContainer(
                        allowedActivity, R.id.content_fl, frag, false
                    )
                    allowedActivity.moveFragment?.isCopy = isCopy
                    allowedActivity.moveFragment?.setCopyMode(isCopy)
                }
                // Opens WordInputActivity with the current category name and the folder id as read
                // through the itemId getter.
                toolbarPopup?.copyAction = {
                    val intent = Intent(context, WordInputActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "extra_name" to viewModel.currentCategory?.name,
                            "extra_fid" to itemId
                        )
                    )
                    startActivity(intent)
                }

                toolbarPopup?.deleteAction = {
                    // The scan guide is shown only the first time
                    var guideShown by PreferenceDelegate2("090", false)
                    if (guideShown == true) {
                        val intent = Intent(context, QrScanActivity::class.java)
                        intent.putExtras(
                            bundleOf(
                                "extra_fav_type" to viewModel.gtype,
                                "extra_fid" to itemId,
                            )
                        )
                        startActivity(intent)
                    } else {
                        guideShown = true
                        val intent = Intent(context, WordInputActivity::class.java)
                        intent.putExtras(
                            bundleOf(
                                "extra_fav_type" to viewModel.gtype,
                                "extra_scan_guide" to true,
                                "extra_fid" to itemId
                            )
                        )
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Builds a fresh LinearLayoutManager from the current context and keeps the layoutManager
        // field in step with the RecyclerView.
        layoutManager = LinearLayoutManager(context)
        binding.contentRv.layoutManager = layoutManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored as given, 0 when the key is missing and null when there are no arguments; every
        // later read of itemId goes through FidRemap.map and falls back to this value when that
        // returns null.
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        groupType = arguments?.getString("extra_gtype")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope follows the fragment, not its view, so without this a running load could
        // reach binding after the view is destroyed.
        loadJob?.cancel()
        loadJob = null
        toolbarPopup?.dismiss()
        toolbarPopup = null
        actionPopup?.dismiss()
        actionPopup = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one request triggers one reload.
        if (needsReload) {
            needsReload = false
            loadWordData()
        }
    }

    fun loadWordData() {
        // A detached call only logs and returns before any coroutine starts; words and the adapter
        // keep their previous content.
        if (!isAdded) {
            WelderexLogApi.error("CollectionWordMainFragment", "Fragment not attached to Activity, cannot get data")
            return
        }

        // The body is dispatched to the main thread; only the withContext block runs on
        // viewModel.loads.
        loadJob = lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialogById(R.string.loading)

            var itemCount = 0

            // Database reads, the optional merge and the numbering happen here; words is written
            // inside this block and read on the main thread after it returns.
            withContext(viewModel.loads) {
                currentKeys = null
                // The group type is fixed at 1 and stored on the shared viewModel before the
                // queries run; a null itemId reads the category for fid 0.
                val gtype = 1
                val fid = itemId

                viewModel.gtype = gtype

                viewModel.currentCategory = DBCollectionApi.getCollectionByFid(gtype, fid ?: 0)
                val list = DBCollectionApi.getCollectionWordListBySortByTitle(
                    gtype, fid, sortType as? String, groupType, viewModel
                ) as MutableList<MultiItemEntity>

                // Only these two sort values merge and re-sort title groups; any other value keeps
                // the order the query returned.
                if (sortType == "10010" || sortType == "10011") {

                    // Merge titles that occur more than once
                    val imap = mutableMapOf<String?, CollectionSubstanceSubitemTitle<IInsideWord>>()
                    list.forEach {
                        if (it is CollectionSubstanceSubitemTitle<*>) {
                            val title = it as CollectionSubstanceSubitemTitle<IInsideWord>
                            if (imap.contains(title.title)) {
                                WelderexLogApi.error(getLogTag(), "DEDEDE${title.itemType}")
                                val item = imap[title.title]
                                if (item != null) {
                                    item.num = (((item.num?.toIntOrNull() ?: 0)
                                            + (title.num?.toIntOrNull() ?: 0))).toString()
                                }
                                val subItemList = mutableListOf<CollectionSubstanceSubitemOne<IInsideWord>>()
                                if (item?.subItems != null) {
                                    subItemList.addAll(item.subItems!!)
                                }
                                if (title.subItems != null) {
                                    subItemList.addAll(title.subItems!!)
                                }
                                item?.subItems = subItemList
                            } else {
                                imap[title.title] = title
                            }
                        }
                    }
                    // Non-title entries are dropped, and the map keeps titles in first-seen order
                    // until the sort below.
                    val tmlist = imap.values.toList()

                    words =
                        if (sortType == "10010") {
                            // 10010 sorts titles ascending with a null title first, 10011 sorts
                            // them descending with a null title last.
                            tmlist.sortedBy { it.title }.toMutableList<MultiItemEntity>()

                        } else {
                            tmlist.sortedByDescending { it.title }.toMutableList<MultiItemEntity>()
                        }
                } else {
                    words = list
                }
                // Numbers every word 1, 2, 3… across all groups in order and sums the groups' num
                // into itemCount; every entry must be a title group with an integer num, or the
                // cast or toInt throws.
                var index = 0
                words?.forEach {
                    val last = it as CollectionSubstanceSubitemTitle<IInsideWord>
                    last.subItems.forEach { so ->
                        index++
                        (so as CollectionSubstanceSubitemOne).position = index
                    }
                    itemCount += last.num!!.toInt()
                }
            }

            // A non-empty list shows the share button and fills the adapter; an empty one hides
            // it, clears the adapter and hides the footer action bar.
            if ((words?.size ?: 0) > 0) {
                bindToolbar(true)
                // Label uwid saved for this folder; it becomes the adapter's selected uwid and the
                // scroll target below.
                val curr = DBCollectionApi.findWordLabel(1, itemId.toString())
                adapter?.let {
                    it.enabledIds = checkType as? Set<String>
                    it.selectedUwid = curr
                    it.totalCount = itemCount
                    it.curType = sortType as? String
                    // Selection from a previous load is reset so it cannot point into the replaced
                    // list.
                    it.selectedWord = null
                    it.selectedPosition = null
                    it.selectedItem = null
                }
                adapter?.setNewData(words!!)
                // expandAll puts every word under its title, so adapter rows are titles
                // interleaved with their words, which the scroll arithmetic below relies on.
                adapter?.expandAll()

                val list = words
                // Target row is the matching word's 1-based position plus the number of titles
                // before its group: with A (2 words) and B (3 words) and the match as B's second
                // word, position 4 plus titleRows 1 gives row 5, after A, a1, a2, B and b1. With
                // several matches the last one wins, and with none no scroll happens.
                var ppp: Int? = null
                var titleRows = 0
                this@CollectionWordMainFragment.launch(Dispatchers.Main) {
                    list?.forEach {
                        if (it is CollectionSubstanceSubitemTitle<*>) {
                            if ((it.subItems?.size ?: 0) > 0) {
                                // Groups whose first item is not a CollectionSubstanceSubitemOne
                                // are not searched but still count toward titleRows.
                                if (it.subItems!![0] is CollectionSubstanceSubitemOne) {

                                    it.subItems!!.forEach { sub ->
                                        val one = sub as CollectionSubstanceSubitemOne
                                        if ((one.subData?.uwid ?: "") == curr) {
                                            ppp = one.position?.plus(titleRows)
                                        }
                                    }
                                }
                            }
                            titleRows++
                        }
                    }
                    ppp?.let { binding.contentRv.scrollToPosition(it) }
                }
            } else {
                bindToolbar(false)
                adapter?.setNewData(null)
                binding.includeFooterAction.root.visibility = View.GONE
            }

            // Posted in both branches, so observers of itemsLiveData also see an empty result.
            viewModel.itemsLiveData.postValue(words)
            refreshHostActivity()
        }

        // Runs as soon as launch returns, before the dispatched body, so the callbacks are in
        // place for every load whatever its result.
        adapter?.onWordSelected = CollectionWordCallback(this)
        adapter?.onItemAction = WordSubitemPopupBinder(this)
    }

    fun updateCheckType(type: String?, checked: Boolean?) {
        // Works on a copy of the stored set: checked true adds type (a null type is ignored),
        // false or null removes it; the result is written under the same key checkType uses, then
        // the adapter gets checkType again and redraws every row.
        val set = (checkType as? Set<String>).orEmpty().toMutableSet()
        if (checked == true) {
            if (type != null) {
                set.add(type)
            }
        } else {
            set.remove(type)
        }
        PreferenceDelegate2.PreferenceHelper.putValue("049_5", set.toSet())
        adapter?.enabledIds = checkType as? Set<String>
        adapter?.notifyDataSetChanged()
    }

    /**
     * Called with true when the folder has words and false when it is empty; only the share button
     * depends on it, while the title, back icon and manage button are set the same way each time.
     */
    fun bindToolbar(isShow: Boolean) {
        binding.includeToolbarLayout.run {
            tvToolbarTitle.text = itemName

            ivBack.visibility = View.VISIBLE
            tvToolbarLeft1.visibility = View.GONE

            tvToolbarRight1.run {
                // Routes the manage button into onClick, where the action popup is built.
                setOnClickListener(this@CollectionWordMainFragment)
                text = getString(R.string.title_manage)
                visibility = View.VISIBLE
            }

            val shareTitle = getString(R.string.title_category_share)
            tvToolbarRight2.run {
                text = shareTitle
                setOnClickListener(ClickListener(this@CollectionWordMainFragment, 3))
                if (isShow) visibility = View.VISIBLE else visibility = View.GONE
            }

            ivBack.setOnClickListener(this@CollectionWordMainFragment)
        }
    }
}
