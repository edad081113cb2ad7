/*
 * Shows a dialog where the user picks a target collection category, then moves a list of words out
 * of their current category into it. onCreate reads type, fid, mode and the word list from the
 * fragment arguments. initView wires the buttons and the category adapter. initListener loads the
 * categories off the main thread and passes them to updateCategoryList, which hides the source
 * category and caps the list height. The add buttons create a category and reload the list; the
 * confirm button resolves the selected fid, runs the move and reports the outcome through
 * resultCallback.
 */
package com.welderex.collection.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseDbDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.databinding.LayoutDialogMoveCollectionLibSubstanceBinding
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.CollectionHomeViewModel
import welderex.hub.ClickActionListener
import welderex.hub.FidMapper
import welderex.hub.InputDialogHelper
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogMoveCollectionSubstance() : BaseDbDialogFragment<LayoutDialogMoveCollectionLibSubstanceBinding>(),
    View.OnClickListener {

    private val model: CollectionHomeViewModel by activityViewModels()
    /**
     * Filled by initListener; updateCategoryList removes entries from this same list in place.
     */
    private var favoriteCategories :MutableList<FavoriteCategory>? = null
    private var type: Int? = null
    /**
     * Source category of the words: it is hidden from the choices and passed as the origin of the
     * move.
     */
    private var fid: Int? = null
    private var adapter: CategoryListAdapter? = null
    private var moveWordList: ArrayList<String>? = null
    /**
     * Passed unchanged to moveCollectionWordList.
     */
    private var mode = false
    /**
     * Set by the caller; it receives true when the move succeeds and false otherwise, just before
     * the dialog dismisses.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Read once at construction and passed as a string to every getCollectionList call here.
     */
    private val gtypeId: Int = WelderexAppEnvApi.gtypeId
    override fun getWindowParams(): Triple<Int, Int, Float> {
        return Triple(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            0.7f
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_move_collection_lib_substance
    }

    override fun initData() {

    }
    override fun initObserver() {
    }

    override fun initListener() {
        // The loading dialog is shown on Main and the query runs on IO. Execution then returns to
        // Main to dismiss the loader and touch views. type must already be set by onCreate.
        lifecycleScope.launch(Dispatchers.Main) {
            showLoadingDialog(R.string.loading)
            withContext(Dispatchers.IO) {
                // The cast to MutableList is what lets updateCategoryList remove items in place.
                favoriteCategories = DBCollectionApi.getCollectionList(type!!, gtypeId.toString()) as MutableList<FavoriteCategory>
            }
            dismissLoadingDialog()
            updateCategoryList(favoriteCategories)
        }
    }

    private fun updateCategoryList(list: MutableList<FavoriteCategory>?) {
        // Drop the category the words currently belong to
        val iterator = list?.iterator()
        // Removal goes through the iterator so the list can shrink while it is traversed. For
        // example, with fid 3 and categories 1, 3 and 5, only 1 and 5 remain.
        while (iterator != null && iterator.hasNext()) {
            val category = iterator.next()
            if (fid != null && category.fid == fid) {
                iterator.remove()
            }
        }
        // A null or empty list, including one emptied by the removal above, shows the empty-state
        // view instead.
        if (list != null && list.size >= 1) {
            binding.noneOfCollection.visibility = View.GONE;
            binding.collectionList.visibility = View.VISIBLE;
            adapter?.setNewData(list)
            context?.let {
                val collectionListLayoutParams = binding.collectionList.layoutParams
                val maxHeight = WelderexAppUiApi.dip2px(480f)
                // The list first wraps its content; once laid out, a list taller than 480dp is
                // clamped.
                collectionListLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.collectionList.layoutParams = collectionListLayoutParams
                // post runs after the next layout pass, so the measured height is available. On a
                // density-2 screen, maxHeight is about 960px.
                binding.collectionList.post {
                    if (binding.collectionList.height > maxHeight) {
                        collectionListLayoutParams.height = maxHeight
                        binding.collectionList.layoutParams = collectionListLayoutParams
                    }
                }
            }
        } else {
            binding.noneOfCollection.visibility = View.VISIBLE;
            binding.collectionList.visibility = View.GONE;
        }
    }

    override fun initView() {
        binding.run {
            addIcon.setOnClickListener(this@DialogMoveCollectionSubstance)
            addCollectionBtn.setOnClickListener(this@DialogMoveCollectionSubstance)
            cancelBtn.setOnClickListener(this@DialogMoveCollectionSubstance)
            sureBtn.setOnClickListener(this@DialogMoveCollectionSubstance)
            val manager = LinearLayoutManager(context)
            collectionList.layoutManager = manager
            adapter = CategoryListAdapter()
            collectionList.adapter = adapter
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.add_icon, R.id.add_collection_btn -> {
                InputDialogHelper.showInputDialog(
                    context,
                    R.string.category_add_cateName_isNull
                ) { collectionName ->
                    if (!TextUtils.isEmpty(collectionName)) {
                        // 判断当前输入的“新的收藏夹”是否已经存在
                        val ret = DBCollectionApi.addCollectionFid(type!!, collectionName);
                        // A null result means a category with this name already exists, so nothing
                        // is reloaded.
                        if (ret == null) {
                            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                        } else {
                            // The list is reloaded on the click thread rather than on IO.
                            // updateCategoryList again drops the source category.
                            updateCategoryList(DBCollectionApi.getCollectionList(type!!, gtypeId.toString()).toMutableList())
                        }

                    }
                }
            }

            R.id.cancel_btn -> {
                dismiss()
            }

            R.id.sure_btn -> {
                var selectFid: Int? = null
                adapter?.data?.let {
                    // Every row is checked, so if several are marked selected, the last one wins.
                    for (i in it) {
                        if (i.isSelect) selectFid = i.fid
                    }
                }
                // Replace the selected fid with its mapped value when there is one
                selectFid?.let {
                    val convertFid = FidMapper.map(it)
                    if (convertFid != null) {
                        selectFid = convertFid
                    }
                }
                // With no selection, a toast is shown and the dialog stays open.
                if (selectFid == null) {
                    WelderexAppUiApi.showToast(R.string.unselected_target_favorite)
                    return
                }
                // type, fid and moveWordList must all be non-null here, or the !! operators throw
                // before any move happens.
                if (DBCollectionApi.moveCollectionWordList(type!!, fid!!, selectFid!!, mode, moveWordList!!)) {
                    resultCallback?.invoke(true)
                } else {
                    resultCallback?.invoke(false)
                }
                dismiss()
            }
        }
    }

    /**
     * Binds each category row with its name and a selected or unselected circle icon. Row clicks
     * are delegated to ClickActionListener.
     */
    internal inner class CategoryListAdapter :
        BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_select_lib_item, null) {
        /**
         * Holds the layout position of the most recently bound selected row.
         */
        @JvmField var selectedPosition: Int? = null

        override fun convert(helper: BaseViewHolder, item: FavoriteCategory?) {
            item?.let {
                helper.setTypeface(R.id.collection_name, FontTypfaceProxy.songTypeface)
                helper.setText(R.id.collection_name, it.name)
                if (it.isSelect) {
                    helper.setImageResource(R.id.collection_select_iv, R.drawable.ic_select_circle)
                    selectedPosition = helper.layoutPosition
                } else {
                    helper.setImageResource(R.id.collection_select_iv, R.drawable.ic_unselect_circle)
                }
                val ivSelect = helper.itemView.findViewById<ImageView>(R.id.collection_select_iv)
                ivSelect?.setColorFilter(WelderexAppUiApi.getCompatColor(R.color.theme_color))
                // A new listener is attached on every bind, carrying the item, this adapter and
                // the holder.
                helper.itemView.setOnClickListener(ClickActionListener(it, this, helper))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate. A missing key gives type 1 and fid 0. If there
        // is no arguments bundle at all, both stay null, and requireArguments on the mode line
        // throws.
        type = arguments?.getInt("type", 1)
        fid = arguments?.getInt("fid",0)
        mode = requireArguments().getBoolean("mode", false)
        moveWordList = arguments?.getStringArrayList("move")
        super.onCreate(savedInstanceState)
    }
}
