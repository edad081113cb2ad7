/*
 * Reloads the collection list of one tab of a CollectionActivity when the tab callback fires.
 */
package welderex.hub

import com.welderex.collection.ui.collection.ui.CollectionActivity
import com.welderex.collection.ui.collection.ui.CollectionContentFragment

class CollectionTabSwitchLambda(val activity: CollectionActivity):
    (Int?, Int?) -> Unit {
    /**
     * Only positions 1, 5 and 7 have a fragment to refresh. Any other position or a null argument
     * does nothing, and a tab whose fragment is null is skipped.
     */
    override operator fun invoke(tabPosition: Int?, position: Int?) {
        if (tabPosition != null && position != null) {
            when (position) {
                5 -> {
                    val fragment: CollectionContentFragment? = activity.fragmentTab5;
                    fragment?.loadCollections(5);
                }
                1 -> {
                    activity.fragmentTab1?.loadCollections(1);
                }
                7 -> {
                    activity.fragmentTab7?.loadCollections(7);
                }
            }
        }
    }
}
