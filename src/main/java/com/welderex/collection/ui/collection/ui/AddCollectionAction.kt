/*
 * Function object that adds a collection under fid using the name it is given.
 */
package com.welderex.collection.ui.collection.ui

import android.text.TextUtils
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi

class AddCollectionAction(
    private val fid: Int,
) : (String) -> Unit {
    override fun invoke(collectionName: String) {
        // An empty name is skipped before any database call; a null result from addCollectionFid
        // is the only case that shows the toast.
        if (!TextUtils.isEmpty(collectionName) && DBCollectionApi.addCollectionFid(fid, collectionName) == null) {
            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
        }
    }
}
