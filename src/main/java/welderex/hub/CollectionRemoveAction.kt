/*
 * Dialog handler that calls DBCollectionApi.removeCollectionFid with fid for each item id, then
 * reloads the fragment's category view model.
 */
package welderex.hub

import android.content.DialogInterface

import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionGridFragment

class CollectionRemoveAction(
    val itemIds: List<Int>,
    val fragment: CollectionGridFragment,
    val fid: Int
) : (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        itemIds.forEach { itemId ->
            DBCollectionApi.removeCollectionFid(fid, itemId)
        }
        // Reloads once, after every removal call has returned, and also when itemIds is empty.
        fragment.categoryViewModel.reload()
    }
}
