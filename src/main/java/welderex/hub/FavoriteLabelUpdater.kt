/*
 * Dismiss callback that sets or clears the word label on the item's collection folder, then
 * refreshes the fragment's adapter so the previously and newly labelled rows redraw.
 */
package welderex.hub

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.adapter.CollectionEnglishWordContentAdapter
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment

class FavoriteLabelUpdater(
    private val item: CollectionSubstanceSubitemOne<IInsideWord>,
    private val activity: CollectionWordMainFragment,
    private val lastPosition: Int?,
    private val currentPosition: Int?
) : (Boolean?) -> Unit {

    override fun invoke(confirmed: Boolean?) {
        // Any result other than true, including null, clears the label and leaves uwid empty, so
        // the adapter's selected uwid is cleared as well.
        var uwid = ""
        if (confirmed == true) {
            uwid = if (item.subData?.uwid.isNullOrEmpty()) "" else item.subData?.uwid!!
            // A null subData makes fid.toString() yield the string "null", which is then passed on
            // as the folder id.
            DBCollectionApi.updateWordLabel(1, item.subData?.fid.toString(), uwid)
        } else {
            DBCollectionApi.updateWordLabel(1, item.subData?.fid.toString(), "")
        }

        val mAdapter: CollectionEnglishWordContentAdapter? = activity.adapter
        // With no adapter, only the database changes; a null position skips the refresh for that
        // row.
        if (mAdapter != null) {
            mAdapter.selectedUwid = uwid
            if (lastPosition != null) {
                mAdapter.notifyItemChanged(lastPosition)
            }
            if (currentPosition != null) {
                mAdapter.notifyItemChanged(currentPosition)
            }
        }
    }
}
