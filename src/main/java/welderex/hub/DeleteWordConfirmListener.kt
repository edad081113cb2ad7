/*
 * Confirm handler for deleting one word. It dismisses the dialog, removes the word from the
 * fragment's collection list through DBCollectionApi, then shows a success toast and reloads the
 * list, or shows a failure toast.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment

class DeleteWordConfirmListener(
    private val fragment: CollectionWordMainFragment,
    private val word: String?
) : (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        // The fragment's itemId and the word must be non-null: the !! operators throw here, after
        // the dialog has already been dismissed.
        val removeResult = DBCollectionApi.removeCollectionWordList(
            1, fragment.itemId!!, listOf(word!!)
        )
        if (removeResult) {
            fragment.showToast(
                fragment.getString(R.string.had_delete_words)
                    .format(1, fragment.getString(R.string.new_word))
            )
            fragment.loadWordData()
        } else {
            fragment.showToast(fragment.getString(R.string.delete_fail))
        }
    }
}
