/*
 * Handles the result of moving favorites in CollectionSubstanceMoveFragment. A failure only shows
 * a toast. A success shows a toast and resets the bottom bar label, then refreshes in one of three
 * ways: load the passed items into the adapter, post an event for a MainPadActivity host, or
 * refresh the host activity by item type.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class MoveFavoriteResultAction(
    private val moveFragment: CollectionSubstanceMoveFragment,
    private val selectedItems: ArrayList<FavoriteSentenceItem>?
) : (Boolean) -> Unit {

    override fun invoke(resultFlag: Boolean) {
        val inner = moveFragment

        if (resultFlag) {
            inner.showToast(inner.getString(R.string.move_favorite_success))
            inner.updateBottomBar(inner.getString(R.string.select_all))

            // A non-empty selection replaces the adapter data and sets needRefresh, so the next
            // type-based refresh passes true.
            if (selectedItems != null && selectedItems.size > 0) {
                inner.needRefresh = true
                inner.adapter?.setNewData(selectedItems)
            } else if (inner.activity is MainPadActivity) {
                with(inner) {
                    viewModel.tag2.postValue(Event(true))
                }
            } else {
                with(inner) {
                    if (itemType == 1 || itemType == 7) {
                        // needRefresh is read and cleared, so only the first refresh after a move
                        // gets true; hosts not matching the safe cast are skipped silently.
                        if (needRefresh == true) {
                            needRefresh = false
                            (activity as? CollectionWordActivity)?.refreshCollection(true)
                        } else {
                            (activity as? CollectionWordActivity)?.refreshCollection(false)
                        }
                    } else if (itemType == 5) {
                        if (needRefresh == true) {
                            needRefresh = false
                            (activity as? CollectionSentenceActivity)?.refreshFragment(true)
                        } else {
                            (activity as? CollectionSentenceActivity)?.refreshFragment(false)
                        }
                    } else {
                        // Item types other than 1, 5 and 7 close the host instead of refreshing
                        // it.
                        inner.finishHostActivity()
                    }
                }
            }
        } else {
            inner.showToast(inner.getString(R.string.move_favorite_fail))
        }
    }
}
