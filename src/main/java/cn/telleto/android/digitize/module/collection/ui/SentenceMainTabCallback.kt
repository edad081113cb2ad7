/*
 * Stores a chosen tab position as the sentence fragment's englishSortPref and loads that page; a
 * null position is ignored.
 */
package cn.telleto.android.digitize.module.collection.ui

internal class SentenceMainTabCallback(
    private val fragment: CollectionSentenceMainFragment,
) : (Int?) -> Unit {
    override operator fun invoke(position: Int?) {
        position?.let { pos ->
            fragment.englishSortPref = pos
            fragment.loadPage(pos)
        }
    }
}
