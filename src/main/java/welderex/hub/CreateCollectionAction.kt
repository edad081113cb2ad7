/*
 * Handles a submitted collection name. It adds a collection through DBCollectionApi. On success it
 * shows a loading dialog and runs CollectionSelectAction with the new fid inside the grid view
 * model's coroutine scope, passing onCreated and the name along.
 */
package welderex.hub

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionGridActivity
import com.welderex.framework.api.WelderexAppUiApi
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlinx.coroutines.launch

class CreateCollectionAction(
    @JvmField val activity: CollectionGridActivity,
    @JvmField val onCreated: (Int, String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(collectionName: String) {
        val activityRef = activity
        // TextUtils.isEmpty rejects only a zero-length name; a name made of spaces still reaches
        // the database call.
        if (!TextUtils.isEmpty(collectionName)) {
            val category = DBCollectionApi.addCollectionFid(1, collectionName)
            // A null result is treated as a failed add: only a toast appears, and no dialog or
            // coroutine starts.
            if (null == category) {
                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
            } else {
                activityRef.showLoadingDialog(activityRef.getString(R.string.text_loading), false)
                val gridViewModel = activityRef.gridViewModel
                val fid = category.fid
                val onSynced = CollectionSelectAction(activityRef, onCreated, collectionName)
                // viewModelScope is cancelled when that view model is cleared, so the follow-up
                // stops with it.
                gridViewModel.viewModelScope.launch {
                    onSynced(fid)
                }
            }
        }
    }
}
