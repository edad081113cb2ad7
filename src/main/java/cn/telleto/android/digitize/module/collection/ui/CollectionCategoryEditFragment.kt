/*
 * Lets the user select favorite categories and delete them from a list with checkboxes, under a
 * toolbar with done, select-all and delete actions. onFirstViewShown sets the toolbar, reads the
 * item type argument, fetches unfinished study keys and starts CollectionCategoryLoader, while
 * onLayoutReady puts an empty adapter on the list. Selection lives on each FavoriteCategory's
 * isSelect flag, which row taps and select-all change. Delete reads the flags to gather fids and
 * passes them through a confirm dialog to CategoryEditDismissAction.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.CategoryEditDismissAction
import welderex.hub.CategoryViewModel
import welderex.hub.CollectionTabsViewModel
import welderex.hub.FavoriteClickListener
import welderex.hub.ToolbarPostAction
import welderex.hub.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welderex.hub.CollectionCategoryLoader
import welderex.hub.DialogHelper

class CollectionCategoryEditFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same
     * CategoryViewModel instance.
     */
    val activityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory()).get(CategoryViewModel::class.java)
    }
    val toolbarViewModel by lazy {
        getActivityViewModel(CollectionTabsViewModel::class.java)
    }

    var categories: List<FavoriteCategory>? = null
    /**
     * Study-book dtype keys still unfinished; a category counts as being memorized when 60000 plus
     * its fid is among them.
     */
    var memorizeKeys: java.util.ArrayList<String>? = null
    var itemType: Int? = null
    var adapter: CategoryAdapter? = null
    val gtypeId = WelderexAppEnvApi.getGtypeId()

    override fun getLayoutResId(): Int {
        return R.layout.activity_collection_lib_edit
    }

    override fun onFirstViewShown() {
        setupToolbar()
        // Falls back to 1 when the arguments bundle or the key is missing.
        itemType = arguments?.getInt("extra_item_type", 1) ?: 1
        memorizeKeys = DBStudyBookApi.getUnfinishedDtypes()
        // Loading is handed to CollectionCategoryLoader with this fragment, after itemType and
        // memorizeKeys have been set.
        launch(Dispatchers.Main) { CollectionCategoryLoader(this@CollectionCategoryEditFragment).load() }
        pageName = "app_41_"+getString(R.string.study_my_collecton)
    }

    override fun onLayoutReady() {
        requireView().findViewById<RecyclerView>(R.id.substance_rv).layoutManager = LinearLayoutManager(context)
        // BaseQuickAdapter starts with an empty list when given null data, so rows appear only
        // once data is set on it.
        adapter = CategoryAdapter()
        requireView().findViewById<RecyclerView>(R.id.substance_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.substance_rv).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.tv_toolbar_left1 -> {
                // postValue delivers the cleared loading flag on the main thread later, so
                // observers may see it after navigateUp.
                toolbarViewModel.loading.postValue(false)
                navController.navigateUp()
            }
            R.id.tv_toolbar_right1 -> {
                // The label text itself holds the select-all state: if it reads select all, every
                // row is selected and the label flips, otherwise every row is cleared.
                if (requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text == getString(R.string.select_all)) {
                    requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.cancel_select_all)
                    adapter?.data?.forEach { it.isSelect = true }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.select_all)
                    adapter?.data?.forEach { it.isSelect = false }
                }
                // The whole list is rebound so each checkbox picks up the changed flags.
                adapter?.notifyDataSetChanged()
            }
            R.id.tv_toolbar_right2 -> {
                val itemPos = ArrayList<Int>()
                // Counts selected categories whose key, 60000 plus fid, is in memorizeKeys; for
                // example, fid 12 checks "60012". It stays 0 when memorizeKeys is null.
                var deleteMemorize = 0
                adapter?.data?.forEach { item ->
                    if (item.isSelect) {
                        itemPos.add(item.fid)
                        memorizeKeys?.let {
                            if (it.contains((60000+item.fid).toString())) {
                                deleteMemorize += 1
                            }
                        }
                    }
                }
                if (itemPos.isNotEmpty()) {
                    // Several selected with any memorized gives hint2; exactly one selected and
                    // memorized gives hint1; otherwise the plain title is used. Example: 3
                    // selected with 1 memorized gives hint2.
                    val message = if (itemPos.size > 1 && deleteMemorize > 0) {
                        R.string.delete_collection_with_memorize_word_hint2
                    } else if (itemPos.size == 1 && deleteMemorize == 1) {
                        R.string.delete_collection_with_memorize_word_hint1
                    } else {
                        R.string.delete_collection_hint_title
                    }
                    // Nothing is removed here; the selected fids go to CategoryEditDismissAction,
                    // which the dialog is given.
                    DialogHelper.showCommonDialogTwoTexts(context, null, message, R.string.title_confirm, CategoryEditDismissAction(this, itemPos))
                } else {
                    // An empty selection only shows a toast, and no dialog opens.
                    showToast(getString(R.string.please_choose_collection_need_delete))
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplying also resets the right label to select all, whatever the rows' flags are.
        setupToolbar()
    }

    fun setupToolbar() {
        // Replaces the back icon with a text done button and shows two right actions, with delete
        // in red; all three send their clicks to onClick.
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).text = getString(R.string.title_complete)
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.title_edit)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.select_all)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).setTextColor(resolveColor(R.color.main_red))
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).text = getString(R.string.title_delete)
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).setOnClickListener(this)

        // Queued on the toolbar's message queue, so ToolbarPostAction runs after this setup has
        // returned.
        requireView().findViewById<Toolbar>(R.id.tool_bar)?.post(ToolbarPostAction(this, 1))
    }
    inner class CategoryAdapter: BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_edit_lib_item, null) {
        override fun convert(helper: BaseViewHolder, item: FavoriteCategory?) {
            // A null item only gets a label of a space and its position; for example, position 3
            // shows " 3".
            if (item == null) {
                helper.setText(R.id.collection_name, " " + helper.layoutPosition)
            } else {
                // Rows are recycled, so the checkbox is set from isSelect on every bind instead of
                // being kept in the view.
                helper.setChecked(R.id.collection_select_cb, item.isSelect)
                helper.setText(R.id.collection_name, item.name)
                helper.setText(R.id.collection_item_num, WelderexAppStringApi.text2Html(mContext.getString(R.string.collection_name_default_sub_num, item.num)))

                helper.itemView.findViewById<TextView>(R.id.rename_btn).visibility = View.VISIBLE
                // Rename is handled by FavoriteClickListener, which gets this fragment, the
                // category, 0 and this adapter.
                helper.itemView.findViewById<TextView>(R.id.rename_btn).setOnClickListener(FavoriteClickListener(this@CollectionCategoryEditFragment, item, 0, this))

                // Tapping a row flips its flag and updates only that row's checkbox; the
                // select-all label is left as it is.
                helper.itemView.findViewById<LinearLayout>(R.id.collection_content_ll).setOnClickListener {
                    item.isSelect = !item.isSelect
                    helper.setChecked(R.id.collection_select_cb, item.isSelect)
                }
            }
        }
    }
}
