/*
 * Handles the result of moving favorite sentences for a collection fragment. Failure only shows a
 * toast. Success shows a toast, resets the bottom bar to its select-all label and refreshes the
 * list by exactly one route.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

internal class MoveFavoriteCallback(
    private val fragment: CollectionSubstanceMoveFragment,
    private val items: List<FavoriteSentenceItem>?
) : UnaryFunction<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        val fragment = fragment

        if (p1) {
            fragment.showToast(fragment.getString(R.string.move_favorite_success))
            fragment.updateBottomBar(fragment.getString(R.string.select_all))

            // A non-empty list goes straight into the adapter and marks the fragment as needing a
            // refresh. Otherwise the host refreshes: the pad screen through a view-model event,
            // the word activity for item types 1 and 7, and the sentence activity for any other
            // type.
            if (!items.isNullOrEmpty() && items.size > 0) {
                fragment.needRefresh = true
                fragment.adapter?.setNewData(items)
            } else if (fragment.activity is MainPadActivity) {
                fragment.getViewModel().collectionRefreshEvent.postValue(Event(true))
            } else if (fragment.itemType == 1 || fragment.itemType == 7) {
                val activity = fragment.activity
                if (activity is CollectionWordActivity) activity.refreshCollection(true)
            } else {
                val activity = fragment.activity
                if (activity is CollectionSentenceActivity) activity.refreshFragment(true)
            }
        } else {
            fragment.showToast(fragment.getString(R.string.move_favorite_fail))
        }
    }
}
