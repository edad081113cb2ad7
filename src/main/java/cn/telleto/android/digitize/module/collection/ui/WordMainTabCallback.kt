/*
 * Stores a chosen tab position as the word fragment's sortType and rebuilds its adapter; null is
 * ignored.
 */
package cn.telleto.android.digitize.module.collection.ui

internal class WordMainTabCallback(private val fragment: CollectionWordMainFragment) :
    (Int?) -> Unit {
    override operator fun invoke(position: Int?) {
        position?.let { pos ->
            fragment.sortType = pos
            fragment.setupAdapter()
        }
    }
}
