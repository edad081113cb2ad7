/*
 * Shows favorite items from the activity-scoped CategoryViewModel cache in an editable list, with
 * a toolbar offering complete, select all or cancel select all, and delete. newInstance packs the
 * item type, id, name and gtype into arguments, and onLayoutReady reads them back and builds the
 * adapter, which onFirstViewShown then fills. Delete splits the list into the selected items,
 * keyed by uwid, and a copy holding the rest, and passes both to a confirm action shown in a
 * dialog. The complete button clears selection on the shared cache objects and then asks the host
 * activity to refresh.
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
import welderex.hub.DeleteSentencesConfirmAction
import welderex.hub.DeleteWordsConfirmAction2
import welderex.hub.DialogHelper
import welderex.hub.Event
import welderex.hub.FavoriteItem
import kotlin.jvm.internal.Ref.IntRef
import welderex.hub.PairValue

class CollectionSubstanceEditFragment:BaseVmDbFragment<BaseViewModel,CollectionLibSubstanceEditFragmentBinding>(),View.OnClickListener{

    /**
     * Created in onLayoutReady, so it is null until the layout is ready and every use goes through
     * a safe call.
     */
    internal var itemAdapter: CollectionEnglishSubstanceEditItemAdapter? = null

    private var itemName:String?=null
    @JvmField internal var itemType:Int?=null
    @JvmField internal var itemId:Int?=null
    private var gtype: String? = null
    /**
     * Set outside this class; a true value makes the complete button refresh the host with true
     * once and then reset the flag to false.
     */
    internal var editFlag:Boolean?=null
    /**
     * Filled only for item types 1 and 7 and read only by the word-delete path to choose the
     * dialog message.
     */
    private var favoriteIds: ArrayList<String>? = null
    private val viewModel2: CategoryViewModel by activityViewModels()

    companion object Factory {

        // The bundle keys written here must match the ones read back in onLayoutReady; gtype may
        // be null.
        fun newInstance(
            contentType: Int,
            itemId: Int,
            itemName: String,
            gtype: String?
        ): CollectionSubstanceEditFragment {
            return CollectionSubstanceEditFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_item_type", contentType)
                    putString(
                        "extra_item_name",
                        itemName
                    )
                    putString(
                        "extra_gtype",
                        gtype
                    )
                    putInt(
                        "extra_item_id",
                        itemId
                    )

                }
            }
        }

    }

    override fun bindLayoutId(): Int {
        return R.layout.collection_lib_substance_edit_fragment
    }

    override fun initView() {}

    override fun onLayoutReady() {
        // getInt falls back to 1 when the key is absent, but itemType stays null when there are no
        // arguments at all.
        itemType =  arguments?.getInt("extra_item_type",1)
        itemAdapter?.contentType = itemType
        itemName = arguments?.getString("extra_item_name")
        itemId = arguments?.getInt("extra_item_id",0)
        gtype = arguments?.getString("extra_gtype")
        updateToolbar(getString(R.string.select_all))
        binding.rootLayout.setBackgroundColor(Color.WHITE)
        itemAdapter = CollectionEnglishSubstanceEditItemAdapter(
                itemType,
                viewModel2,
                gtype ?: "17204"
        )
        binding.contentRv.adapter = itemAdapter
        binding.contentRv.layoutManager = LinearLayoutManager(context)
        // After each item click, the label is recomputed from all items; on an empty list all
        // returns true, so the label becomes cancel select all.
        itemAdapter?.itemClickListener = {
            val isAll = itemAdapter?.data?.all { it.isSelected } ?: false
            if (isAll) {
                updateToolbar(getString(R.string.cancel_select_all))
            } else {
                updateToolbar(getString(R.string.select_all))
            }
        }
        val emptyViewBinding = CollectionSubstanceEmptyLayoutBinding.inflate(
            LayoutInflater.from(context), binding.contentRv, false
        )
        // Types 1 and 7 are the word lists and get the word empty image plus the unfinished
        // dtypes; every other type gets the other image.
        if (itemType == 1 || itemType == 7) {
            emptyViewBinding.newWordEmpty.visibility = View.VISIBLE
            emptyViewBinding.newWordEmpty.setImageResource(R.drawable.empty_collect)
            favoriteIds = DBStudyBookApi.getUnfinishedDtypes()
        } else {
            emptyViewBinding.newWordEmpty.setImageResource(R.drawable.empty_collect_lj)
        }
        itemAdapter?.setEmptyView(emptyViewBinding.root)
    }

    override fun onFirstViewShown() {
        submitItems()
        pageName = "app_41_${getString(R.string.study_my_collecton)}"
    }

    /**
     * Guarded by isAdded because callers may invoke it when the fragment is not attached; only
     * FavoriteItem entries of the shared cache reach the adapter.
     */
    internal fun submitItems(){
        if (isAdded)
            itemAdapter?.setNewData( viewModel2.cache.filterIsInstance<FavoriteItem>())
    }
    /**
     * Every call resets all toolbar views and listeners; the right1 text it sets is the only
     * record of select-all state that onClick compares against.
     */
    private fun updateToolbar( selectAllStr: String?){
        binding.toolbar.tvTitle.text = itemName
        binding.toolbar.tvToolbarLeft2.visibility = View.GONE
        binding.toolbar.tvToolbarLeft1.visibility = View.VISIBLE
        binding.toolbar.tvToolbarRight1.visibility = View.VISIBLE
        binding.toolbar.tvToolbarRight2.visibility = View.VISIBLE
        binding.toolbar.tvToolbarLeft1.text = getString(R.string.title_complete)
        binding.toolbar.tvToolbarRight1.text = selectAllStr
        binding.toolbar.tvToolbarRight2.text = getString(R.string.title_delete)
        binding.toolbar.tvToolbarRight2.setTextColor(resolveColor(R.color.main_red))
        binding.toolbar.tvToolbarLeft1.setOnClickListener(this)
        binding.toolbar.tvToolbarRight1.setOnClickListener(this)
        binding.toolbar.tvToolbarRight2.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                updateToolbar(getString(R.string.select_all))
                // Selection flags live on the shared cache objects, so they are cleared there, not
                // just in the adapter.
                viewModel2.cache.filterIsInstance<FavoriteItem>().forEach {
                    if (it.isSelected) {
                        it.isSelected = false
                    }
                }
                // On MainPadActivity, a refresh event carrying itemId and itemType, defaulting to
                // 0 and 1, is posted and nothing else runs.
                if (activity is MainPadActivity) {
                    viewModel.collectionRefresh.postValue(Event(PairValue(itemId ?: 0, itemType ?: 1)))
                    return
                } else if (itemType == 1 || itemType == 7) {
                    // Word screens refresh with true only when editFlag was set, and the flag is
                    // consumed here.
                    if (editFlag != null && editFlag as Boolean) {
                        editFlag = false
                        (activity as? CollectionWordActivity)?.refreshCollection(true)
                    } else
                        (activity as? CollectionWordActivity)?.refreshCollection(false)
                } else if (itemType == 5) {
                    // Type 5 is handled the same way, using the sentence activity.
                    if (editFlag != null && editFlag as Boolean) {
                        editFlag = false
                        (activity as? CollectionSentenceActivity)?.refreshFragment(true)
                    } else
                        (activity as? CollectionSentenceActivity)?.refreshFragment(false)
                } else
                    finishHostActivity()
            }

            R.id.tv_toolbar_right1 -> {
                // Toggles between the two labels set by updateToolbar, marks every adapter item
                // accordingly and redraws the whole list.
                if (binding.toolbar.tvToolbarRight1.text == getString(R.string.select_all)) {
                    updateToolbar(getString(R.string.cancel_select_all))
                    itemAdapter?.data?.forEach {
                        it.isSelected = true
                    }
                    itemAdapter?.notifyDataSetChanged()
                } else if (binding.toolbar.tvToolbarRight1.text == getString(R.string.cancel_select_all)) {
                    updateToolbar(getString(R.string.select_all))
                    itemAdapter?.data?.forEach {
                        it.isSelected = false
                    }
                    itemAdapter?.notifyDataSetChanged()
                }
            }

            R.id.tv_toolbar_right2 -> {
                var message = R.string.delete_word_hint_title
                if (itemType == 1 || itemType == 7) {
                    val ids = linkedMapOf<String, FavoriteItem>()
                    val wordId = IntRef()
                    // Works on a copy, so removing selected entries leaves the adapter data
                    // untouched; what remains is handed to the confirm action.
                    val cache = ArrayList(itemAdapter?.data ?: arrayListOf())
                    val cacheIt = cache.iterator()
                    while (cacheIt.hasNext()) {
                        val cur = cacheIt.next()
                        if (cur.isSelected) {
                            cur.word?.apply {
                                ids[uwid!!] = cur
                                // Overwritten on each match, so it ends holding the fid of the
                                // last selected word in list order.
                                wordId.element = fid
                                cacheIt.remove()
                            }
                        }
                    }
                    if (ids.size > 0) {
                        // unfinished study-book dtypes are keyed by favorite id + 60000
                        if (favoriteIds?.contains("${ wordId.element + 60000 }") == true)
                             // For example, a word fid of 12 is looked up as "60012" and, if
                             // present, switches to the memorize warning text.
                             message = R.string.delete_word_memorize_hint
                        DialogHelper.launcher.showCommonDialogTwoTexts(context, null, message,
                        R.string.title_confirm, DeleteWordsConfirmAction2(this, wordId, ids, cache))
                    } else{
                        // With nothing selected, no dialog appears, only a toast naming the new
                        // word category.
                        showToast(getString(R.string.please_choose_favorite_need_delete).format(getString(R.string.new_word)))
                    }

                } else {
                    // Every type other than 1 and 7 takes the sentence path, with its own message
                    // and confirm action.
                    message = R.string.delete_sentence_hint_title
                    val ids = linkedMapOf<String,FavoriteItem>()
                    val sentenceId = IntRef()
                    val cache = ArrayList(itemAdapter?.data ?: arrayListOf())
                    val cacheIt = cache.iterator()
                    while (cacheIt.hasNext()){
                        val cur = cacheIt.next()
                        if (cur.isSelected) {
                            cur.sentence?.apply {
                                ids[uwid!!] = cur
                                // Like the word path, the ref keeps the fid of the last selected
                                // sentence.
                                sentenceId.element = fid!!
                                cacheIt.remove()
                            }
                        }
                    }
                    if (ids.size > 0)
                        DialogHelper.launcher.showCommonDialogTwoTexts(context, null, message,
                        R.string.title_confirm, DeleteSentencesConfirmAction(this, sentenceId, ids, cache))
                    else
                        showToast(getString(R.string.please_choose))
                }
            }
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
