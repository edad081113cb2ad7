/*
 * Shows an editable list of favorite categories for one item type, where rows can be selected and
 * the selected ones passed to a confirmation dialog. onLayoutReady builds a vertical list with
 * dividers and a CategoryAdapter. onFirstViewShown then sets up the toolbar and loads the
 * categories on the main dispatcher into that adapter. Selection lives in each FavoriteCategory's
 * isSelect flag, which the toolbar actions change and the adapter reads when it binds rows.
 */
package com.welderex.collection.ui.collection.ui

import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.databinding.ActivityCollectionLibEditBinding
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.CommonUtils2
import welderex.hub.CollectionViewModel2
import welderex.hub.DatabaseActionRunnable
import welderex.hub.FavoriteCheckListener
import welderex.hub.RemoveCollectionsAction
import welderex.hub.SelectionClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionCategoryEditFragment : BaseViewBindingFragment<ActivityCollectionLibEditBinding>(),
    View.OnClickListener {

    /**
     * Set in onFirstViewShown from the fragment arguments. It falls back to 1 when the key or the
     * arguments bundle is missing.
     */
    var itemType: Int? = null

    val collectionViewModel: CollectionViewModel by activityViewModels()

    //整页正在请求loading状态
    val sharedViewModel: CollectionViewModel2 by activityViewModels()
    /**
     * Holds the last loaded list. The toolbar actions read adapter.data instead of this field.
     */
    var favoriteCategories: List<FavoriteCategory>? = null
    var adapter: CategoryAdapter? = null
    /**
     * Read once when the fragment is constructed, so it stays fixed for the life of this instance.
     */
    val gtypeId = WelderexAppEnvApi.getGtypeId()

    override fun onFirstViewShown() {
        updateToolbar()
        itemType = arguments?.getInt(EXTRA_ITEM_TYPE, 1) ?: 1
        launch(Dispatchers.Main) {
            // Load the categories to edit
            favoriteCategories = collectionViewModel.getFavoriteCategories(gtypeId, itemType ?: 1)
            // The safe call skips the update if onLayoutReady has not yet created the adapter.
            adapter?.setNewData(favoriteCategories)
        }
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_collection_lib_edit
    }

    override fun onLayoutReady() {
        val contentBinding = binding as ActivityCollectionLibEditBinding
        val gridLayoutManager = LinearLayoutManager(context)
        contentBinding.substanceList.layoutManager = gridLayoutManager
        adapter = CategoryAdapter()
        contentBinding.substanceList.adapter = adapter

        contentBinding.substanceList.addItemDecoration (DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun initView() {
    }

    fun updateToolbar() {
        val contentBinding = binding as ActivityCollectionLibEditBinding
        val toolBar = contentBinding.toolbar
        toolBar.ivBack.visibility = View.GONE
        toolBar.tvToolbarLeft1.visibility = View.VISIBLE
        toolBar.tvToolbarLeft1.text = getString(R.string.title_complete)
        toolBar.tvToolbarTitle.text = getString(R.string.title_edit)
        toolBar.tvToolbarRight1.visibility = View.VISIBLE
        toolBar.tvToolbarRight1.text = getString(R.string.select_all)
        toolBar.tvToolbarRight2.visibility = View.VISIBLE
        toolBar.tvToolbarRight2.setTextColor(WelderexAppUiApi.getCompatColor(R.color.color_red))
        toolBar.tvToolbarRight2.text = getString(R.string.title_delete)

        toolBar.tvToolbarLeft1.setOnClickListener(this)
        toolBar.tvToolbarRight1.setOnClickListener(this)
        toolBar.tvToolbarRight2.setOnClickListener(this)

        // Posting runs DatabaseActionRunnable later on the toolbar's UI thread instead of inside
        // this call.
        toolBar.toolbar.post(DatabaseActionRunnable(1, this, toolBar))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                // Clears the shared spinner flag before navigating up. postValue lets the change
                // be delivered on the main thread.
                sharedViewModel.showSpinner.postValue(false)
                NavHostFragment.findNavController(this).navigateUp()
            }
            R.id.tv_toolbar_right1 -> {
                val contentBinding = binding as ActivityCollectionLibEditBinding
                val toolBar = contentBinding.toolbar
                // The label text also serves as the toggle state. If it reads select-all, a tap
                // marks every row selected and switches the label to cancel-select-all. Any other
                // text clears every row and restores select-all.
                if (toolBar.tvToolbarRight1.text == getString(R.string.select_all)) {
                    toolBar.tvToolbarRight1.text = getString(R.string.cancel_select_all)
                    adapter?.data?.forEach {
                        it.isSelect = true
                    }
                } else {
                    toolBar.tvToolbarRight1.text = getString(R.string.select_all)
                    adapter?.data?.forEach {
                        it.isSelect = false
                    }
                }
                // Rebinds every row so each checkbox shows the new isSelect value.
                adapter?.notifyDataSetChanged()
            }
            R.id.tv_toolbar_right2 -> {
                // Gathers the fid of each selected row. For example, selected rows with fid 3 and
                // 7 give [3, 7]. An empty list shows a toast instead of the dialog.
                val list = ArrayList<Int>()
                adapter?.data?.forEach {
                    if (it.isSelect) list.add(it.fid)
                }
                if (list.isNotEmpty()) {
                    CommonUtils2.showCommonDialog(context,
                        R.string.delete_collection_hint_title,
                        RemoveCollectionsAction(this@CollectionCategoryEditFragment, list))


                } else {
                    WelderexAppUiApi.showToast(getString(R.string.please_choose_collection_need_delete))
                }
            }
            else -> {

            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the toolbar texts and listeners. This resets the select label to select-all,
        // while the rows keep their isSelect flags.
        updateToolbar()
    }

    inner class CategoryAdapter : BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(
        R.layout.collection_edit_lib_item
    ) {
        /**
         * A null item shows only a space followed by its layout position. Other items bind the
         * checkbox, the name and an item count rendered through text2Html.
         */
        override fun convert(helper: BaseViewHolder, item: FavoriteCategory?) {

            if (item == null) {
                helper.setText(R.id.collection_name, " " + helper.layoutPosition)

            } else {
                helper.setChecked(R.id.collection_select_cb, item.isSelect)
                helper.setText(R.id.collection_name, item.name)
                helper.setText(
                    R.id.collection_item_num,
                    WelderexAppStringApi.text2Html(
                        mContext.getString(R.string.collection_name_default_sub_num, item.num)
                    )
                )
                val renameBt = helper.itemView.findViewById<TextView>(R.id.rename_btn)
                renameBt.visibility = View.VISIBLE
                // New listeners are attached on every bind, so a recycled row always refers to the
                // item it currently displays.
                renameBt.setOnClickListener(SelectionClickListener(this@CollectionCategoryEditFragment, item, 1, this))

                val linearLayout =
                    helper.itemView.findViewById<LinearLayout>(R.id.collection_content_ll)
                // Receives both the holder and the item, so a tap on the row content is tied to
                // this row's data.
                linearLayout.setOnClickListener(FavoriteCheckListener(helper, item))
            }
        }
    }

    companion object {
        private const val EXTRA_ITEM_TYPE = "extra_item_type"
    }
}
