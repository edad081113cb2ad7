/*
 * Fragment for editing a collection: it lists the cached collection entries, lets the user select
 * them and deletes the selected ones after a confirmation dialog. Factory.create stores the
 * arguments, and onLayoutReady reads them and builds the adapter from the activity-scoped
 * CollectionViewModel. refreshData then loads viewModel.cachedWords into that adapter. Selection
 * lives in each item's isClick flag, and the adapter receives a shallow copy of cachedWords, so
 * both lists hold the same item objects. The three toolbar buttons are "complete", the select-all
 * toggle and "delete", and all of them are handled in onClick.
 */
package com.welderex.collection.ui.collection.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import welderex.hub.CommonUtils2
import welderex.hub.DeleteWordsAction
import welderex.hub.DeleteWordsConfirmAction
import welderex.hub.IntHolder

// 收藏内容编辑页
class CollectionSubstanceEditFragment : BaseViewBindingFragment<CollectionLibSubstanceEditFragmentBinding>(),View.OnClickListener {

    /**
     * Created in onLayoutReady; every use goes through a safe call, so any call made while it is
     * null does nothing.
     */
    var adapter: CollectionEnglishSubstanceEditItemAdapter?=null

    /**
     * Scoped to the host activity, so cachedWords is shared with that activity and its other
     * fragments.
     */
    private val viewModel: CollectionViewModel by activityViewModels()

    /**
     * 1 and 7 take the word paths (subData, empty_collect image), 5 takes the sentence refresh on
     * "complete", and other values take the sentence deletion path.
     */
    internal var itemType: Int? = null
    private var gtype: String? = null
    private var itemName: String? = null
    /**
     * Only the "complete" branch reads this: when it is true, the host is refreshed with true and
     * the flag is reset to false, so it takes effect once.
     */
    internal var selectAllFlag:Boolean? =null


    /**
     * Loads the list; this only has an effect if onLayoutReady has already created the adapter.
     */
    override fun onFirstViewShown() {
        initData()

        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    private fun initData(){
        refreshData()
    }

    override fun getLayoutResId(): Int {
        return R.layout.collection_lib_substance_edit_fragment
    }

    override fun onLayoutReady() {
        // Defaults to 1 when the key is absent, and is null when there are no arguments at all.
        itemType = arguments?.getInt("extra_item_type",1)
        adapter?.type = itemType
        itemName = arguments?.getString("extra_item_name")
        arguments?.getInt("extra_item_id")
        gtype = arguments?.getString("extra_gtype")

        // The toolbar starts in the "nothing all-selected" state, so the toggle offers "select
        // all".
        updateToolbar(getString(R.string.select_all))
        binding.rootLayout.setBackgroundColor(Color.WHITE)
        // When gtype is missing from the arguments, the adapter gets WelderexAppEnvApi.gtypeId as a
        // string instead.
        adapter = CollectionEnglishSubstanceEditItemAdapter(itemType,viewModel, gtype?:WelderexAppEnvApi.gtypeId.toString())
        binding.contentRv.adapter = adapter
        binding.contentRv.layoutManager = LinearLayoutManager(this.context)
        // 全部选中时显示“取消全选”，否则显示“全选”
        adapter?.onSelectionChanged = {position->
            updateToolbar(if (adapter?.data?.all { it.isClick } == true) {
                getString(R.string.cancel_select_all)
            } else {
                getString(R.string.select_all)
            })
        }

        // Empty state: for types 1 and 7 the image is forced visible with empty_collect; for other
        // types it gets empty_collect_lj and keeps its inflated visibility.
        val emptyBinding = CollectionSubstanceLibEmptyLayoutBinding.inflate(layoutInflater)
        val image = emptyBinding.emptyImage
        if (itemType==1 || itemType==7) {
            image.isVisible = true
            image.setImageResource(R.drawable.empty_collect)
        } else {
            image.setImageResource(R.drawable.empty_collect_lj)
        }
        adapter?.setEmptyView(emptyBinding.root)
    }

    override fun initView() {

    }

    internal fun refreshData() {

        // toList() copies the list, so deletions made on the adapter's list leave cachedWords'
        // list alone, but isClick changes reach both.
        adapter?.setNewData(viewModel.cachedWords.toList())

    }

    /**
     * Rebuilds the whole toolbar on every call, rebinding the same listener; only the label of the
     * right1 button changes between calls.
     */
    private fun updateToolbar(right1:String?){
        val toolbar = binding.toolbar
        toolbar.tvToolbarTitle.text = itemName
        toolbar.ivBack.isGone = true
        val left1 = toolbar.tvToolbarLeft1
        val right = toolbar.tvToolbarRight1
        val tvToolbarRight2 = toolbar.tvToolbarRight2
        left1.isGone = false
        right.isGone = false
        tvToolbarRight2.isGone = false
        left1.text = getString(R.string.title_complete)
        right.text = right1
        tvToolbarRight2.text = getString(R.string.title_delete)
        tvToolbarRight2.setTextColor(WelderexAppUiApi.getCompatColor(R.color.color_red))
        left1.setOnClickListener(this)
        right.setOnClickListener(this)
        tvToolbarRight2.setOnClickListener(this)

    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                updateToolbar(getString(R.string.select_all))
                // Clears the selection on the shared item objects, so the adapter's copy is
                // cleared as well.
                viewModel.cachedWords.forEach {
                    if (it.isClick) {
                        it.isClick = false
                    }
                }
                // A tablet host is always refreshed through its detail fragment, whatever the
                // itemType; a null flag is passed as false.
                when(activity){
                    is TabletCollectionActivity->{
                        (activity as? TabletCollectionActivity)?.detailFragment?.refreshMainFragment(selectAllFlag?:false)
                    }
                    else->{
                        when (itemType) {
                            1,7 -> {
                                // The host is refreshed with true only when a select-all was
                                // pending, and the flag is consumed by the reset.
                                if (selectAllFlag==true){
                                    selectAllFlag = false
                                    (activity as? CollectionWordActivity)?.refresh(true)
                                }else{
                                    (activity as? CollectionWordActivity)?.refresh(false)
                                }
                            }
                            5 -> {
                                if (selectAllFlag==true){
                                    selectAllFlag=false
                                    (activity as? CollectionSentenceActivity)?.refreshMainContent(true)
                                }else{
                                    (activity as? CollectionSentenceActivity)?.refreshMainContent(false)
                                }
                            }
                            else -> finishHostActivity()
                        }
                    }
                }
            }
            // The button's current label decides the action. Labels other than the two known ones
            // do nothing.
            R.id.tv_toolbar_right1 -> {
                val text = binding.toolbar.tvToolbarRight1.text
                if (text == getString(R.string.select_all)) {
                    updateToolbar(getString(R.string.cancel_select_all))
                    adapter?.data?.forEach {
                        it.isClick = true
                    }
                    adapter?.notifyDataSetChanged()
                } else if (text == getString(R.string.cancel_select_all)) {
                    updateToolbar(getString(R.string.select_all))
                    adapter?.data?.forEach {
                        it.isClick = false
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
            R.id.tv_toolbar_right2 -> {
                // Word deletion. Selected items that have subData are collected into selectMap,
                // keyed by uwid in insertion order, and removed from a copy of the list. Example:
                // with items A, B and C where B and C are selected, selectMap holds B and C,
                // newData holds only A, and fid ends up with C's fid because each match overwrites
                // it. Two items with the same uwid leave one map entry but are both removed from
                // newData.
                if (itemType == 1 || itemType == 7) {
                    val selectMap = LinkedHashMap<String, CollectionSubstanceSubitemOne<IInsideWord>>()
                    val fid = IntHolder()
                    val newData = adapter?.data?.toMutableList() ?: arrayListOf()
                    val iterator = newData.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val subitem = next.subData

                        if (next.isClick && subitem != null) {
                            selectMap[subitem.uwid!!] = next
                            fid.value = subitem.fid
                            iterator.remove()
                        }
                    }

                    if (selectMap.size > 0) {
                        // Nothing changes yet: the fragment, fid, selection and remaining list are
                        // handed to the dialog's confirm action.
                        CommonUtils2.showCommonDialog(context, R.string.delete_word_hint_title, DeleteWordsConfirmAction(this@CollectionSubstanceEditFragment, fid, selectMap, newData))
                    } else {
                        // Shown when no selected item had subData, including when nothing is
                        // selected.
                        WelderexAppUiApi.showToast(String.format(getString(R.string.please_choose_favorite_need_delete), getString(R.string.new_word)))
                    }
                } else {
                    // Sentence deletion follows the same steps as the word path but reads
                    // sentenceData.
                    val selectMap = LinkedHashMap<String, CollectionSubstanceSubitemOne<IInsideWord>>()
                    val fid = IntHolder()
                    val newData = adapter?.data?.toMutableList() ?: arrayListOf()
                    val iterator = newData.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val sentenceData = next.sentenceData
                        if (next.isClick && sentenceData!=null) {
                            selectMap[sentenceData.uwid!!] = next
                            fid.value = sentenceData.fid!!
                            iterator.remove()
                        }
                    }

                    if (selectMap.size > 0) {
                        // Inside this branch itemType is neither 1 nor 7, so the dialog gets the
                        // sentence title.
                        CommonUtils2.showCommonDialog(context, if (itemType==1 || itemType==7) R.string.delete_word_hint_title else R.string.delete_sentence_hint_title, DeleteWordsAction(this@CollectionSubstanceEditFragment ,fid, selectMap, newData))
                    } else {
                        WelderexAppUiApi.showToast(getString(R.string.please_choose))
                    }
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object Factory {

        /**
         * gtype may be null; onLayoutReady then uses WelderexAppEnvApi.gtypeId for the adapter.
         */
        fun create(itemType: Int,itemId: Int, itemName: String,gtype:String?): CollectionSubstanceEditFragment {
            val fragment = CollectionSubstanceEditFragment()
            val arg = Bundle()
            arg.putInt("extra_item_type", itemType)

            arg.putString("extra_item_name",itemName)
            arg.putString("extra_gtype", gtype)
            arg.putInt("extra_item_id", itemId)

            fragment.arguments = arg
            return fragment
        }
    }
}
