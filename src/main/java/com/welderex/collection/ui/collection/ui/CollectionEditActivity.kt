/*
 * Shows favorite categories as a checkable list where the user can select or deselect all, use a
 * per-row rename button and delete the chosen entries. initViews creates CollectionEditAdapter,
 * and its selectAllUpdater keeps the toolbar's select-all label in step with the items' isSelect
 * flags. initData4 sets up the toolbar and starts LoadFavoriteCategoriesCoroutine with this
 * activity. onClick routes the toolbar taps: finish, toggle all, or gather the selected fids and
 * pass them to CollectionDeleteCallback through a common dialog. Selection state is stored on the
 * FavoriteCategory objects themselves.
 */
package com.welderex.collection.ui.collection.ui

import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.databinding.ActivityCollectionLibEditBinding
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.CategoryAddClickListener
import welderex.hub.CollectionDeleteCallback
import welderex.hub.CommonUtils2
import welderex.hub.EmptyListHolder
import welderex.hub.FavoriteCategoryClickListener
import welderex.hub.LoadFavoriteCategoriesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.View

class CollectionEditActivity : BaseViewBindingActivity<ActivityCollectionLibEditBinding>(), View.OnClickListener {

    var selectedKeys: EmptyListHolder? = null
    /**
     * Read once, when the activity instance is constructed.
     */
    val gtypeId = WelderexAppEnvApi.getGtypeId()
    var adapter: CollectionEditAdapter? = null
    val viewModel: CollectionViewModel by viewModels()
    var itemType: Int? = null
    var categories: List<FavoriteCategory>? = null

    override fun bindLayoutId(): Int = R.layout.activity_collection_lib_edit

    override fun initData4() {
        binding.toolbar.apply {
            ivBack.visibility = View.GONE
            tvToolbarLeft1.apply {
                visibility = View.VISIBLE
                text = getString(R.string.title_complete)
            }
            tvToolbarTitle.text = getString(R.string.title_edit)
            tvToolbarRight1.apply {
                visibility = View.VISIBLE
                text = getString(R.string.select_all)
            }
            tvToolbarRight2.apply {
                visibility = View.VISIBLE
                setTextColor(WelderexAppUiApi.getCompatColor(R.color.color_red))
                text = getString(R.string.title_delete)
            }
            tvToolbarLeft1.setOnClickListener(this@CollectionEditActivity)
            tvToolbarRight1.setOnClickListener(this@CollectionEditActivity)
            tvToolbarRight2.setOnClickListener(this@CollectionEditActivity)
        }
        // Defaults to 1 when the intent has no "extra_item_type" extra.
        itemType = intent.getIntExtra("extra_item_type", 1)

        selectedKeys = EmptyListHolder.empty
        // Calling launch with no receiver uses the activity itself as the coroutine scope, which
        // the base activity provides.
        launch(Dispatchers.Main) { LoadFavoriteCategoriesCoroutine(this@CollectionEditActivity).invokeSuspend() }
    }

    override fun initObservers() {

    }


    override fun initViews() {
        val layoutManager = LinearLayoutManager(this)
        binding.substanceList.layoutManager = layoutManager
        adapter = CollectionEditAdapter()
        binding.substanceList.adapter = adapter
        binding.substanceList.addItemDecoration(
            androidx.recyclerview.widget.DividerItemDecoration(
                this,
                androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
            )
        )
        // status is true only when every item is selected. With three items and one unchecked,
        // all() is false and the label goes back to select_all. An empty list gives true, because
        // all() on an empty list is true. A null data list gives false.
        this.adapter?.selectAllUpdater = {
            val status = adapter?.data?.all { it.isSelect } ?: false
            binding.toolbar.apply {
                if (status) {
                    tvToolbarRight1.text = this@CollectionEditActivity.getString(R.string.cancel_select_all)
                } else {
                    tvToolbarRight1.text = this@CollectionEditActivity.getString(R.string.select_all)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> finish()
            R.id.tv_toolbar_right1 -> {
                // The toggle direction is read from the label text, so the label must match the
                // items' flags; selectAllUpdater updates the label after changes made elsewhere.
                val status = binding.toolbar.tvToolbarRight1.text == getString(R.string.select_all)
                binding.toolbar.apply {
                    if (status) {
                        tvToolbarRight1.text = getString(R.string.cancel_select_all)
                        adapter?.data?.forEach { it.isSelect = true }
                    } else {
                        tvToolbarRight1.text = getString(R.string.select_all)
                        adapter?.data?.forEach { it.isSelect = false }
                    }
                }
                // Uses a full refresh because every row's checkbox may have changed.
                adapter?.notifyDataSetChanged()
            }
            R.id.tv_toolbar_right2 -> {
                // Holds the fid of each selected item, in adapter order.
                val collectionsIds = arrayListOf<Int>()
                adapter?.data?.forEach {
                    if (it.isSelect) {
                        collectionsIds.add(it.fid)
                        selectedKeys?.contains((it.fid + 60000).toString())
                    }
                }

                // With nothing selected, only the toast is shown; otherwise the dialog receives a
                // callback carrying the collected ids.
                if (!collectionsIds.isNullOrEmpty()){
                    collectionsIds.size
                    collectionsIds.size
                    CommonUtils2.showCommonDialog(this@CollectionEditActivity,R.string.delete_collection_hint_title,
                        CollectionDeleteCallback(this@CollectionEditActivity,collectionsIds))
                }else{
                    WelderexAppUiApi.showToast(getString(R.string.please_choose_collection_need_delete))
                }

            }
        }
    }

    /**
     * Declared inner so its rows can pass the enclosing activity to CategoryAddClickListener.
     */
    inner class CollectionEditAdapter :
        BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_edit_lib_item, null) {

        @JvmField var selectAllUpdater: (() -> Unit)? = null

        /**
         * A null item gets only its position written as the name, and the row's other views are
         * left untouched.
         */
        override fun convert(helper: BaseViewHolder, category: FavoriteCategory?) {
            category?.let {
                    helper.setChecked(
                        R.id.collection_select_cb,
                        category.isSelect)

                helper.setText(R.id.collection_name, category.name)
                // num is formatted into the string resource, and the result is rendered as HTML,
                // so markup in that resource takes effect.
                val text = mContext.getString(R.string.collection_name_default_sub_num, category.num)
                helper.setText(R.id.collection_item_num, WelderexAppStringApi.text2Html(text))

                // 命名
                val tvRename = helper.itemView.findViewById<TextView>( R.id.rename_btn)
                tvRename.visibility = View.VISIBLE
                // Every bind attaches new listener instances bound to this row's category,
                // replacing the listeners a recycled view had before.
                tvRename.setOnClickListener(
                    CategoryAddClickListener(this@CollectionEditActivity, category, this))

                val contentLayout = helper.itemView.findViewById<LinearLayout>(R.id.collection_content_ll)
                contentLayout.setOnClickListener(
                    FavoriteCategoryClickListener(   category, helper, this))


            } ?: run {
                helper.setText(R.id.collection_name, " " + helper.layoutPosition)
            }
        }
    }
}
