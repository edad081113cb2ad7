/*
 * Renames the collection at position under fid to the entered name, then reloads the activity's
 * gridViewModel; a false result from the rename shows the existing-name toast instead.
 */
package com.welderex.collection.ui.collection.ui

import android.text.TextUtils
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi

class RenameCollectionGridActivityAction(
    private val fid: Int,
    private val position: Int,
    private val activity: CollectionGridActivity,
) : (String) -> Unit {
    override fun invoke(collectionName: String) {
        // An empty name is ignored silently, with no rename, no reload and no toast.
        if (!TextUtils.isEmpty(collectionName)) {
            // The reload runs only when renameCollectionFid returns true.
            if (DBCollectionApi.renameCollectionFid(fid, position, collectionName)) {
                activity.gridViewModel.reload()
            } else {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            }
        }
    }
}
