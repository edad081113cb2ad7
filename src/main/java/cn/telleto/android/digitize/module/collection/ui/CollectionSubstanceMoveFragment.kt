/*
 * Shows a collection's favourites in edit mode, lets the user select rows, and either moves the
 * selected ones through a dialog or leaves edit mode. Arguments are read in onCreate, and
 * onLayoutReady then builds the adapter from the activity-scoped CategoryViewModel cache. A
 * toolbar is rebuilt by updateBottomBar, and its right-hand label text doubles as the select-all
 * state that onClick reads. Moving copies the adapter data and strips the selected rows from the
 * copy. That copy of remaining rows is handed to the move callback, while the selected IDs go to
 * the dialog.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.databinding.CollectionSubstanceEmptyLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSubstanceEditItemAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBinding
import welderex.hub.CategoryViewModel
import welderex.hub.DialogHelper
import welderex.hub.Event
import welderex.hub.FavoriteItem
import welderex.hub.MoveSentenceResultCallback
import welderex.hub.MoveWordResultCallback
import welderex.hub.PairValue

class CollectionSubstanceMoveFragment : BaseVmDbFragment<BaseViewModel, CollectionLibSubstanceEditFragmentBinding>(),
    View.OnClickListener {

    /**
     * Scoped to the host activity, so its cache is the same list other fragments of that activity
     * see, and selection flags set here stay on those shared objects.
     */
    private val categoryViewModel: CategoryViewModel by activityViewModels<CategoryViewModel>()

    /**
     * Stays null until onLayoutReady builds it, so every use goes through a safe call.
     */
    @JvmField internal var adapter: CollectionEnglishSubstanceEditItemAdapter? = null
    @JvmField internal var itemType: Int? = null
    @JvmField internal var itemId: Int? = null
    private var itemName: String? = null

    private var gtype: String? = null
    /**
     * Only read and cleared in this file; when true, the finish button passes true to the host's
     * refresh and resets it, so the following finish passes false.
     */
    var needRefresh: Boolean? = null

    override fun bindLayoutId(): Int = R.layout.collection_lib_substance_edit_fragment

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle all of these stay null; with a bundle but a missing key, the
        // type falls back to 1 and the id to 0.
        itemType = arguments?.getInt(ARGS_ITEM_TYPE, 1)
        adapter?.contentType = itemType
        itemId = arguments?.getInt(ARGS_ITEM_ID, DEFAULT_VALUE)
        itemName = arguments?.getString(ARGS_ITEM_NAME)
        gtype = arguments?.getString(ARGS_GTYPE)
    }

    override fun onFirstViewShown() {
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun onLayoutReady() {
        // Starts in the select-all state; the text set here is what the tv_toolbar_right1 branch
        // of onClick compares against.
        updateBottomBar(getString(R.string.select_all))
        binding.contentLayout.setBackgroundColor(Color.WHITE)

        // When no gtype argument was given, a fixed string is passed instead.
        adapter = CollectionEnglishSubstanceEditItemAdapter(itemType, categoryViewModel, gtype ?: "17204")
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Recomputes the label after every row click; because all on an empty list is true, an
        // empty adapter would show the cancel label.
        adapter?.itemClickListener = { _ ->
            if (adapter?.data?.all { it.isSelected } == true) {
                updateBottomBar(getString(R.string.cancel_select_all))
            } else {
                updateBottomBar(getString(R.string.select_all))
            }
        }

        val emptyViewBinding = CollectionSubstanceEmptyLayoutBinding.inflate(
            LayoutInflater.from(context), binding.recyclerView, false
        )
        // Types 1 and 7 force the empty image visible and use one drawable, while every other type
        // keeps the inflated visibility and uses a different drawable.
        if (itemType == 1 || itemType == 7) {
            emptyViewBinding.newWordEmpty.visibility = View.VISIBLE
            emptyViewBinding.newWordEmpty.setImageResource(R.drawable.empty_collect)
            DBStudyBookApi.getUnfinishedDtypes()
        } else {
            emptyViewBinding.newWordEmpty.setImageResource(R.drawable.empty_collect_lj)
        }
        adapter?.setEmptyView(emptyViewBinding.root)
        refreshAdapterData()
    }

    /**
     * The cache may hold other types; only FavoriteItem entries reach the adapter, as a new list
     * holding the same item objects.
     */
    fun refreshAdapterData() {
        adapter?.setNewData(categoryViewModel.cache.filterIsInstance<FavoriteItem>())
    }

    /**
     * Called on every state change, so all labels, visibilities and listeners are reapplied each
     * time; reassigning the same listener is harmless.
     */
    internal fun updateBottomBar(textRight1: String?) {
        binding.toolbar.tvToolbarTitle.text = itemName ?: ""

        binding.toolbar.ivToolbarBack.visibility = View.GONE
        binding.toolbar.tvToolbarLeft1.visibility = View.VISIBLE
        binding.toolbar.tvToolbarRight1.visibility = View.VISIBLE
        binding.toolbar.tvToolbarRight2.visibility = View.VISIBLE

        binding.toolbar.tvToolbarLeft1.text = getString(R.string.title_complete)
        binding.toolbar.tvToolbarRight1.text = textRight1
        binding.toolbar.tvToolbarRight2.text = getString(R.string.title_move)
        binding.toolbar.tvToolbarRight2.setTextColor(resolveColor(R.color.main_red))

        binding.toolbar.tvToolbarLeft1.setOnClickListener(this)
        binding.toolbar.tvToolbarRight1.setOnClickListener(this)
        binding.toolbar.tvToolbarRight2.setOnClickListener(this)
    }

    /**
     * Arguments go into a Bundle, so the fragment can read them again in onCreate after being
     * recreated.
     */
    object ArgsFactory {
        fun newInstance(itemType: Int, itemId: Int, itemName: String, gtype: String?): CollectionSubstanceMoveFragment {
            val bundle = Bundle().apply {
                putInt(ARGS_ITEM_TYPE, itemType)
                putInt(ARGS_ITEM_ID, itemId)
                putString(ARGS_ITEM_NAME, itemName)
                putString(ARGS_GTYPE, gtype)
            }
            return CollectionSubstanceMoveFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Finish: clears the selection on the cache items, which are the same objects the
            // adapter shows, before handing control back to the host.
            R.id.tv_toolbar_left1 -> {
                updateBottomBar(getString(R.string.select_all))
                for (item in categoryViewModel.cache.filterIsInstance<FavoriteItem>()) {
                    if (item.isSelected) {
                        item.isSelected = false
                    }
                }

                // On the pad host nothing is cast; an event carrying the id (0 if null) and the
                // type (1 if null) is posted instead.
                if (activity is MainPadActivity) {
                    viewModel.editFinishedEvent.postValue(Event(PairValue(itemId ?: 0, itemType ?: 1)))
                } else {
                    when {
                        itemType == 1 || itemType == 7 -> {
                            // Assumes a non-pad host showing types 1 or 7 is a
                            // CollectionWordActivity, because the cast throws otherwise.
                            val wordActivity = (activity as CollectionWordActivity)
                            if (needRefresh == true) {
                                needRefresh = false
                                wordActivity.refreshCollection(true)
                            } else {
                                wordActivity.refreshCollection(false)
                            }
                        }
                        itemType == 5 -> {
                            val sentenceActivity = (activity as CollectionSentenceActivity)
                            if (needRefresh == true) {
                                needRefresh = false
                                sentenceActivity.refreshFragment(true)
                            } else {
                                sentenceActivity.refreshFragment(false)
                            }
                        }
                        else -> {
                            // Types other than 1, 5 and 7 on a non-pad host simply close the host
                            // activity.
                            finishHostActivity()
                        }
                    }
                }
            }

            R.id.tv_toolbar_right1 -> {

                // The label text is the toggle state; if it matches neither resource string,
                // nothing happens.
                val right1Str = binding.toolbar.tvToolbarRight1.text

                if (right1Str == getString(R.string.select_all)) {
                    updateBottomBar(getString(R.string.cancel_select_all))
                    // Flags change on the adapter's own items, and notifyDataSetChanged redraws
                    // every row so the checkboxes follow.
                    for (item in adapter?.data.orEmpty()) {
                        item.isSelected = true
                    }
                    adapter?.notifyDataSetChanged()
                } else if (right1Str == getString(R.string.cancel_select_all)) {
                    updateBottomBar(getString(R.string.select_all))
                    for (item in adapter?.data.orEmpty()) {
                        item.isSelected = false
                    }
                    adapter?.notifyDataSetChanged()
                }
            }

            R.id.tv_toolbar_right2 -> {    // move

                if (itemType == 1 || itemType == 7) {
                    val list = arrayListOf<String>()
                    // A copy, so removing selected rows never changes the adapter's list. After
                    // the loop it holds only the rows that stay, e.g. four items with rows 1 and 3
                    // selected yield list = [uwid1, uwid3] and items = [row2, row4].
                    val items = adapter?.data?.toMutableList() ?: arrayListOf()
                    val iterator = items.iterator()
                    while (iterator.hasNext()) {
                        val favorite = iterator.next()
                        if (favorite.isSelected) {
                            val word =  favorite.word
                            word?.let {
                                // A selected word with a null uwid throws here; selected rows
                                // without a word stay in items.
                                list.add(it.uwid!!)
                                iterator.remove()
                            }
                        }
                    }
                    if (list.size > 0) {
                        // The dialog may come back null, in which case no callback is attached.
                        val moveDialog = DialogHelper.showMoveCollection(activity, itemType!!, itemId!!, list)
                        moveDialog?.callback = MoveWordResultCallback(this, items)
                    } else {
                        // The prompt string is formatted with the new-word label.
                        showToast(getString(R.string.please_choose_favorite_need_move).format(getString(R.string.new_word)))
                    }

                } else {
                    // Keyed by uwid, so two selected rows with the same sentence id give one entry
                    // that keeps its first position but holds the later item; both rows still
                    // leave items.
                    val map = LinkedHashMap<String, FavoriteItem>()
                    val items = adapter?.data?.toMutableList() ?: arrayListOf()
                    val iterator = items.iterator()
                    while (iterator.hasNext()){
                        val item = iterator.next()
                        if (item.isSelected) {
                            val sentence = item.sentence
                            if (sentence != null) {
                                map[sentence.uwid!!] = item
                                iterator.remove()
                            }
                        }
                    }
                    val list = ArrayList<String>()
                    list.addAll(map.keys.toList())
                    // map.size equals list.size here, since the list was filled from the map's
                    // keys in insertion order.
                    if (map.size > 0) {
                        val moveDialog = DialogHelper.showMoveCollection(activity, itemType!!, itemId!!, list)
                        moveDialog?.callback = MoveSentenceResultCallback(this, items)
                    } else {
                        // Unlike the word branch, this prompt is shown without formatting.
                        showToast(getString(R.string.please_choose))
                    }
                }

            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        private const val ARGS_ITEM_TYPE = "extra_item_type"
        private const val ARGS_ITEM_ID = "extra_item_id"
        private const val ARGS_ITEM_NAME = "extra_item_name"
        private const val ARGS_GTYPE = "extra_gtype"

        /**
         * Delegates to ArgsFactory so both entry points build identical argument bundles.
         */
        fun newInstance(itemType: Int, itemId: Int, itemName: String, gtype: String?): CollectionSubstanceMoveFragment =
            ArgsFactory.newInstance(itemType, itemId, itemName, gtype)
    }
}
