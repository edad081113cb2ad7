/*
 * Callback for an old and new Int pair: it does nothing if either is null, and when new is 1 or 7
 * it re-runs setupAdapter on the activity's main fragment, if that fragment exists.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity

class CollectionWordRefresher(
    private val activity: CollectionWordActivity,
) : Function2<Int?, Int?, Unit> {

    override fun invoke(old: Int?, new: Int?) {
        if (old == null || new == null) return
        when (new) {
            1, 7 -> {
                val fragment = activity.mainFragment
                fragment?.setupAdapter()
            }
        }
    }
}
