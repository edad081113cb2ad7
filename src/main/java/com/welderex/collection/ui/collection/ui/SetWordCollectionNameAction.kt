/*
 * A non-null name is stored as the fragment's sortType, and then loadWordData is called with no
 * argument; a null name is ignored.
 */
package com.welderex.collection.ui.collection.ui

class SetWordCollectionNameAction(
    private val fragment: CollectionWordMainFragment,
) : (String?) -> Unit {

    override fun invoke(name: String?) {
        if (name != null) {
            fragment.sortType = name
            fragment.loadWordData()
        }
    }
}
