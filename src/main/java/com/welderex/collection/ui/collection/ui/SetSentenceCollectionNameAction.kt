/*
 * A non-null name is stored as the fragment's englishSortType and passed to loadData; a null name
 * leaves the fragment untouched.
 */
package com.welderex.collection.ui.collection.ui

class SetSentenceCollectionNameAction(
    private val fragment: CollectionSentenceMainFragment,
) : (String?) -> Unit {
    override fun invoke(name: String?) {
        if (name != null) {
            fragment.englishSortType = name
            fragment.loadData(name)
        }
    }
}
