/*
 * Reacts to the outcome of copying or moving favorites. On failure it only shows the failure
 * toast. On success it shows a copy or move toast, resets the toolbar and then either shows the
 * remaining items or, with none left, asks the host activity to refresh. The host is found by its
 * runtime type, and each cast is a safe cast, so an unexpected activity type gets no refresh.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.ui.CollectionSentenceActivity
import com.welderex.collection.ui.collection.ui.CollectionSubstanceMoveFragment
import com.welderex.collection.ui.collection.ui.CollectionWordActivity
import com.welderex.collection.ui.collection.ui.TabletCollectionActivity

internal class MoveResultHandler2(
    private val fragment: CollectionSubstanceMoveFragment,
    private val items: List<CollectionSubstanceSubitemOne<IInsideWord>>?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val f = fragment
        if (success) {
            if (f.isCopy) {
                f.showToast(f.getString(R.string.copy_favorite_success))
            } else {
                f.showToast(f.getString(R.string.move_favorite_success))
            }
            f.setupToolbar(f.getString(R.string.select_all))
            // Remaining items replace the adapter's data and mark a selection present.
            if (items != null && items!!.size > 0) {
                f.hasSelection = true
                f.adapter?.setNewData(items)
            } else {
                // On a tablet the detail fragment refreshes the main fragment, and a null
                // hasSelection counts as false.
                val isTablet = f.activity is TabletCollectionActivity
                if (isTablet) {
                    val activity = f.activity as? TabletCollectionActivity
                    activity?.detailFragment
                        ?.refreshMainFragment(f.hasSelection ?: false)
                } else {
                    // An itemType other than 1 and 7, or a null itemType, refreshes the sentence
                    // activity; 1 or 7 refreshes the word activity.
                    if ((f.itemType == null || f.itemType != 1)
                        && (f.itemType == null || f.itemType != 7)
                    ) {
                        val activity = f.activity as? CollectionSentenceActivity
                        activity?.refreshMainContent(true)
                    } else {
                        val activity = f.activity as? CollectionWordActivity
                        activity?.refresh(true)
                    }
                }
            }
        } else {
            f.showToast(f.getString(R.string.move_favorite_fail))
        }
    }
}
