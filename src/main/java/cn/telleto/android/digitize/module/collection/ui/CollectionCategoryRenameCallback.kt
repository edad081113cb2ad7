/*
 * Handles the new name passed in for a category on the category edit fragment. An empty name is
 * ignored; otherwise the collection database renames the category's fid under the fragment's item
 * type. If the rename is refused, a name-exists toast is shown and the list is left alone. If it
 * succeeds, the adapter is emptied and refilled from a fresh category query.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.text.TextUtils
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FavoriteCategory
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.ApiClient
import welderex.hub.ResultMapper

internal class CollectionCategoryRenameCallback(
    private val fragment: CollectionCategoryEditFragment,
    private val category: FavoriteCategory,
    private val adapter: CollectionCategoryEditFragment.CategoryAdapter,
) : (String) -> Unit {
    override operator fun invoke(collectionName: String) {
        if (!TextUtils.isEmpty(collectionName)) {
            // A false result is treated as a duplicate name. fragment.itemType must already be
            // set, or !! throws.
            if (!DBCollectionApi.renameCollectionFid(fragment.itemType!!, category.fid, collectionName)) {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                return
            }
            // The list is cleared and redrawn before the query, so it stays empty when the query
            // returns nothing.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            // Initializes the lazy view model before reloading the list
            fragment.activityViewModel
            val itemType = fragment.itemType!!
            val dictId: String? = fragment.gtypeId.toString()
            val list = ApiClient.queryCategoryList(itemType, dictId ?: "17204")
            if (ResultMapper.isNotEmpty(list)) {
                adapter.addData(list)
            }
        }
    }
}
