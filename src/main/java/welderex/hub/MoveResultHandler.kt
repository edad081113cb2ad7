/*
 * Handles the result of moving or copying collection items. It shows a success or failure toast
 * and resets the toolbar. It then either refills the fragment's adapter with the remaining items,
 * or refreshes or closes the host screen.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.ui.CollectionSentenceActivity
import com.welderex.collection.ui.collection.ui.CollectionSubstanceMoveFragment
import com.welderex.collection.ui.collection.ui.CollectionWordActivity

class MoveResultHandler(
    private val fragment: CollectionSubstanceMoveFragment,
    private val items: List<CollectionSubstanceSubitemOne<IInsideWord>>?
) : Function1<Boolean, Unit> {
    override operator fun invoke(success: Boolean) {
        if (success) {
            // isCopy only decides which success message is shown; the follow-up steps are the same
            // for copy and move.
            if (fragment.isCopy) {
                fragment.showToast(fragment.getString(R.string.copy_favorite_success))
            } else {
                fragment.showToast(fragment.getString(R.string.move_favorite_success))
            }

            fragment.setupToolbar(fragment.getString(R.string.select_all))
            // A non-empty list is shown again and sets hasSelection, which changes how the next
            // empty result refreshes the screen.
            if (!items.isNullOrEmpty() && items.size > 0) {
                fragment.hasSelection = true
                fragment.adapter?.setNewData(items)
            } else {
                // With nothing left, item types 1 and 7 refresh a word activity and type 5 a
                // sentence activity, and any other type closes the host activity.
                if (fragment.itemType == 1 || fragment.itemType == 7) {
                    // The refresh gets true only when hasSelection was set, and that flag is
                    // cleared first. The as? cast skips the refresh if the host is another
                    // activity.
                    if (fragment.hasSelection == true) {
                        fragment.hasSelection = false
                        (fragment.activity as? CollectionWordActivity)?.refresh(true)
                    } else {
                        (fragment.activity as? CollectionWordActivity)?.refresh(false)
                    }
                } else if (fragment.itemType == 5) {
                    if (fragment.hasSelection == true) {
                        fragment.hasSelection = false
                        (fragment.activity as? CollectionSentenceActivity)?.refreshMainContent(true)
                    } else {
                        (fragment.activity as? CollectionSentenceActivity)?.refreshMainContent(
                            false
                        )
                    }


                } else {
                    fragment.finishHostActivity()
                }
            }
        } else {
            fragment.showToast(fragment.getString(R.string.move_favorite_fail))
        }
    }
}
