/*
 * Takes a submitted new name for a favorite category listed in CollectionEditActivity, acting as a
 * one-argument callback. Empty input is ignored. If DBCollectionApi reports the rename as done,
 * the adapter is cleared and refilled from the activity's view model. Any other result shows a
 * toast.
 */
package com.welderex.collection.ui.collection.ui

import android.text.TextUtils
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.ResultMapper

class CollectionRenameHandler(private val activity: CollectionEditActivity, private val category: FavoriteCategory, private val adapter: CollectionEditActivity.CollectionEditAdapter) : Function1<String, Unit> {
    override fun invoke(newName: String) {
        if (!TextUtils.isEmpty(newName)) {
            // The activity's itemType must be non-null, or this throws before renaming.
            val itemType = activity.itemType!!
            val renamed = DBCollectionApi.renameCollectionFid(itemType, category.fid, newName)
            if (renamed) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                // 重新加载分类列表
                val mutableList = activity.viewModel.loadFavoriteCategories(activity.itemType!!, activity.gtypeId.toString())
                // When the reload has no items, the adapter stays cleared.
                if (ResultMapper.hasItems(mutableList)) {
                    adapter.addData(mutableList)
                }
            } else {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            }
        }
    }
}
