/*
 * Lets the user select entries from the shared cached word list and move or copy them into another
 * collection. newInstance stores the item type, collection id, name and gtype as arguments, and
 * onCreate reads them back. onLayoutReady builds the list adapter and the toolbar, and toolbar
 * clicks then drive select all, completion, and move or copy. Move or copy gathers the uwids of
 * selected rows, opens MoveDialogHelper, and gives a result handler the list with moved rows
 * removed. The isCopy flag is shared by setCopyMode, setupToolbar and onClick, and the view model
 * is shared with the host activity.
 */
package com.welderex.collection.ui.collection.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBinding
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBinding
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSubstanceEditItemAdapter
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.MoveDialogHelper
import welderex.hub.MoveResultHandler
import welderex.hub.WordMoveResultHandler

class CollectionSubstanceMoveFragment
  : BaseViewBindingFragment<CollectionLibSubstanceEditFragmentBinding>(), View.OnClickListener {
    // Set from arguments in onCreate, defaulting to 1 when the key is absent. Types 1 and 7 take
    // the subData path in onClick, and the other types take the sentenceData path.
    internal var itemType: Int? = null

    private var gtype: String? = null
    private var itemId: Int? = null
    private var itemName: String? = null

    private val viewModel by activityViewModels<CollectionViewModel>()
    internal var adapter: CollectionEnglishSubstanceEditItemAdapter? = null

    internal var isCopy = false

    internal var hasSelection:Boolean?=null
    override fun onFirstViewShown() {
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }


    override fun getLayoutResId(): Int {
        return R.layout.collection_lib_substance_edit_fragment
    }

    override fun initView() {

    }

    override fun onLayoutReady() {
        setupToolbar(getString(R.string.select_all))
        binding.rootLayout.setBackgroundColor(Color.WHITE)
        // When no gtype argument was given, the adapter falls back to the environment's gtype id
        // as a string.
        adapter = CollectionEnglishSubstanceEditItemAdapter(itemType, viewModel,gtype?:WelderexAppEnvApi.getGtypeId().toString())
        binding.contentRv.adapter = adapter
        binding.contentRv.layoutManager = LinearLayoutManager(context)
        // Relabels the select-all button from the current selection. Because all() is true on an
        // empty list, an empty adapter shows the cancel label.
        adapter!!.onSelectionChanged = {
           val datas = adapter?.data
            if (datas != null && datas.all { it.isClick }) {
                setupToolbar( getString(R.string.cancel_select_all))
            } else {
                setupToolbar(getString(R.string.select_all))
            }
        }
        val emptyLayoutBinding = CollectionSubstanceLibEmptyLayoutBinding.inflate(layoutInflater, binding.contentRv, false)
        val emptyImage = emptyLayoutBinding.emptyImage
        // Only types 1 and 7 force the empty image visible, while other types just swap the
        // drawable and keep the inflated visibility.
        if(itemType == 1
                || itemType == 7 ){
            emptyImage.visibility = View.VISIBLE
            emptyImage.setImageResource(R.drawable.empty_collect)
        } else {
            emptyImage.setImageResource(R.drawable.empty_collect_lj)
        }
        adapter!!.setEmptyView(emptyLayoutBinding.root)

        // Called last so the adapter gets its data and the right button shows copy or move for any
        // mode set before the layout was ready.
        setCopyMode(isCopy)
    }

    // Refills the adapter with a new list holding the same entry objects as cachedWords, so the
    // isClick flags stay shared. Before onLayoutReady the adapter is null and only the flag is
    // stored, with null treated as false. runCatching discards any exception thrown while reaching
    // the binding.
    fun setCopyMode(isCopy: Boolean?) {
        adapter?.setNewData(viewModel.cachedWords.toList())
        this.isCopy = isCopy ?: false
        runCatching {
            if (isAdded) {
                binding.toolbar.tvToolbarRight2.text = if (this.isCopy) getString(R.string.title_copy) else getString(R.string.title_move)
            }
        }
    }

    // Rewrites the whole toolbar on each call. The type argument becomes the right1 label, and
    // onClick later compares that label text to choose select all or cancel, so the label itself
    // holds the selection state.
    internal fun setupToolbar(type: String?){
        binding.toolbar.apply {
            tvToolbarTitle.text = itemName?:""
            ivBack.visibility = View.GONE
            tvToolbarLeft1.visibility = View.VISIBLE
            tvToolbarRight1.visibility = View.VISIBLE
            tvToolbarRight2.visibility = View.VISIBLE

            tvToolbarLeft1.text = getString(R.string.title_complete)
            tvToolbarRight2.text = if (this@CollectionSubstanceMoveFragment.isCopy) getString(R.string.title_copy) else getString(R.string.title_move)
            tvToolbarRight1.text = type
            tvToolbarRight2.setTextColor(WelderexAppUiApi.getCompatColor(R.color.color_red))

            tvToolbarLeft1.setOnClickListener(this@CollectionSubstanceMoveFragment)
            tvToolbarRight1.setOnClickListener(this@CollectionSubstanceMoveFragment)
            tvToolbarRight2.setOnClickListener(this@CollectionSubstanceMoveFragment)

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                //complete
                setupToolbar(getString(R.string.select_all))
                // Clearing the flags on cachedWords also clears them in the adapter, because both
                // lists hold the same objects.
                val itemList = viewModel.cachedWords
                itemList.forEach {
                    if (it.isClick) {
                        it.isClick = false
                    }
                }
                // Types 1 and 7 and type 5 ask the matching host activity to refresh, and a tablet
                // host refreshes its grid. Any other type finishes the host activity.
                when (itemType) {
                    1, 7 -> {
                        when (activity) {
                            is CollectionWordActivity -> {
                                (activity as CollectionWordActivity).refresh(false)
                            }
                            is TabletCollectionActivity -> {
                                val tabletCollectionActivity = (activity as TabletCollectionActivity)
                                tabletCollectionActivity.refreshGrid(true)
                            }
                        }
                    }
                    5 -> {
                        when (activity) {
                            is CollectionSentenceActivity -> {
                                (activity as CollectionSentenceActivity).refreshMainContent(false)
                            }
                            is TabletCollectionActivity -> {
                                val tabletCollectionActivity = (activity as TabletCollectionActivity)
                                tabletCollectionActivity.refreshGrid(true)
                            }
                        }
                    }
                    else -> {
                        finishHostActivity()
                    }
                }
            }

            R.id.tv_toolbar_right1 -> {
                //select all
                val status = binding.toolbar.tvToolbarRight1.text
                // The comparison is against the localized label set by setupToolbar, so the text
                // and the string resources must match exactly.
                if(status == getString(R.string.select_all)){
                    setupToolbar(getString(R.string.cancel_select_all))
                    adapter?.data?.forEach {
                        it.isClick =  true
                    }
                    // Every row's check state changes here, so the whole list is redrawn, and the
                    // toolbar is set directly rather than through onSelectionChanged.
                    adapter?.notifyDataSetChanged()
                }else if(status == getString(R.string.cancel_select_all)){
                    setupToolbar(getString(R.string.select_all))
                    adapter?.data?.forEach {
                        it.isClick =  false
                    }
                    adapter?.notifyDataSetChanged()
                }
            }

            R.id.tv_toolbar_right2 -> {
                if (itemType == 1
                        || itemType == 7) {
                    val collectionItemList = ArrayList<String>()
                    // Works on a mutable copy so the adapter's data is untouched here. For
                    // example, with three rows and two selected, a move leaves one row in itemList
                    // and two uwids in collectionItemList, while a copy keeps all three rows.
                    val itemList = adapter?.data?.toMutableList() ?: arrayListOf()

                    val iterator = itemList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val mData = next.subData

                        if (next.isClick && mData != null) {
                            // A selected entry whose subData has a null uwid throws here.
                            collectionItemList.add(mData.uwid!!)
                            if (!isCopy)
                                iterator.remove()
                        }
                    }
                    // The dialog opens only if at least one row is selected. Otherwise a copy or
                    // move prompt is shown, filled in with the new-word string.
                    if (collectionItemList.size > 0) {
                        val substance = MoveDialogHelper.create(
                                activity,
                                itemType!!,
                                itemId!!,
                                isCopy,
                                collectionItemList
                        )
                        // create may return null, and then no result handler is attached.
                        substance?.resultCallback = WordMoveResultHandler(this,itemList)
                    } else {
                        if (isCopy) {
                            val string = getString(R.string.please_choose_favorite_need_copy)
                            val format = String.format(string, getString(R.string.new_word))
                            showToast(format)
                        } else {
                            val string = getString(R.string.please_choose_favorite_need_move)
                            val format = String.format(string, getString(R.string.new_word))
                            showToast(format)
                        }
                    }
                }else{
                    // Keyed by uwid, this map keeps selection order and merges duplicates: two
                    // selected rows with the same uwid give one key holding the later row, but in
                    // move mode both rows are still removed from itemList.
                    val collectionItemUwIdTypeMap =
                            LinkedHashMap<String, CollectionSubstanceSubitemOne<IInsideWord>>()
                    val itemList = adapter?.data?.toMutableList() ?: arrayListOf()

                    val iterator = itemList.iterator()
                    while (iterator.hasNext() ) {
                        val next = iterator.next()
                        val mData = next.sentenceData

                        if (next.isClick && mData != null) {
                            collectionItemUwIdTypeMap[mData.uwid!!] = next
                            if (!isCopy)
                                iterator.remove()
                        }
                    }

                    // The keys are copied in insertion order, so the dialog receives uwids in the
                    // order the rows were selected.
                    val uWIds = ArrayList(collectionItemUwIdTypeMap.keys)

                    if (collectionItemUwIdTypeMap.size > 0) {
                        val helper = MoveDialogHelper.create(activity,
                                itemType!!,
                                itemId!!,
                                isCopy,
                                uWIds)
                        // The handler receives the same filtered itemList built above, which has
                        // moved rows removed unless copying.
                        helper?.resultCallback = MoveResultHandler(this,itemList)
                    }else {
                        showToast(getString(R.string.please_choose))
                    }

                }
            }

        }
    }

    companion object Factory{
        /**
         * The keys written here are the ones onCreate reads back. gtype may be null, which makes
         * onLayoutReady use the environment gtype.
         */
        fun newInstance(itemType: Int, collectionId: Int,collectionName:String,gtype:String?): CollectionSubstanceMoveFragment {
            val fragment = CollectionSubstanceMoveFragment()
            val arguments = Bundle().apply {
                putInt("extra_item_type", itemType)
                putInt("extra_item_id", collectionId)
                putString("extra_item_name", collectionName)
                putString("extra_gtype",gtype)
            }
            fragment.arguments = arguments
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, itemType and itemId stay null, and the !! uses in the move
        // path would then throw.
        itemType = arguments?.getInt("extra_item_type", 1)
        // The safe call does nothing while the adapter is still null. The adapter also gets
        // itemType through its constructor in onLayoutReady.
        adapter?.type = itemType
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        gtype = arguments?.getString("extra_gtype")

    }
}
