/*
 * Asks the wrapped pad fragment to refresh its sorted content when called with two ints, and does
 * nothing if either argument is null.
 */
package welderex.hub

import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment

class CollectionWordsCallback(
    private val fragment: CollectionWordsPadFragment
) : (Int?, Int?) -> Unit {
    override fun invoke(p1: Int?, p2: Int?) {
        if (p1 == null || p2 == null) {
            return
        }

        fragment.refreshSortedContent()
    }
}
