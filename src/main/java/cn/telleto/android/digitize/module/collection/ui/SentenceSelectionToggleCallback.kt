/*
 * On each check change, updates the shared selectedIds set and stores it as englishCheckPref. It
 * then passes the set to the adapter and redraws the list.
 */
package cn.telleto.android.digitize.module.collection.ui

internal class SentenceSelectionToggleCallback(
    private val fragment: CollectionSentenceMainFragment,
    private val selectedIds: MutableSet<Int>,
) : (Int?, Boolean?) -> Unit {
    override operator fun invoke(id: Int?, isCheck: Boolean?) {
        // Both arguments must be non-null. Removing an id that is not in the set changes nothing.
        if (isCheck!!) selectedIds.add(id!!) else selectedIds.remove(id!!)
        fragment.englishCheckPref = selectedIds
        fragment.newWordsAdapter?.displaySettings = fragment.englishCheckPref
        fragment.newWordsAdapter?.notifyDataSetChanged()
    }
}
