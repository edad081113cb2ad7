/*
 * Adds a category with the given name for the dialog's collection type, then reloads the dialog's
 * category list on the main dispatcher. An empty name does nothing. A null id from the add shows
 * the category_add_cateName_is_existing toast and skips the reload.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.text.TextUtils
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppUiApi
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionNameCallback(val collection: DialogAddCollection) : (String) -> Unit {
    override fun invoke(collectionName: String) {
        if (TextUtils.isEmpty(collectionName)) {
            return
        }
        val fid = DBCollectionApi.addCollectionFid(collection.collectionType, collectionName)
        if (fid == null) {
            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            return
        }
        collection.launch (Dispatchers.Main){
            collection.refreshCategories()
        }
    }
}
