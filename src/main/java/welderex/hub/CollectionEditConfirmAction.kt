/*
 * Confirm handler for a delete dialog: it dismisses the dialog, calls deleteOrMarkCollection for
 * every selected id, then calls onDeleteSuccess on Main in the activity's scope.
 */
package welderex.hub

import android.content.DialogInterface

import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionEditConfirmAction(val activity: CollectionEditActivity, val selectedIds: List<Int>) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        selectedIds.forEach { itemId ->
            activity.viewModel.deleteOrMarkCollection(activity.itemType!!, itemId)
        }
        // Runs even when selectedIds is empty.
        activity.launch(Dispatchers.Main) {
            activity.onDeleteSuccess()
        }
    }
}
