/*
 * Handles a tap on a category row: it saves the tapped category as the default if it is not
 * already, then moves the adapter's highlighted selection to this row.
 */
package welderex.hub

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.adapter.CollectionItemInfoAdapter

class CollectionItemClickListener(
    private val adapter: CollectionItemInfoAdapter,
    private val item: FavoriteCategory,
    private val helper: BaseViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (item.fid != DBCollectionApi.getDefaultCollectionFid(adapter.collectionFid)) {
            DBCollectionApi.updateDefaultCollectionFid(adapter.collectionFid ?: 1, item.fid)
        }
        // The old row must be refreshed before selectedPosition is overwritten, so that its
        // highlight clears.
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = helper.getLayoutPosition()
        adapter.notifyItemChanged(helper.getLayoutPosition())
    }
}
