/*
 * Acts as a callback taking a collection name: a non-empty name is added under the fragment's
 * collection type, and a toast is shown when the add returns null.
 */
package com.welderex.collection.ui.collection.ui

import android.text.TextUtils
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

 class AddCollectionNameHandler(private val fragment: CollectionContentFragment) : (String) -> Unit {
    override fun invoke(collectionName: String) {
        if (!TextUtils.isEmpty(collectionName)) {
            // The !! throws NullPointerException if the fragment's collectionType is still null.
            val category = DBCollectionApi.addCollectionFid(fragment.
                 collectionType!!, collectionName)
            if (category == null) {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            }
        }
    }
}
