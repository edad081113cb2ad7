/*
 * Handles the confirm action of a delete dialog on the collection word screen: it removes one word
 * from the fragment's collection and reports the result with a toast.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class WordDeleteListener (
    private val collectionFragment: CollectionWordMainFragment,
    private val word: String?,
) : Function1<DialogInterface?, Unit> {
    override fun invoke(dialog: DialogInterface?) {
        // The dialog is dismissed before the delete, so it closes even when the removal fails.
        dialog?.dismiss()
        // Both the fragment's itemId and the word must be non-null here, or !! throws.
        val pNonNull = collectionFragment.itemId!!
        val words = arrayListOf(word!!)
        // The call returns its Boolean directly, so the delete runs on whatever thread invokes
        // this listener.
        val isDeleteSuccess =
            FavoriteRepository.removeCollectionWords(1, pNonNull, words)
        if (isDeleteSuccess) {
            // The message is filled with a count of 1 and the new_word label, matching the single
            // word removed.
            val toastText = String.format(
                collectionFragment.getString(R.string.had_delete_words),
                1,
                collectionFragment.getString(R.string.new_word)
            )
            collectionFragment.showToast(toastText)
            // setupAdapter is called only on success, after the toast.
            collectionFragment.setupAdapter()
        } else {
            collectionFragment.showToast(collectionFragment.getString(R.string.delete_fail))
        }
    }
}
