/*
 * Shows the favorite folders of one item type so the user can select, rename or delete them. The
 * list is queried off the main thread in initData4, and the activity closes if nothing comes back.
 * Selection is stored on each FavoriteCategory's isSelect flag, so the select-all button, the row
 * taps and the delete flow all read and write the same adapter data. Renames go through an input
 * dialog. Deletes go through a confirm dialog that is handed the selected ids, and onDeleteSuccess
 * then prunes the selected rows.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.ApiClient
import welderex.hub.CategoryViewModel
import welderex.hub.CollectionEditConfirmAction
import welderex.hub.DictionaryPurchases
import welderex.hub.ViewModelFactory

import kotlinx.android.synthetic.main.activity_collection_lib_edit.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionEditActivity : BaseActivity(), View.OnClickListener {

    internal var itemType: Int? = null
     private var categories: List<FavoriteCategory>? = null
     /**
      * Ids read once in initData4; the delete button only counts matches against them to pick the
      * warning text.
      */
     private var memorizedIds: ArrayList<String>? = null
     private var adapter: CategoryAdapter? = null

    internal val viewModel by lazy {
        ViewModelProvider(currentActivity!!, ViewModelFactory()).get(CategoryViewModel::class.java)
    }

    internal val gtypeId = WelderexAppEnvApi.gtypeId


    override fun getLayoutId(): Int {
        return R.layout.activity_collection_lib_edit
    }

    override fun initViews() {
        substance_rv.layoutManager = LinearLayoutManager(currentActivity)
        adapter = CategoryAdapter()
        substance_rv.adapter = adapter
        substance_rv.addItemDecoration(DividerItemDecoration(currentActivity, DividerItemDecoration.VERTICAL))

        // Runs after each row tap. It shows "cancel select all" only when every row is selected.
        // For example, with 3 rows and 2 selected the button reads "select all".
        adapter?.selectAllListener = {
            if (adapter?.data?.all { it.isSelect } == true) {
                tv_toolbar_right1.text = getString(R.string.cancel_select_all)
            } else {
                tv_toolbar_right1.text = getString(R.string.select_all)
            }
        }
    }

    override fun initData4() {
        iv_back.visibility = View.GONE
        tv_toolbar_left1.visibility = View.VISIBLE
        tv_toolbar_left1.text = getString(R.string.title_complete)
        tv_toolbar_title.text = getString(R.string.title_edit)
        tv_toolbar_right1.visibility = View.VISIBLE
        tv_toolbar_right1.text = getString(R.string.select_all)
        tv_toolbar_right2.visibility = View.VISIBLE
        tv_toolbar_right2.setTextColor(ContextCompat.getColor(this, R.color.main_red))
        tv_toolbar_right2.text = getString(R.string.title_delete)


        tv_toolbar_left1.setOnClickListener(this)
        tv_toolbar_right1.setOnClickListener(this)
        tv_toolbar_right2.setOnClickListener(this)

        // Falls back to type 1 when the extra is missing; the query uses the same fallback.
        itemType = intent.getIntExtra("extra_item_type", 1)
        memorizedIds = DBStudyBookApi.getUnfinishedDtypes()

        // 读取该类型的收藏夹列表；没有收藏夹时关闭页面
        launch(Dispatchers.Main) {
            // The dialog is closed only after the IO call returns, and categories is assigned back
            // on the main thread before it is read.
            showLoadingDialogById(R.string.loading)
            categories = withContext(Dispatchers.IO) {
                ApiClient.queryCategoryList(itemType ?: 1, gtypeId.toString())
            }
            dismissLoadingDialog()
            // A null or empty result closes the page, so the adapter never starts empty.
            if (categories.isNullOrEmpty()) {
                finish()
            } else {
                adapter?.setNewData(categories)
            }
        }
    }

    /**
     * 收藏夹改名：输入新名字后在数据库里改名并重新读取列表（CollectionEditRenameCallback），改名成功时再把新名字交给 onRenamed
     */
    private fun showModifyDialog(activity: BaseActivity, item: FavoriteCategory, onRenamed: (String?) -> Unit) {
        // No dialog opens if the adapter has not yet been created in initViews.
        val categoryAdapter = adapter ?: return
        DictionaryPurchases.launcher.showInputDialog(activity, R.string.category_add_cateName_isNull) { name ->
            CollectionEditRenameCallback(this, item, categoryAdapter).invoke(name)
            // 改名成功时列表已重新读取（item 不再在列表里）；名字为空或已存在时列表不变，这一行也不改
            if (categoryAdapter.data.none { it === item }) {
                // The new name is passed on only in this case, so the caller's row is updated just
                // for a successful rename.
                onRenamed(name)
            }
        }
    }

    override fun getStatisticLabel(): String {
        return "app_41_" + getString(R.string.study_my_collecton)
    }

    /**
     * Handles the three toolbar buttons set up in initData4: complete, select all/cancel and
     * delete.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                closeActivity()
            }

            R.id.tv_toolbar_right1 -> {
                // The button's current label decides the direction. The same click flips the label
                // and sets every row's flag to match.
                if (tv_toolbar_right1.text == getString(R.string.select_all)) {
                    tv_toolbar_right1.text = getString(R.string.cancel_select_all)
                    adapter?.data?.forEach {
                        it.isSelect = true
                    }
                } else {
                    tv_toolbar_right1.text = getString(R.string.select_all)
                    adapter?.data?.forEach {
                        it.isSelect = false
                    }
                }
                // Only the model flags changed above, so a full rebind is needed for the
                // checkboxes to show them.
                adapter?.notifyDataSetChanged()
            }

            R.id.tv_toolbar_right2 -> {
                val categoryIds = ArrayList<Int>()
                var unfinishedCnt = 0
                adapter?.data?.forEach {
                    if (it.isSelect) {
                        categoryIds.add(it.fid)
                        // A selected folder counts as unfinished when its fid plus 60000, as a
                        // string, is in memorizedIds. For fid 5 that is "60005".
                        if (memorizedIds?.contains("${it.fid + 60000}") == true) {
                            unfinishedCnt++
                        }
                    }
                }

                if (categoryIds.isNotEmpty()) {
                    val message: Int
                    // Examples: 3 selected with 1 unfinished gives hint2; 1 selected that is
                    // unfinished gives hint1; 2 selected with none unfinished gives the plain
                    // title.
                    if (categoryIds.size > 1 && unfinishedCnt > 0) {
                        message = R.string.delete_collection_with_memorize_word_hint2
                    } else if (categoryIds.size == 1 && unfinishedCnt == 1) {
                        message = R.string.delete_collection_with_memorize_word_hint1
                    } else {
                        message = R.string.delete_collection_hint_title
                    }

                    // The confirm action gets this activity and the selected ids; nothing is
                    // removed here, since the list changes only in onDeleteSuccess.
                    DictionaryPurchases.launcher.showCommonDialogTwoTexts(
                        currentActivity, null,
                        message, R.string.title_confirm,
                        CollectionEditConfirmAction(
                            this,
                            categoryIds
                        )
                    )
                } else {
                    showToast(getString(R.string.please_choose_collection_need_delete))
                }
            }


        }
    }

    /**
     * 删除确认后（主线程）：所选收藏夹已逐个删除，从列表中去掉选中的行，按钮恢复为"全选"
     */
    internal fun onDeleteSuccess() {
        // Keeps only unselected rows. If the adapter is null, it returns before any toolbar text
        // or toast changes.
        val remaining = adapter?.data?.filter { !it.isSelect } ?: return
        categories = remaining
        adapter?.setNewData(remaining)
        tv_toolbar_right1.text = getString(R.string.select_all)
        showToast(getString(R.string.delete_success))
    }

    /**
     * Binds one row per FavoriteCategory. It holds no selection state of its own, since it reads
     * and flips isSelect on the items.
     */
    inner class CategoryAdapter : BaseQuickAdapter<FavoriteCategory, BaseViewHolder>(R.layout.collection_edit_lib_item, null) {

         var selectAllListener: (() -> Unit)? = null

        override fun convert(helper: BaseViewHolder, item: FavoriteCategory?) {
            if (item == null) {
                // A null item gets only a position label and no listeners.
                helper.setText(R.id.collection_name, " " + helper.layoutPosition)
            } else {
                helper.setChecked(R.id.collection_select_cb, item.isSelect)
                helper.setText(R.id.collection_name, item.name)
                helper.setText(
                    R.id.collection_item_num,
                    WelderexAppStringApi.text2Html(mContext.getString(R.string.collection_name_default_sub_num, item.num))
                )

                helper.itemView.findViewById<TextView>(R.id.rename_btn).visibility = View.VISIBLE
                // The listener is set again on every bind, so it always refers to the item
                // currently in that row.
                helper.itemView.findViewById<TextView>(R.id.rename_btn).setOnClickListener {
                    showModifyDialog(
                        this@CollectionEditActivity,
                        item
                    ) { newName ->
                        if (newName?.trim() != item.name) {
                            item.name = newName?.trim() ?: ""
                            // Redraws so the trimmed new name appears.
                            notifyDataSetChanged()
                        }
                    }
                }

                helper.itemView.findViewById<LinearLayout>(R.id.collection_content_ll).setOnClickListener {
                    // Flips only this row's flag and checkbox without a rebind, then lets the
                    // activity update the select-all label.
                    item.isSelect = !item.isSelect
                    helper.setChecked(R.id.collection_select_cb, item.isSelect)
                    selectAllListener?.invoke()
                }
            }
        }
    }

}
