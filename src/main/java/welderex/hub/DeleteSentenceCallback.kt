/*
 * Deletes the given sentence from the fragment's item and toasts the outcome. On success it also
 * reloads the page using the fragment's English sort preference.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class DeleteSentenceCallback(
    val fragment: CollectionSentenceMainFragment
) : (String?) -> Unit {
    override fun invoke(input: String?) {
        // itemId and input must be non-null; the !! operators throw before any delete call.
        val success = ApiClient.helper.deleteItems(5, fragment.itemId!!, arrayListOf(input!!))
        if (success) {
            val template = fragment.getString(R.string.had_delete_words)
            val message = String.format(template, 1, fragment.getString(R.string.example_sentence))
            fragment.showToast(message)
            fragment.loadPage(fragment.englishSortPref)
        } else {
            fragment.showToast(fragment.getString(R.string.delete_fail))
        }
    }
}
