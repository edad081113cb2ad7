/*
 * Shows the user's collections in a Compose screen and turns its callbacks into navigation,
 * dialogs and preference writes. Collections load once in initData4 and reload from a listener
 * added in onResume. The same view model holds the loaded categories, which the bulk-delete
 * callback reads. The trailing lambda chooses between QR scanning and word input from a stored
 * flag.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.content.res.Configuration
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.activity.BaseComposeActivity
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.CollectionHomeViewModel
import welderex.hub.CommonUtils2
import welderex.hub.CreateCollectionAction
import welderex.hub.DeleteCollectionsAction
import welderex.hub.PreferenceDelegate
import welderex.hub.PreferenceDelegate6
import welderex.hub.showDialog

class CollectionGridActivity : BaseComposeActivity() {

    val gridViewModel by viewModels<CollectionHomeViewModel>()

    override fun initData4() {
        gridViewModel.loadAllCollections2()
    }

    override fun initView() {
    }

    @Composable
    override fun setComposeContent() {
        // Types 1 and 7 open the word list and every other type opens the sentence list, so a
        // category of type 3 goes to CollectionSentenceActivity.
        CollectionHomeScreen(gridViewModel, { category ->
            val intent = if (category.type == 1 || category.type == 7) {
                //单词
                Intent(this, CollectionWordActivity::class.java)
            } else {
                Intent(this, CollectionSentenceActivity::class.java)
            }
            // The type, fid and name extras tell the opened activity which collection to show.
            intent.putExtra("extra_item_type", category.type)
            intent.putExtra("extra_item_id", category.fid)
            intent.putExtra("extra_item_name", category.name)
            this.startActivity(intent)

            // Clear the red point of the opened collection
            val key = "red_point_collection_item_fid_${category.fid}_${category.type}"
            // The key holds both fid and type, so fid 12 of type 1 clears only
            // "red_point_collection_item_fid_12_1".
            PreferenceDelegate6.putValue(false, key)
        }, close = { finish() }, gotoDeleteItem = { position ->
            if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
                WelderexAccountModuleApi.openWelderexAccountModule(this, null, null, null,
                    resources?.configuration?.orientation != Configuration.ORIENTATION_PORTRAIT)
                return@CollectionHomeScreen
            }
            showDialog(R.string.category_add_cateName_isNull, AddCollectionAction(position))
        }, gotoEditItem = { position, viewType ->
            showDialog(R.string.category_add_cateName_isNull, RenameCollectionGridActivityAction(position, viewType, this))
        }, gotoDeleteItems = { viewType, selectedIds ->
            val itemIds = ArrayList<Int>()
            itemIds.addAll(selectedIds)
            gridViewModel.categories.value[viewType]?.forEach {
                if (it.isSelect) {
                    itemIds.add(it.fid)
                }
            }
            if (itemIds.isNotEmpty()) {
                CommonUtils2.showCommonDialog(this, R.string.delete_collection_hint_title, DeleteCollectionsAction(itemIds, this, viewType))
            } else {
                WelderexAppUiApi.showToast(getString(R.string.please_choose_collection_need_delete))
            }
        }, gotoSyncItems = { viewType ->
            showDialog(R.string.category_add_cateName_isNull, CreateCollectionAction(this, StartWordInputActivityAction(this)))
        }) { viewType ->
            val guideShown by PreferenceDelegate("090", false)
            // Once the "090" flag is true, scanning starts with fid 0. Until then, word input
            // opens with the scan guide enabled.
            if (guideShown) {
                val intent = Intent(this, QrScanActivity::class.java)
                intent.putExtras(bundleOf("extra_fav_type" to viewType, "extra_fid" to 0))
                this.startActivity(intent)
            } else {
                val intent = Intent(this, WordInputActivity::class.java)
                intent.putExtras(bundleOf("extra_fav_type" to viewType, "extra_scan_guide" to true))
                this.startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload the collections whenever favorite data changes
        val listener: (fid: Int?, type: Int?) -> Unit = { fid, type ->
            gridViewModel.loadAllCollections2()
        }
        addFavoriteDataChangeListener(listener)
    }

}
