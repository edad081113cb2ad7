/*
 * Runs when the delete dialog is confirmed. It removes every key of deleteData from the
 * collection, then reports how many were deleted. If any items are left, the fragment keeps
 * editing with those items; if not, it tells the hosting screen the list is now empty. On a failed
 * delete only a failure toast is shown.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi

class DeleteWordsConfirmAction2(
    private val fragment: CollectionSubstanceEditFragment,
    private val collection: kotlin.jvm.internal.Ref.IntRef,
    private val deleteData: LinkedHashMap<String, FavoriteItem>,
    private val remainingItems: List<FavoriteItem>?
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        // Throws if the fragment's itemType is null. The int held in collection and the deleteData
        // keys, in insertion order, are passed to the delete call.
        val delete = DBCollectionApi.removeCollectionWordList(
            fragment.itemType!!, collection.element, deleteData.keys.toList()
        )
        if (delete) {
            // deleteData.size fills the count placeholder of the deleted-words message.
            fragment.showToast(String.format(fragment.getString(R.string.had_delete_words), deleteData.size, fragment.getString(R.string.new_word)))
            if (remainingItems != null && remainingItems.size > 0) {
                fragment.editFlag = true
                fragment.itemAdapter?.setNewData(remainingItems)
            } else {
                if (fragment.activity is MainPadActivity) {
                    fragment.viewModel.allDeletedEvent.postValue(Event(true))
                } else {
                    (fragment.activity as? CollectionWordActivity)?.refreshCollection(true)
                }
            }
        } else {
            fragment.showToast(fragment.getString(R.string.delete_fail))
        }

    }
}
