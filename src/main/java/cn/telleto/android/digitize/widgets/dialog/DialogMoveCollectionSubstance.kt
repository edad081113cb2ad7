/*
 * Shows a dialog in which the user picks a target category and moves a set of words into it from a
 * source category. onCreate reads the type, source fid and word list from the arguments, and
 * initData then loads that type's categories for the app's gtypeId on the IO dispatcher.
 * updateCollectionList removes the source category and shows either the list or the empty view.
 * The add buttons create a category through an input dialog and reload the list. Confirming moves
 * the words to the selected category, reports the result through callback and dismisses the
 * dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.CollectionItemClickListener
import welderex.hub.DensityUtils
import welderex.hub.DialogHelper
import welderex.hub.DictFontLoader
import kotlin.Triple

import kotlinx.android.synthetic.main.layout_dialog_move_collection_lib_substance.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogMoveCollectionSubstance : BaseDialogFragment(), View.OnClickListener {
    private var categories: MutableList<FavoriteCategory>? = null
    private val gtypeId = WelderexAppEnvApi.getGtypeId()
    private var type: Int? = null
    private var sourceFid: Int? = null
    private var adapter: CollectionAdapter? = null
    private var movedWords: ArrayList<String>? = null
    /**
     * Set by the caller; it receives the boolean returned by moveCollectionWordList, and it is not
     * called on cancel or when no target is selected.
     */
    var callback: ((success: Boolean) -> Unit)? = null
    override fun initData() {
        // The loading dialog is shown and dismissed on Main, with only the database query on IO,
        // so the views are touched on the main thread.
        launch(Dispatchers.Main) {
            showLoadingDialog(R.string.loading)

            withContext(Dispatchers.IO) {
                categories = DBCollectionApi.getCollectionList(type!!, gtypeId.toString()) as MutableList<FavoriteCategory>
            }
            dismissLoadingDialog()
            updateCollectionList(categories)
        }
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_move_collection_lib_substance
    }

    override fun initViews() {
        add_icon.setOnClickListener(this)
        add_collection_btn.setOnClickListener(this)
        cancel_btn.setOnClickListener(this)
        sure_btn.setOnClickListener(this)
        collection_list.layoutManager = LinearLayoutManager(context)
        adapter = CollectionAdapter()
        collection_list.adapter = adapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // An empty name is ignored. A null result from addCollectionFid means the name already
            // exists and shows a toast. Otherwise the whole list is reloaded and passes through
            // updateCollectionList, so the source category is filtered out again.
            R.id.add_icon, R.id.add_collection_btn -> {
                DialogHelper.launcher.showInputDialog(context,
                        R.string.category_add_cateName_isNull
                ) { collectionName ->
                    when (TextUtils.isEmpty(collectionName)) {
                        false -> {
                            val ok = DBCollectionApi.addCollectionFid(type!!, collectionName)
                            if (ok == null) {
                                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                            } else {
                                updateCollectionList(DBCollectionApi.getCollectionList(type!!, gtypeId.toString()).toMutableList())
                            }
                        }
                        true -> {}
                    }
                }
            }
            R.id.cancel_btn -> {
                dismiss()
            }
            R.id.sure_btn -> {
                var movetoFid: Int? = null
                // Every row is scanned, so if several rows are marked selected the last one in
                // list order wins. If none is selected, a toast is shown and the dialog stays
                // open.
                adapter?.data?.forEach {
                    if (it.isSelect) {
                        movetoFid = it.fid
                    }
                }
                if (movetoFid == null) {
                    WelderexAppUiApi.showToast(R.string.unselected_target_favorite)
                } else {
                    // sourceFid and movedWords come from the arguments and are force-unwrapped, so
                    // this throws if the dialog was created without them.
                    if (DBCollectionApi.moveCollectionWordList(
                                    type!!,
                                    sourceFid!!,
                                    movetoFid!!,
                                    false
                                    , movedWords!!
                            )) {
                        callback?.invoke(true)
                    } else {
                        callback?.invoke(false)
                    }
                    // The dialog is dismissed after either outcome, once the callback has run.
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate so they are set by the time initData runs.
        // The defaults of 1 and 0 apply only to missing keys; with no arguments bundle at all,
        // these fields stay null.
        type = arguments?.getInt("type", 1)
        sourceFid = arguments?.getInt("fid", 0)
        movedWords = arguments?.getStringArrayList("move")
        super.onCreate(savedInstanceState)
    }

    /**
     * Drives the rows from each category's isSelect flag, and CollectionItemClickListener receives
     * the item, this adapter and the holder to handle taps.
     */
    inner class CollectionAdapter :
            BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_select_lib_item, null) {
        var selectedPosition: Int? = null
        override fun convert(helper: BaseViewHolder, item: FavoriteCategory?) {
            if (item != null) {
                helper.setTypeface(R.id.collection_name, DictFontLoader.instance.loadTypeface("font/song.ttf"))
                helper.setText(R.id.collection_name, item.name)
                if (item.isSelect) {
                    helper.setImageResource(R.id.collection_select_iv, R.drawable.ic_select_circle)
                    // Records the layout position of the last selected row that was bound; binding
                    // an unselected row never clears it.
                    selectedPosition = helper.layoutPosition
                } else {
                    helper.setImageResource(R.id.collection_select_iv, R.drawable.ic_unselect_circle)
                }
                helper.itemView.findViewById<ImageView>(R.id.collection_select_iv)
                        ?.setColorFilter(getColorRes(R.color.theme_color))
                helper.itemView.setOnClickListener(CollectionItemClickListener(item, this, helper))
            }
        }
    }

    private fun updateCollectionList(list: MutableList<FavoriteCategory>?) {
        val iterator = list?.iterator()
        while (iterator != null && iterator.hasNext()) {
            // Removes the source category in place through the iterator, so it cannot be chosen as
            // the target. For example, fids [3, 5, 7] with sourceFid 5 leave [3, 7], and a list
            // holding only the source becomes empty and shows the empty view.
            if (iterator.next().fid == sourceFid) iterator.remove()
        }
        if (list == null || list.size < 1) { //不显示内容区域
            none_of_collection.visibility = View.VISIBLE
            collection_list.visibility = View.GONE
        } else { //可以显示列表
            none_of_collection.visibility = View.GONE
            collection_list.visibility = View.VISIBLE
            adapter?.setNewData(list)
            context?.also {
                val listView = collection_list
                val params = listView.layoutParams
                // The list height is capped at 480dp converted to pixels. The list first wraps its
                // content, and once laid out a taller list is clamped to the cap.
                val maxHeight = DensityUtils.dip2px(it, 480f)
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                listView.layoutParams = params
                // The check is posted so it runs after the WRAP_CONTENT layout has measured the
                // list. For example, if the cap converts to 1440 px and the list measures 2000 px,
                // the height is set to 1440, while a list of 900 px keeps wrapping.
                listView.post {
                    if (listView.height > maxHeight) {
                        params.height = maxHeight
                        listView.layoutParams = params
                    }
                }
            }
        }
    }
}
